/* Host stand-in (test class path): the app's services started and bound for real. */
package com.prirofen.host;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.concurrent.Executor;

/**
 * Robolectric only records startService and answers bindService with no binder. While a Screen
 * shows the app, the app's own services run instead (AppHost); other apps' keep Robolectric's way.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowHostContext extends ShadowContextImpl {
	@Override
	@Implementation
	protected ComponentName startService(Intent service) {
		ComponentName c = super.startService(service);
		AppHost.startService(service);
		return c;
	}

	@Override
	@Implementation
	protected boolean stopService(Intent name) {
		boolean stopped = super.stopService(name);
		return AppHost.stopService(name) || stopped;
	}

	@Override
	@Implementation
	protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
		return AppHost.bindService(intent, conn) || super.bindService(intent, conn, flags);
	}

	@Override
	@Implementation
	protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection conn) {
		return AppHost.bindService(intent, conn) || super.bindService(intent, flags, executor, conn);
	}

	/** A receiver that ended with its process: the next process's code may still hold it in a static. */
	@Override
	@Implementation
	protected void unregisterReceiver(BroadcastReceiver receiver) {
		if (!AppHost.forget(receiver)) super.unregisterReceiver(receiver);
	}

	@Override
	@Implementation
	protected void unbindService(ServiceConnection conn) {
		if (!AppHost.unbindService(conn)) super.unbindService(conn);
	}
}
