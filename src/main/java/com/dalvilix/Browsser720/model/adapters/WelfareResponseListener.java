package com.dalvilix.Browsser720.model.adapters;

/**
 * Casts each reply to String and passes it to the adapter's showMessage.
 */
class WelfareResponseListener implements com.android.volley.Response.Listener {
    final WelfarePagerAdapter welfare;

    WelfareResponseListener(WelfarePagerAdapter adapter) {
        this.welfare = adapter;
    }

    @Override
    public void onResponse(Object response) {
        forwardMessage((String) response);
    }

    public void forwardMessage(String message) {
        welfare.showMessage(message);
    }

}
