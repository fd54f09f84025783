/*
 * Reads and writes LocationMapActivity's locationMode, locateButton, baiduMap and marker fields
 * directly. After the switch, the map's location layer is reconfigured with the new mode,
 * direction display on, and the activity's marker.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.dalvilix.Browsser720.R;

/**
 * Each tap moves the location mode on, normal -> following -> compass -> normal, and the button
 * names the mode now in force.
 */
class LocateModeClickListener implements View.OnClickListener {
	final LocationMapActivity activity;

	LocateModeClickListener(LocationMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The case labels are enum constants, so a null locationMode would make the switch throw.
		switch (activity.locationMode) {
		case NORMAL:
			activity.locationMode = LocationMode.FOLLOWING;
			activity.locateButton.setText(R.string.locate_mode_following);
			break;
		case FOLLOWING:
			activity.locationMode = LocationMode.COMPASS;
			activity.locateButton.setText(R.string.locate_mode_compass);
			break;
		case COMPASS:
			activity.locationMode = LocationMode.NORMAL;
			activity.locateButton.setText(R.string.locate_mode_normal);
			break;
		}
		activity.baiduMap.setMyLocationConfigeration(
				new MyLocationConfiguration(activity.locationMode, true, activity.marker));
	}
}
