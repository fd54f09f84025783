// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.ui.RecognizerDialogListener: takes what the dialog heard.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
