package com.prirofen.tvplayer.v320;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the controller's delayed dismiss messages on the looper of the thread that created it. Each
 * message id maps to one overlay to hide.
 */
final class UIControllerImpl$MyHandler extends Handler {
    public static final int MSG_DISMISS_CONTROLPANEL = 0;
    public static final int MSG_DISMISS_NOTICE_BTN = 1;
    public static final int MSG_DISMISS_SEEK_BAR = 2;
    public static final int MSG_DISMISS_ICON = 3;
    final UIControllerImpl controller;

    UIControllerImpl$MyHandler(UIControllerImpl controller) {
        this.controller = controller;
    }
    
    /** @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case MSG_DISMISS_CONTROLPANEL:
                controller.forceShowControlUI(false);
                
                break;
            case  MSG_DISMISS_NOTICE_BTN:
                controller.mUI.dismissNoticeBtn();
                break;
            case MSG_DISMISS_SEEK_BAR:
                controller.mUI.showSeekBar(false);
                break;
            case MSG_DISMISS_ICON:
            	// Both icons share one message id, so both are hidden together.
            	controller.showForwardIcon(false);
            	controller.showRewindIcon(false);
                break;
            default:
                break;
        }
    }
}
