/*
 * Shows each message's obj, turned into text with String.valueOf, as a short toast on the looper
 * the handler was built with.
 */
package com.prirofen.lib.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.prirofen.lib.gdx.App;

class ToastHandler extends Handler {

    ToastHandler(Looper looper) {
        super(looper);
    }

    public void showToastMessage(Message msg) {
        try {
            Toast.makeText(App.instance, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.error("error", "toast error!");
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        showToastMessage(msg);
    }
}
