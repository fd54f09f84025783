// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: a marker image (the app never makes one).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
