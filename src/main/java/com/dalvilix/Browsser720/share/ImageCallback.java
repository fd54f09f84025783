/*
 * Receives the result of the image load that shareToWeChat starts when the content has no bitmap.
 * Neither callback reads or changes ShareHelper state.
 */
package com.dalvilix.Browsser720.share;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ImageCallback implements ImageLoader.ImageListener{

    ShareHelper owner;

    ImageCallback(ShareHelper owner){this.owner = owner;}

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
