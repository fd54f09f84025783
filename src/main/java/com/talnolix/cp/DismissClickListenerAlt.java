package com.talnolix.cp;

import android.content.DialogInterface;

final class DismissClickListenerAlt implements DialogInterface.OnClickListener {
    final QMCPConnect connect;

    DismissClickListenerAlt(QMCPConnect b) {
        this.connect = b;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
