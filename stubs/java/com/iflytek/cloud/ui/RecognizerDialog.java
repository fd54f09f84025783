// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.ui.RecognizerDialog: voice input with no microphone and no network.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ready at once (onInit(0)). show() hears nothing, as if the user kept silent, unless a test called
 * recognise: then it delivers that phrase as the last result. Answers arrive on the main thread.
 */
public class RecognizerDialog {
    /** The phrase each show() recognises; null until a test sets it. */
    public static String phrase;

    private final Handler handler;
    private RecognizerDialogListener listener;
    /** The settings handed in with setParameter, by key. */
    public final Map<String, String> parameters = new HashMap<String, String>();

    public RecognizerDialog(Context context, final InitListener initListener) {
        handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                initListener.onInit(0);
            }
        });
    }

    /** Makes each later show() recognise this phrase, as if the user said it; null: silence. */
    public static void recognise(String said) {
        phrase = said;
    }

    /** Keeps a recognition setting (language, accent, asr_ptt); the stand-in hears no differently. */
    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final String said = phrase;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (said == null) {
                    listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                    return;
                }
                try {
                    JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", said)));
                    // Delivers the phrase as one word in a single last result, with none of the
                    // SDK's other fields such as sn, ls or sc, whereas the SDK may send partial
                    // results before the last.
                    listener.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(word)).toString()), true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
