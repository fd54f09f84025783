/*
 * Runs a thread with its own Looper and hands out the DecodeHandler that processes messages on it.
 * The constructor builds the hint table once. run creates the handler, and getHandler blocks
 * callers on a latch until then, so start must be called before getHandler returns.
 */
package com.dalvilix.Browsser720.scan;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.dalvilix.Browsser720.ui.activities.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Hashtable hints;
    private Handler handler;
    private final CountDownLatch latch;

    DecodeThread(CaptureActivity activity, Vector decodeFormats, String characterSet, ResultPointCallback resultPointCallback) {
      this.activity = activity;
      this.latch = new CountDownLatch(1);

      this.hints = new Hashtable(3);
      // With no formats given, every 1D, QR and Data Matrix format is allowed.
      if(decodeFormats == null || decodeFormats.isEmpty()) {
          decodeFormats = new Vector();
          decodeFormats.addAll(DecodeFormats.oneDFormats);
          decodeFormats.addAll(DecodeFormats.qrFormats);
          decodeFormats.addAll(DecodeFormats.dataMatrixFormats);
      }

      this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
      if(characterSet != null) {
          this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
      }

      this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

    /**
     * If the wait is interrupted, the interruption is dropped and the field is returned as it
     * stands, possibly still null.
     */
    Handler getHandler() {
        try {
            this.latch.await();
        } catch (InterruptedException e) {
        }

        return this.handler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is built, because a Handler binds to the current
        // thread's Looper. The latch opens only after the field is set.
        Looper.prepare();
        this.handler = new DecodeHandler(this.activity, this.hints);
        this.latch.countDown();
        Looper.loop();
    }

}
