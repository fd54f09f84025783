package com.dalvilix.Browsser720.ui.activities.settings;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.utils.BrowserConstants;

/**
 * Stores the orientation constant chosen by row position.
 */
class ScreenOrientationClickListener implements DialogInterface.OnClickListener {
	final ScreenOrientationDialog owner;

	ScreenOrientationClickListener(ScreenOrientationDialog dialog) {
		owner = dialog;
	}

	/**
	 * Only rows 0 and 1 have their own constants. Every other position falls to the default
	 * branch, so extra items all store SCREEN_ORIENTATION_LANDSCAPE. Each branch commits at once.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0:
			owner.editor.putString("ScreenOrientation",
								 BrowserConstants.SCREEN_ORIENTATION_AUTO);
			owner.editor.commit();
			break;
			
		case 1:
			owner.editor.putString("ScreenOrientation",
								BrowserConstants.SCREEN_ORIENTATION_PORTRAIT);
			owner.editor.commit();
			break;
			
		default:
			owner.editor.putString("ScreenOrientation",
					BrowserConstants.SCREEN_ORIENTATION_LANDSCAPE);
			owner.editor.commit();
		}
	}
	
}
