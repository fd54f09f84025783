// Stand-in for the interstitial SDK's helper library com.adsdk.widget: the ad's image view, padded.
package com.adsdk.widget;

import android.content.Context;
import android.widget.ImageView;

public class AdImageView extends ImageView {
    public AdImageView(Context context, int padding) {
        super(context);
        setPadding(padding, padding, padding, padding);
    }
}
