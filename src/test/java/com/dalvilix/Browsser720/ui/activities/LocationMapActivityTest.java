/*
 * Drives LocationMapActivity with fixes pushed through LocationClient.setLocation. The first fix
 * centres the map. Later fixes in the starting mode move only the location data, while in follow
 * mode each fix recentres the map. Each click on the mode button changes the mode and its label.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dalvilix.Browsser720.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest {

    /**
     * Builds a BDLocation with only latitude and longitude set and passes it to
     * LocationClient.setLocation.
     */
    private static void locate(double latitude, double longitude) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationClient.setLocation(fix);
    }

    // H7: the first fix centres the map; in follow mode the map follows each fix.
    @Test
    public void mapFollowsTheLocation() {
        LocationMapActivity activity = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        Button mode = (Button) activity.findViewById(R.id.button1);
        locate(39.9, 116.4);
        assertEquals(116.4, map.getMapStatus().target.longitude, 0);
        locate(31.2, 121.5);
        assertEquals(31.2, map.getLocationData().latitude, 0);
        // After the second fix the location data reads 31.2, but the map target stays at 39.9:
        // outside follow mode, only the first fix moves the map.
        assertEquals(39.9, map.getMapStatus().target.latitude, 0);

        mode.performClick();
        assertEquals("跟随", mode.getText().toString());
        locate(22.5, 114.1);
        assertEquals(22.5, map.getMapStatus().target.latitude, 0);
        // Two further clicks leave the label at 普通, the label the last assertion expects.
        mode.performClick();
        mode.performClick();
        assertEquals("普通", mode.getText().toString());
        // Clearing the static location keeps the last fix out of later tests.
        LocationClient.setLocation(null);
    }
}
