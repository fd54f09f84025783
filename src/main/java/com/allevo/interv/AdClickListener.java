/*
 * On a tap, takes the ad at OAD.currentIndex from the shared AdCache list, opens QuMiActivity with
 * that ad's target URL, then dismisses the dialog.
 */
package com.allevo.interv;

import android.content.Intent;
import android.view.View;

import com.talnolix.cp.QuMiActivity;

/** A tap on the interstitial ad opens its page and closes the ad. */
final class AdClickListener implements View.OnClickListener {

	final OAD oad;

	AdClickListener(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void onClick(View v) {
		AdItem item = AdCache.getInstance().getItems().get(OAD.currentIndex);
		oad.context.startActivity(new Intent(oad.context, QuMiActivity.class)
				.putExtra(QuMiActivity.EXTRA_URL, item.getTargetUrl()));
		oad.dismiss();
	}
}
