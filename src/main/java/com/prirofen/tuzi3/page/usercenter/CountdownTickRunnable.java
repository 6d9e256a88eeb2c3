/*
 * Shows the remaining seconds on the page label and queues message 1 on the handler with a
 * one-second delay, which keeps the countdown loop going.
 */
package com.prirofen.tuzi3.page.usercenter;

class CountdownTickRunnable implements Runnable
{
	final CountdownHandler handler;
    
    CountdownTickRunnable(final CountdownHandler Handler) {
        this.handler = Handler;
    }
    
    public void run() {
    	handler.page.countdownLabel.setText(String.valueOf(handler.page.countdownSeconds) + "秒后重新获取验证码");
    	handler.sendEmptyMessageDelayed(1, 1000);
    }
}
