/*
 * Dialog button listener that first dismisses the dialog and then calls the exit listener's
 * onExit, in that order; the stored QMCPConnect reference is never used.
 */
package com.talnolix.cp;

import android.content.DialogInterface;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final QMCPConnect connect;
    private final QMExitListener exitListener;

    ExitConfirmClickListener(QMCPConnect connect, QMExitListener exitListener) {
        this.connect = connect;
        this.exitListener = exitListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.exitListener.onExit();
    }
}
