// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: records the call, loads nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The context of the last initialize call; null until the app makes it. */
    public static Context initializedWith;

    public static void initialize(Context context) {
        initializedWith = context;
    }
}
