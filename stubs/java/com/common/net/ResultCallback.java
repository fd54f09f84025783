// Stand-in for the ad SDK's helper library com.common.net: the callback of an HTTP request.
package com.common.net;

public interface ResultCallback {
    void onResult(String result);
}
