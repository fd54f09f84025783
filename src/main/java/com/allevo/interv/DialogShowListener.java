/*
 * When the dialog appears, one animator scales its root layout from 30% to full size on both axes
 * over 500 ms, so width and height grow together.
 */
package com.allevo.interv;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;

/** Grows the ad in as it shows, the reverse of its closing. */
final class DialogShowListener implements DialogInterface.OnShowListener {

	final OAD oad;

	DialogShowListener(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		ObjectAnimator.ofPropertyValuesHolder(oad.rootLayout, PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1.0f),
				PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1.0f)).setDuration(500).start();
	}
}
