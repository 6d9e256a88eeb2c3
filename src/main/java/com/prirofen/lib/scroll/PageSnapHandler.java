package com.prirofen.lib.scroll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.a.a.Actor;

/**
 * Handles delayed scroll requests on the given looper. obj must always hold an Actor; what values
 * other than 0 and 1 are ignored.
 */
class PageSnapHandler extends Handler {
    final GridView owner;
    PageSnapHandler(GridView grid, Looper looper) {
        super(looper);
        owner = grid;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Actor item = (Actor) msg.obj;
            // what 0: scrolls straight to the item with a 0.35 fade action.
            owner.replaceAction(item, owner.createFadeAction(0.35f));
        } else if (msg.what == 1) {
            Actor item = (Actor) msg.obj;
            // arg1 and arg2 are ints, so pivot and screenH are always whole numbers.
            float pivot = msg.arg1;
            float screenH = msg.arg2;
            float targetY = owner.computeTargetOffset(screenH, item.getHeight());
            owner.replaceAction(item, owner.createScrollAction(pivot, targetY, 0.4f));
        }
    }
}
