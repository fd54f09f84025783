// Stand-in for the interstitial SDK's helper library com.adsdk.widget: the ad's content box, padded.
package com.adsdk.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ContentLayout extends LinearLayout {
    public ContentLayout(Context context, int padding) {
        super(context);
        setPadding(padding, padding, padding, padding);
    }
}
