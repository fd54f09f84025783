// Stand-in for material-dialogs' MaterialDialog (obfuscated h), here a plain platform ProgressDialog.
package com.afollestad.materialdialogs;

import android.app.ProgressDialog;
import android.content.Context;

public class h extends ProgressDialog {
    h(Context context, int theme) {
        super(context, theme);
    }

    /** setContent: the text shown beside the progress. */
    public void a(CharSequence content) {
        setMessage(content);
    }
}
