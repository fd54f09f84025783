/*
 * Stores the zoom level picked in DefaultZoomDialog's list under "DefaultZoomLevel" and commits it
 * immediately.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.content.DialogInterface;

class ZoomLevelClickListener implements DialogInterface.OnClickListener {
	final DefaultZoomDialog owner;

	ZoomLevelClickListener(DefaultZoomDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only rows 0 to 2 are mapped. Any other which, such as 3 from a fourth item, matches no
		// case and leaves both the preference and the editor unchanged.
		switch(which) {
		case 0:
			owner.editor.putString("DefaultZoomLevel", "CLOSE");
			owner.editor.commit();
			break;
			
		case 1:
			owner.editor.putString("DefaultZoomLevel", "MEDIUM");
			owner.editor.commit();
			break;
			
		case 2:
			owner.editor.putString("DefaultZoomLevel", "FAR");
			owner.editor.commit();
			break;
		}
	}
}
