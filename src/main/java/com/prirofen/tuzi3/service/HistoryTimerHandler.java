package com.prirofen.tuzi3.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HistoryTimerHandler extends Handler {

    final Tuzi3Service service;


    public HistoryTimerHandler(Tuzi3Service service,Looper looper) {
        super(looper);

        this.service=service;

    }

    @Override
    public void dispatchMessage(Message msg) {
        new Thread(new HistoryTimerTask(HistoryTimerHandler.this)).start();


    }
}
