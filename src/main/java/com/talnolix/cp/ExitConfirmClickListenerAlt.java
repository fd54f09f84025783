/*
 * Dialog button listener that dismisses the dialog before invoking the exit callback's onExit; the
 * stored QMCPConnect reference is never read here.
 */
package com.talnolix.cp;

import android.content.DialogInterface;

final class ExitConfirmClickListenerAlt implements DialogInterface.OnClickListener {
    final QMCPConnect connect;
    private final QMExitListener exitCallback;

    ExitConfirmClickListenerAlt(QMCPConnect connect, QMExitListener exitCallback) {
        this.connect = connect;
        this.exitCallback = exitCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.exitCallback.onExit();
    }
}
