/*
 * Handles a host and port result by logging both, keeping the port in Tuzi3App and in preferences
 * under "tuzi_port", and starting a thread that reports the local IP with that port.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.listener.ResultListener;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.PrefsStore;

class PortListener implements ResultListener {
    final Tuzi3Service service;

    PortListener(Tuzi3Service service) {
        this.service = service;
    }

    @Override
    public void onResult(String host, String port) {
        Logger.debug(Tuzi3Service.TAG, host + " " + port);
        // Only the port is stored; the host is logged and then dropped.
        Tuzi3App.localPort = port;
        (new PrefsStore(App.instance, true)).putString("tuzi_port", port);
        (new Thread(new PortReportRunnable(this, port))).start();
    }
}
