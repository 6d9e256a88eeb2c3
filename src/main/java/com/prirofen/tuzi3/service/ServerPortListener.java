package com.prirofen.tuzi3.service;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.listener.ResultListener;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.PrefsStore;

class ServerPortListener implements ResultListener {

    final Tuzi3HttpService service;

    ServerPortListener(Tuzi3HttpService service){
        this.service = service;
    }

    @Override
    public void onResult(String key, String msg) {
        Logger.d(Tuzi3HttpService.TAG, key+" "+msg);

        Tuzi3App.localPort = msg;

        new PrefsStore(App.instance).putString("tuzi_port",msg);

        new Thread(new AddressReportRunnable(ServerPortListener.this,msg)).start();


    }
}
