/*
 * Maps the currently active network's type to a Chinese hint string and shows short toasts. Both
 * are static helpers that need only a caller-supplied Context and keep no state.
 */
package com.dalvilix.Browsser720.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络连接帮助类
 */
public class ConnectionUtils {
    /**
     * 返回不同网络类型的提示语：
     * <p>无网络：请检查网络</p>
     * <p>WiFi：温馨提示：当前是WiFi热点！</p>
     * <p>移动网络：温馨提示：非WiFi热点,请注意流量使用情况！</p>
     * <p>其他：请检查网络是否连接！</p>
     */
    public static String getNetworkTip(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) { // 没有网络
            return "请检查网络";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "温馨提示：当前是WiFi热点！";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "温馨提示：非WiFi热点,请注意流量使用情况！";
        }
        // Reached for any active network type other than Wi-Fi or mobile, such as Ethernet, so
        // those connections get the generic check-connection text.
        return "请检查网络是否连接！";
    }

    /**
     * 显示Toast
     *
     * @param str 字符串内容
     */
    public static void showToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
