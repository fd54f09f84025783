// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.utils.LogUtil: its log line goes to the Android log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }
}
