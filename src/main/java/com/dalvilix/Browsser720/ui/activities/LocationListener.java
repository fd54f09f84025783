/*
 * Writes every fix from the location client into the activity's baiduMap. firstLocate is shared
 * with LocationMapActivity and cleared on the first fix, so later fixes move the marker without
 * panning the map.
 */
package com.dalvilix.Browsser720.ui.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * Shows each fix on the map's location layer; the first fix also centres the map on it.
 */
class LocationListener implements BDLocationListener {
	final LocationMapActivity activity;

	LocationListener(LocationMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// onDestroy sets mapView to null, so a fix arriving after it is dropped.
		if (location == null || activity.mapView == null) {
			return;
		}
		// The fix's radius becomes the accuracy circle, and latitude and longitude place the
		// marker.
		MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius())
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		activity.baiduMap.setMyLocationData(data);
		if (activity.firstLocate) {
			activity.firstLocate = false;
			LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
			activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
		}
	}
}
