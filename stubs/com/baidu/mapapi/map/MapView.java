// Stand-in for the Baidu map SDK's MapView. A plain FrameLayout that keeps the
// overlays and one MapController; it renders no map. Popups are added to it as
// child views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();
	private boolean builtInZoomControls = false;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The live list; callers add their overlays to it.
	 */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * Does nothing here; the SDK's MapView pauses its map drawing.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}
}
