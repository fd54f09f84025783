/*
 * Closes the interstitial through OAD.dismiss when the close button is tapped.
 */
package com.allevo.interv;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final OAD oad;

	CloseClickListener(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void onClick(View v) {
		oad.dismiss();
	}
}
