// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener: hears each fix a LocationClient delivers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
