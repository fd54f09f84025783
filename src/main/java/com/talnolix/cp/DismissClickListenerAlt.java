/*
 * Dialog button listener that only dismisses the dialog; its stored QMCPConnect reference is never
 * read by onClick.
 */
package com.talnolix.cp;

import android.content.DialogInterface;

final class DismissClickListenerAlt implements DialogInterface.OnClickListener {
    final QMCPConnect connect;

    DismissClickListenerAlt(QMCPConnect connect) {
        this.connect = connect;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
