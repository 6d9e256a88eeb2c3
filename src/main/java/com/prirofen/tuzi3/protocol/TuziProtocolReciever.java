package com.prirofen.tuzi3.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;

public class TuziProtocolReciever extends BroadcastReceiver {

    private final String action = "android.intent.action.BOOT_COMPLETED";
    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (action.equals(intentAction)) {
            Logger.info("FlingReceiver", "System reboot completed,start fling server.......");
            if (!TuziProtocolService.isRunning()) {
                Intent flingServiceIntent = new Intent(context,
                        TuziProtocolService.class);
                context.startService(flingServiceIntent);
            }
        } else {
            if (Tuzi3App.instance== null) {
                throw new NullPointerException("Null context!?!?!?");
            }
            if (!TuziProtocolService.isRunning()) {
                Intent flingServiceIntent = new Intent(context,
                        TuziProtocolService.class);
                context.startService(flingServiceIntent);
            }
        }
    }
}
