/*
 * Delivers the delayed prepare-timeout message posted by preparingCountDown back to
 * PlayManagerVersion2, which tries the next source if buffering is still pending.
 */
package com.prirofen.tvplayer.v320;

import android.os.Handler;
import android.os.Message;

class PrepareTimeoutHandler extends Handler {

    final PlayManagerVersion2 owner;

    PrepareTimeoutHandler(PlayManagerVersion2 version) {
        owner = version;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case PlayManagerVersion2.MSG_PREPARE_TIMEOUT:
            owner.doPreparingTimeOut();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
