// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechError: why recognition failed.
package com.iflytek.cloud;

public class SpeechError {
    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The description to show the user, with the error code after it when withCode. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + code + ")" : description;
    }
}
