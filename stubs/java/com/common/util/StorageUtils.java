// Stand-in for the ad SDK's helper library com.common.util: where the ads' APKs and images are kept.
package com.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /** The folder the advertised apps' APKs are downloaded to (no trailing separator). */
    public static String getDownloadDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "adsdk/download");
        dir.mkdirs();
        return dir.getPath();
    }

    /** The folder the ads' pictures are cached in, ending with a separator. */
    public static String getImageDir(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/adsdk/images/";
    }
}
