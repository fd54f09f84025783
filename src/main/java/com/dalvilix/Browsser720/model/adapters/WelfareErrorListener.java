/*
 * Receives failed claim requests for the adapter. Its handler body is empty, so a failure shows no
 * message.
 */
package com.dalvilix.Browsser720.model.adapters;

class WelfareErrorListener implements com.android.volley.Response.ErrorListener {
    final WelfarePagerAdapter adapter;

    WelfareErrorListener(WelfarePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
