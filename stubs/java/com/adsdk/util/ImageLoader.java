// Stand-in for the interstitial SDK's helper library com.adsdk.util: loads an image off the main thread.
package com.adsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    public interface Callback {
        void onImageLoaded(Bitmap bitmap);
    }

    /** Downloads the image and hands it to the callback on the main thread; nothing if it fails. */
    public void loadImage(String url, Callback callback) {
        new Thread(new Load(url, callback, new Handler(Looper.getMainLooper()))).start();
    }

    private static class Load implements Runnable {
        private final String url;
        private final Callback callback;
        private final Handler handler;

        Load(String url, Callback callback, Handler handler) {
            this.url = url;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                InputStream in = new URL(url).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    handler.post(new Deliver(callback, bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class Deliver implements Runnable {
        private final Callback callback;
        private final Bitmap bitmap;

        Deliver(Callback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            callback.onImageLoaded(bitmap);
        }
    }
}
