/*
 * Runs the verification-code countdown. Each dispatched message takes one second off the page's
 * countdownSeconds and posts CountdownTickRunnable, which updates the label and schedules the next
 * message a second later. When the count is already zero, it resets the count to 120 and posts
 * CountdownEndRunnable instead.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.Gdx;

class CountdownHandler extends Handler
{
    final PhonePage page;
    
    public CountdownHandler( final PhonePage page, final Looper looper) {
        super (looper);
        this.page = page;
    }
    
    @Override
    public void dispatchMessage(final Message msg) {
        // Starting from 120, the first 120 messages count down to 0 and the 121st resets the
        // count. The field is written here on the handler's looper and read by the runnables on
        // the render thread.
        if (this.page.countdownSeconds > 0) {
			PhonePage phonepage =page;
			phonepage.countdownSeconds = phonepage.countdownSeconds - 1;
			Gdx.app.postRunnable(new CountdownTickRunnable(this));
        }
        else {
        	//还原初始设置120s
            this.page.countdownSeconds = 120;
            Gdx.app.postRunnable(new CountdownEndRunnable(this));
        }
        super.dispatchMessage(msg);
    }
}
