/*
 * Converts density-independent lengths to whole pixels.
 */
package com.dalvilix.Browsser720.utils;

import android.content.Context;

public class DensityUtil {
    /**
     * Converts dip to pixels for the screen's density, rounded to the nearest pixel.
     */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds the result: 3 dip at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
