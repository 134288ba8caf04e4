/*
 * Holds the map and location state for the school map screen. afterInject starts the map manager
 * and a location client that uses GPS, bd09ll coordinates and a 3000 ms scan span. afterViews sets
 * the zoom, requests the school list and adds a my-location overlay that draws the shared
 * locationData. SchoolLocationListener writes each fix into locationData, may move the map, and
 * stops the client. startLocating restarts the client when the locate button is tapped. The pause,
 * resume and destroy calls are passed on to the map view, the manager and the client.
 */
package com.sj.android.app.school;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;
import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.common.data.LocationInfo;
import com.sj.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BdMapBase extends BaseActivity {

	MapView mapView;
	Drawable markerDrawable;

	BMapManager mapManager = null;

	MapController mapController = null;

	LocationClient locationClient;

	LocationData locationData = null;

	MyLocationOverlay locationOverlay = null;

	public SchoolLocationListener locationListener = new SchoolLocationListener(
			this);

	/**
	 * locateRequested is set by startLocating and cleared once the map centres on a fix.
	 * centerOnFix starts true so that the first fix after creation also centres the map.
	 */
	boolean locateRequested = false;
	boolean centerOnFix = true;

	/**
	 * The listener stops the client after every fix, so calling start here asks for one fresh fix.
	 */
	void startLocating() {
		locateRequested = true;
		locationClient.start();
		ToastUtil.show(getApplicationContext(), "正在定位……");
	}

	/**
	 * Turns each JSON element into a LocationInfo. MAPY becomes the latitude and MAPX the
	 * longitude, the ID goes into the city field and SCHOOLNAME into the address field.
	 * SchoolPopupView later reads these two fields back as the school id and name.
	 */
	void showSchools(JSONArray schools) {
		List<LocationInfo> points = new ArrayList<LocationInfo>();
		for (int i = 0; i < schools.size(); i++) {
			JSONObject json = schools.getJSONObject(i);
			LocationInfo p = new LocationInfo();
			p.setLatitude(json.getDoubleValue("MAPY"));
			p.setLongitude(json.getDoubleValue("MAPX"));
			p.setCity(json.getString("ID"));
			p.setAddress(json.getString("SCHOOLNAME"));
			points.add(p);
		}

		SchoolItemizedOverlay overlay = new SchoolItemizedOverlay(markerDrawable,
				mapView, points);
		mapView.getOverlays().add(overlay);
		mapView.refresh();
	}

	@Override
	protected void afterInject() {
		super.afterInject();

		mapManager = new BMapManager(getApplication());
		mapManager.init(null);

		locationClient = new LocationClient(this);
		// This one LocationData object is shared: the listener writes into it and the overlay
		// created in afterViews draws it.
		locationData = new LocationData();
		locationClient.registerLocationListener(this.locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(3000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		
		actionBarLayout.getActionBar().setTitle(R.string.main_kpxx);
		
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.setZoom(12.0f);

		// The school list loads asynchronously; showSchools adds the markers when the task
		// finishes.
		loadSchools();

		locationOverlay = new MyLocationOverlay(mapView);
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		locationOverlay.setLocationMode(LocationMode.NORMAL);
		mapView.refresh();
	}

	void loadSchools() {
		SchoolListTask task = new SchoolListTask(this, this,
				"school/get");
		task.execute("");
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mapView.destroy();
		// Nulled after destroy so that later onPause or onResume guards skip the manager.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		if (locationClient != null)
			locationClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		if (mapManager != null) {
			mapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		if (mapManager != null) {
			mapManager.start();
		}
		super.onResume();
	}
}
