// Stand-in for the Baidu map SDK's MapController. Here it only records the zoom
// level and the point the map was last moved to.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private float zoom;
	private GeoPoint center;

	MapController() {
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	/**
	 * No animation: the point just becomes the centre.
	 */
	public void animateTo(GeoPoint point) {
		this.center = point;
	}

	public GeoPoint getCenter() {
		return center;
	}

	public float getZoom() {
		return zoom;
	}
}
