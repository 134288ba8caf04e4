/*
 * Converts decimal degrees to GeoPoint microdegrees by truncating, e.g. 1.5 becomes 1500000.
 */
package com.sj.android.app.school;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 经纬度点
 * */
public class LatLngPoint extends GeoPoint{
	
	public LatLngPoint(double latitude, double longitude) {
		super((int) (latitude * 1E6), (int) (longitude * 1E6));
	}
}
