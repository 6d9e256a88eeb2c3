package com.prirofen.tuzi.live.service;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.listener.ResultListener;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.PrefsStore;

/**
 * Publishes the reported port to Tuzi3App.localPort and saves it as "tuzilive_port", the
 * value the next startServer reads back.
 */
class PortCallback implements ResultListener {

	PortCallback(TuziLiveService lb) {
      this.service = lb;
	}
    final TuziLiveService service;
	@Override
	public void onResult(String ip, String port) {
		Logger.d(TuziLiveService.TAG, ip+" "+port);
		Tuzi3App.localPort = port;
		new PrefsStore(App.instance).putString("tuzilive_port", port);
	}
}
