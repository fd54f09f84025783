// Stand-in for the interstitial SDK's helper library com.adsdk.pkg: is an app installed?
package com.adsdk.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {
    private static Context context;

    public PackageChecker(Context context) {
        PackageChecker.context = context;
    }

    public static boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
