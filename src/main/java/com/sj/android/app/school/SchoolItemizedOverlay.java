/*
 * Draws one marker per school and shows a popup for the tapped one. The constructor binds the map
 * view and its controller, then adds an OverlayItem for each non-null LocationInfo. Tapping a
 * marker looks up the same index in the items list, fills the popup view with that school and
 * shows it 30 dp above the marker, then pans the map there. A tap anywhere else on the map hides
 * the popup.
 */
package com.sj.android.app.school;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.sj.android.common.data.LocationInfo;

import java.util.List;

public class SchoolItemizedOverlay extends ItemizedOverlay {

	SchoolPopupView popupView;
	private MapView mapView;
	MapController mapController;
	private PopupOverlay popupOverlay;
	private PopupClickListener popupListener;

	private List items;

	public SchoolItemizedOverlay(Drawable marker, MapView mapView, List points) {
		super(marker, mapView);
		this.bindMapView(mapView);
		setItems(points);
	}

	void bindMapView(MapView mapView) {
		this.mapView = mapView;
		this.mapController = mapView.getController();
		this.popupListener = new PopupTapListener(this);
	}

	public void setItems(List points) {
		this.items = points;
		addItemsToOverlay();
	}

	void addItemsToOverlay() {
		if (items != null) {
			// Null entries in the list are skipped and get no marker.
			for (Object item : items) {
				if (item != null) {
					LocationInfo location = (LocationInfo) item;
					LatLngPoint point = new LatLngPoint(
							location.getLatitude(), location.getLongitude());
					addItem(new OverlayItem(point, "", ""));
				}
			}
		}
	}

	@Override
	protected boolean onTap(int index) {
		// The popup overlay and its view are created on the first tap and reused for every later
		// tap.
		if (popupOverlay == null)
			popupOverlay = new PopupOverlay(mapView, popupListener);
		if (popupView == null)
			popupView = SchoolPopupItemView.create(mapView.getContext());
		popupView.setData((LocationInfo) items.get(index));
		GeoPoint point = getItem(index).getPoint();
		// Converts 30 dp to pixels for the current screen; at density 2.0 this gives 60 px of lift
		// above the marker.
		int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
				mapView.getContext().getResources().getDisplayMetrics());
		popupOverlay.showPopup(popupView, point, offset);
		mapController.animateTo(point);

		return super.onTap(index);
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		if (popupOverlay != null)
			popupOverlay.hidePop();
		return super.onTap(point, mapView);
	}
}
