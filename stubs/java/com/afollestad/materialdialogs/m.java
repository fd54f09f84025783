// Stand-in for material-dialogs' MaterialDialog.Builder (obfuscated m): builds the plain ProgressDialog of h.
package com.afollestad.materialdialogs;

import android.content.Context;

public class m {
    private final Context context;
    private af theme = af.LIGHT;
    private boolean indeterminate;
    private int max;

    public m(Context context) {
        this.context = context;
    }

    /** theme(Theme). */
    public m a(af theme) {
        this.theme = theme;
        return this;
    }

    /** progress(indeterminate, max): a spinner, or a bar that counts to max. */
    public m a(boolean indeterminate, int max) {
        this.indeterminate = indeterminate;
        this.max = max;
        return this;
    }

    /** build(). */
    public h b() {
        h dialog = new h(context, theme.themeResId);
        dialog.setProgressStyle(indeterminate ? h.STYLE_SPINNER : h.STYLE_HORIZONTAL);
        dialog.setIndeterminate(indeterminate);
        dialog.setMax(max);
        return dialog;
    }
}
