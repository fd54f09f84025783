// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.RecognizerResult: recognised words as JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    /** {"ws":[{"cw":[{"w":WORD}]}, ...]}: each word with its candidates, the likeliest first. */
    public String getResultString() {
        return json;
    }
}
