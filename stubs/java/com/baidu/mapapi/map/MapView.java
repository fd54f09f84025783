// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain view holding a BaiduMap, no tiles, no network.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle methods are empty here, while the SDK's MapView resumes, pauses and frees
     * its rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
