/*
 * Handles each location fix. It stores the fix in the activity's shared locationData, redraws the
 * my-location overlay and stops the client, so each start yields one fix. The map centres on the
 * first fix after creation and on the first fix after each locate-button request. Every other fix
 * only moves the marker.
 */
package com.sj.android.app.school;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class SchoolLocationListener implements BDLocationListener {

	final BdMapBase owner;
	
	public SchoolLocationListener(BdMapBase owner){
		this.owner = owner;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			owner.locationData.latitude = location.getLatitude();
			owner.locationData.longitude = location.getLongitude();
			// 如果不显示定位精度圈，将accuracy赋值为0即可
			owner.locationData.accuracy = 0;
			owner.locationData.direction = location.getDirection();
			owner.locationOverlay.setData(owner.locationData);
			owner.mapView.refresh();

			if (owner.locateRequested || owner.centerOnFix) {
				Log.d("LocationOverlay", "receive location, animate to it");
				// Scales degrees to integer microdegrees, the same way LatLngPoint does.
				owner.mapController.animateTo(new GeoPoint(
						(int) (owner.locationData.latitude * 1e6),
						(int) (owner.locationData.longitude * 1e6)));
				owner.locateRequested = false;
			}
			owner.centerOnFix = false;
			
			owner.locationClient.stop();
		}
	}
}
