// Stand-in for the ad SDK's helper library com.common.view: a RelativeLayout padded by its corner radius.
package com.common.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class PaddedContainerView extends RelativeLayout {
    public PaddedContainerView(Context context, int cornerRadius) {
        super(context);
        setPadding(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }
}
