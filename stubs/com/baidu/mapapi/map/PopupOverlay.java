// Stand-in for the Baidu map SDK's PopupOverlay. showPopup adds the given view to
// the MapView as a child (centred; the map is not drawn, so the point and the
// offset are not used), where it shows and takes its own clicks; hidePop removes
// it. The click listener is kept but not called.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {

	private final MapView mapView;
	private final PopupClickListener listener;
	private View shown;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	/**
	 * Shows view on the map, replacing the popup shown before.
	 */
	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup)
			((ViewGroup) parent).removeView(view);
		mapView.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		shown = view;
	}

	public void hidePop() {
		if (shown != null) {
			if (shown.getParent() == mapView)
				mapView.removeView(shown);
			shown = null;
		}
	}
}
