// Stand-in for the interstitial SDK's helper library com.adsdk.util: the ad image cache folder.
package com.adsdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /** The cache folder, ending with a separator. */
    public static String getCachePath(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "adsdk/cache");
        dir.mkdirs();
        return dir.getPath() + "/";
    }
}
