/*
 * Handler that, once it is sent message 1, re-sends message 1 every 1500 ms on its looper and
 * calls owner.startAnimation() whenever owner.getResources().isActive() is false.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PeriodicRefreshHandler extends Handler {
    
    final LoginAnimationWidget owner;

    public PeriodicRefreshHandler(LoginAnimationWidget loginanimationwidget, Looper looper) {
        super(looper);
        owner = loginanimationwidget;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
        case 1:
            if (!owner.getResources().isActive()) {
                owner.startAnimation();
            }
            // Removing any pending 1 before re-sending keeps a single repeating chain even if 1 is
            // sent again from elsewhere; other what values only reach super.
            removeMessages(1);
            sendEmptyMessageDelayed(1, 1500L);
            break;
        }
        super.dispatchMessage(message);
    }
}
