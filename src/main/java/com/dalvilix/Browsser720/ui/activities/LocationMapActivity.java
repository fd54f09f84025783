/*
 * Shows a Baidu map with the device's own location layer enabled, fed by a LocationClient that
 * reports to locationListener. The client is configured and started in onCreate. onDestroy stops
 * the client before it disables the layer and destroys the map. The MapView's pause and resume
 * follow the activity's own lifecycle.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.dalvilix.Browsser720.R;

public class LocationMapActivity extends Activity {
	MapView mapView;
	public LocationListener locationListener;
	LocationClient locationClient;
	BaiduMap baiduMap;
	BitmapDescriptor marker;
	boolean firstLocate;
	MyLocationConfiguration.LocationMode locationMode;
	Button locateButton;

	/**
	 * The listener exists before onCreate registers it with the client. firstLocate starts as
	 * true.
	 */
	public LocationMapActivity() {
		locationListener = new LocationListener(this);
		firstLocate = true;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.locationmap_activity);

		locateButton = (Button) findViewById(R.id.button1);
		// The mode starts as NORMAL, which matches the initial button label.
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		locateButton.setText("普通");

		locateButton.setOnClickListener(new LocateModeClickListener(this));

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		// The options turn GPS on, use "bd09ll" coordinates and set a scan span of 1000. They are
		// applied before start() so that the first request uses them.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped before the map is torn down, and mapView is then set to
		// null so the destroyed view is no longer held.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
