/*
 * Handler on the given looper that, for message code 0, parses message.obj's text as a tab index
 * for the owner's switchTab before normal dispatch.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CenterMessageHandler extends Handler {
    final UserCenterPage2 owner;
    public CenterMessageHandler(UserCenterPage2 owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
    @Override
    public void dispatchMessage(Message message) {
        switch (message.what){
        case 0:
                // A non-numeric obj throws NumberFormatException, and a null obj throws on
                // toString, before super.dispatchMessage is reached.
                owner.switchTab(Integer.parseInt(message.obj.toString()));
                break;
        default:
            break;
        }
        super.dispatchMessage(message);
    }
}
