/*
 * Dialog button listener that only dismisses the dialog; onClick never uses the stored QMCPConnect
 * reference.
 */
package com.talnolix.cp;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final QMCPConnect connect;

    DismissClickListener(QMCPConnect connect) {
        this.connect = connect;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
