/*
 * Android Handler bound to the given Looper; for messages whose what is 2 or 3 it passes that code
 * and the text of msg.obj to UserSettingsTab.syncRecords before the normal dispatch.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PlaylistHandler extends Handler {
    final UserSettingsTab page;

    public PlaylistHandler(UserSettingsTab page, Looper looper) {
        super(looper);
        this.page = page;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // msg.obj must be non-null for these two codes, since toString is called on it.
                this.page.syncRecords(msg.what, msg.obj.toString());
                break;
            case 3:
                this.page.syncRecords(msg.what, msg.obj.toString());
                break;
        }
        // Normal dispatch still runs afterwards for every message, including codes 2 and 3.
        super.dispatchMessage(msg);
    }
}
