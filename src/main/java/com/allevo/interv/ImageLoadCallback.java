/*
 * Receives the loaded bitmap, scales it to OAD.dialogWidth keeping its aspect ratio, records the
 * unscaled size in OAD, sends message 1 so WindowSizeHandler fits the window, then posts
 * QMCPConnect.showDialog on a new Handler.
 */
package com.allevo.interv;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.adsdk.util.ImageLoader;
import com.adsdk.widget.AdImageView;
import com.talnolix.cp.QMCPConnect;

/** The downloaded picture: scaled to the dialog's width, the window fitted to it, and the ad shown. */
final class ImageLoadCallback implements ImageLoader.Callback {

	final OAD oad;
	private final AdImageView imageView;
	private final Message message;

	ImageLoadCallback(OAD oad, AdImageView imageView, Message message) {
		this.oad = oad;
		this.imageView = imageView;
		this.message = message;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap) {
		// Example: a 400x600 picture in an 800-wide dialog gives wrate 2.0 and an 800x1200 scaled
		// bitmap.
		float wrate = (float) oad.dialogWidth / bitmap.getWidth();
		imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, oad.dialogWidth,
				(int) (bitmap.getHeight() * wrate), true));
		oad.imageWidth = bitmap.getWidth();
		oad.imageHeight = bitmap.getHeight();
		message.what = 1;
		oad.handler.sendMessage(message);
		new Handler().post(QMCPConnect.showDialog);
	}
}
