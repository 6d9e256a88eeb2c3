package com.calmelia.tv.logger.util.logsystem;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the vendor TV player SDK's play-log upload service. The app only stops it;
 * this stand-in uploads nothing.
 */
public class LogService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
