package com.talnolix.cp;

import android.content.DialogInterface;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final QMCPConnect connect;
    private final QMExitListener exitListener;

    ExitConfirmClickListener(QMCPConnect b, QMExitListener a) {
        this.connect = b;
        this.exitListener = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.exitListener.onExit();
    }
}
