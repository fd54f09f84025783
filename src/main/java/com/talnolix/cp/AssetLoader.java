/*
 * Opens a named asset from the APK and decodes it to a Bitmap. A missing asset gives null through
 * the caught IOException, and BitmapFactory itself returns null for data it cannot decode.
 */
package com.talnolix.cp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader {

	/** The picture in the app's assets; null when it is not there. */
	public static Bitmap loadBitmap(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}
}
