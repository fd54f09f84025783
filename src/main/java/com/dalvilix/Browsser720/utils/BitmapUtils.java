/*
 * Encodes a bitmap to JPEG bytes at quality 90 in memory, and can free the bitmap afterwards.
 */
package com.dalvilix.Browsser720.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * Encodes the bitmap as JPEG bytes (smaller than PNG, which keeps share thumbnails under
     * WeChat's 32 KB limit), then recycles it when recycleAfter is set.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycleAfter) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (recycleAfter) {
            // The JPEG bytes are already in out, so recycling here loses nothing, but the caller
            // must not draw or compress this bitmap again.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
