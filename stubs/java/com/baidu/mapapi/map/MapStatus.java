// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatus: where the map is centred.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    /** The map's centre; null until the map is moved. */
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
