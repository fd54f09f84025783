// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationConfiguration: how the my-location layer shows and follows.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /** NORMAL leaves the map where it is; FOLLOWING and COMPASS keep it centred on the location. */
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
