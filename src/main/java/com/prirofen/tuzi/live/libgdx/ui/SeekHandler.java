/*
 * A main-looper Handler that sets SeekBarView.ready back to true when any message is dispatched,
 * such as the delayed message that seekBy posts.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SeekHandler extends Handler {
    final SeekBarView owner;

    public SeekHandler(SeekBarView seekBar, Looper looper) {
        super(looper);
        this.owner = seekBar;
    }

    @Override
    public void dispatchMessage(Message msg) {
        owner.ready = true;
        super.dispatchMessage(msg);
    }
}
