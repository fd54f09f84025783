// Stand-in for material-dialogs' Theme (obfuscated af): the dialog's colour scheme.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;

public enum af {
    LIGHT(AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

    /** The platform dialog theme that stands in for it. */
    final int themeResId;

    af(int themeResId) {
        this.themeResId = themeResId;
    }
}
