// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the map's centre and my-location layer, draws no tiles.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration configuration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private MapStatus status = new MapStatus(null);

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Shows the location; in a following mode the map moves to keep it in the centre. */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        if (myLocationEnabled && configuration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            status = new MapStatus(new LatLng(data.latitude, data.longitude));
        }
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Moves the map at once, unlike the SDK, which animates the move over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public MapStatus getMapStatus() {
        return status;
    }
}
