// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.InitListener: told when the recogniser is ready.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0: ready. */
    void onInit(int code);
}
