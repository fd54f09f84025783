/*
 * A callback the app implements; PopupExitClickListener calls onExit after dismissing the dialog.
 */
package com.talnolix.cp;

/** Told when the user confirms the exit in the SDK's exit dialog. */
public interface QMExitListener {
	void onExit();
}
