/*
 * Ends the resend countdown on the render thread. The label is refreshed, sending is cleared and
 * every pending message on the handler is dropped, which stops the tick loop.
 */
package com.prirofen.tuzi3.page.usercenter;

class CountdownEndRunnable implements Runnable
{
	final CountdownHandler handler;
    
    CountdownEndRunnable(final CountdownHandler Handler) {
        this.handler = Handler;
    }
    
    public void run() {
    	// CountdownHandler has already reset countdownSeconds to 120 before posting this, so the
    	// label shows the full 120 seconds.
    	handler.page.countdownLabel.setText(String.valueOf(handler.page.countdownSeconds) + "秒后重新获取验证码");
        this.handler.page.sending = false;
        this.handler.removeCallbacksAndMessages(null);
    }
}
