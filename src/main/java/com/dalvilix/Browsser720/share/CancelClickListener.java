/*
 * Cancel-button handler for the dialog that ShareHelper.showLoginDialog builds. It shows a short
 * toast through the owner's context and closes that dialog.
 */
package com.dalvilix.Browsser720.share;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class CancelClickListener implements View.OnClickListener {

    ShareHelper owner;

    Dialog dialog;

    CancelClickListener(ShareHelper shareHelper,Dialog dialog){
        owner = shareHelper;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(owner.context, "cancel",Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
