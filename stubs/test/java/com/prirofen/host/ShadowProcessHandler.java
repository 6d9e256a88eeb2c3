/* Host stand-in (test class path): a killed process's messages go with it. */
package com.prirofen.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Message;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * On a device a killed process's queue ends with it. Here the processes share the loopers: a
 * message of a process killed meanwhile (AppHost) is dropped when its turn comes, wherever the
 * looper runs (a step, or a controller's run inside one).
 */
@Implements(Handler.class)
public class ShadowProcessHandler {
	@RealObject
	private Handler handler;

	@Implementation
	protected void dispatchMessage(Message message) {
		if (!AppHost.refused(message)) reflector(HandlerReflector.class, handler).dispatchMessage(message);
	}

	@ForType(Handler.class)
	interface HandlerReflector {
		@Direct
		void dispatchMessage(Message message);
	}
}
