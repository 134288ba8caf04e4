// Stand-in for the Baidu map SDK's ItemizedOverlay. It keeps its items in a list;
// the marker is not drawn. The SDK calls onTap(int) when an item is tapped and
// onTap(GeoPoint, MapView) for any tap on the map; nothing here calls them, so
// tests call them directly.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {

	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/**
	 * An item was tapped; true means the tap was handled.
	 */
	protected boolean onTap(int index) {
		return true;
	}

	/**
	 * The map was tapped at point; false lets the tap go on to the map.
	 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
