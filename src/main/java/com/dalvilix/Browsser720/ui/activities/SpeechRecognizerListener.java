/*
 * Receives speech recognition results and appends the parsed words to the URL input, keeping the
 * cursor at the end. Errors are shown as a toast with the library's plain description.
 */
package com.dalvilix.Browsser720.ui.activities;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.JsonWordParser;

class SpeechRecognizerListener implements RecognizerDialogListener {
    final MainActivity activity;

    SpeechRecognizerListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onError(SpeechError speechError) {
        activity.showToast(speechError.getPlainDescription(true));
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        // Results can arrive several times, and each one is appended, so the input builds up until
        // isLast.
        String text = JsonWordParser.parseWords(result.getResultString());
        activity.urlInput.append(text);
        activity.urlInput.setSelection(activity.urlInput.length());
        // On the final result, a page that is loading is stopped. Otherwise the input is loaded,
        // or about:blank when the input is blank. Invalid input goes to handleInvalidInput, and an
        // accepted load is followed by a reload.
        if (isLast)
            if (activity.currentWebView.isLoading()) {
                activity.currentWebView.stopLoading();
                activity.currentWebView.onStopLoading();
            } else if (!activity.currentWebView.loadInputUrl(BrowserConstants.isBlank(activity.urlInput.getText().toString()) ? "about:blank" : activity.urlInput.getText().toString()))
                activity.handleInvalidInput();
            else
                activity.currentWebView.reload();
    }
}
