/*
 * Builds dialogs from the given context and shows them at once, and reads the changelog text; none
 * of the methods keeps a reference to the dialog.
 */
package com.dalvilix.Browsser720.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalvilix.Browsser720.R;

/**
 * The plain dialogs several screens show.
 */
public class DialogUtils {

	/** Asks a yes/no question; only yes runs the listener. */
	public static void showYesNoDialog(Context context, int icon, int title, int message,
			DialogInterface.OnClickListener onYes) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.yes, onYes)
				.setNegativeButton(android.R.string.no, null).show();
	}

	/** The page information: its title and its address. */
	public static void showPageDialog(Context context, String title, String url) {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title).setMessage(url)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * The argument order differs from showPageDialog: message comes first, title second. The OK
	 * button only dismisses the dialog.
	 */
	public static void show(Context context, String message, String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static CharSequence getChangelog(Context context) {
		// getText keeps any styling the Changelog resource holds, where getString would drop it.
		return context.getText(R.string.Changelog);
	}
}
