/*
 * Casts each claim reply to String and passes it to the adapter's showMessage. A reply that is not
 * a String fails the cast.
 */
package com.dalvilix.Browsser720.model.adapters;

class WelfareResponseListener implements com.android.volley.Response.Listener {
    final WelfarePagerAdapter adapter;

    WelfareResponseListener(WelfarePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        forwardMessage((String) response);
    }

    public void forwardMessage(String message) {
        adapter.showMessage(message);
    }

}
