// Stand-in for the ad SDK's helper library com.common.util: dp to pixels.
package com.common.util;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
