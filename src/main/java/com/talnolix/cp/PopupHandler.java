/*
 * Handler holding an AdPopupDialog reference whose handleMessage only delegates to the base class,
 * so messages have no effect.
 */
package com.talnolix.cp;

import android.os.Handler;
import android.os.Message;

 final class PopupHandler extends Handler
{

	final AdPopupDialog popup;
	
	PopupHandler(AdPopupDialog p)
	{
		this.popup=p;
	}
	
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
};
