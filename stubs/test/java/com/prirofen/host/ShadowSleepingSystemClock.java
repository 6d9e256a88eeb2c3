/* Host stand-in (test class path): SystemClock.sleep that waits on the app's own threads. */
package com.prirofen.host;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's paused clock makes SystemClock.sleep(ms) return at once after moving its clock on.
 * The app's background threads poll with it (the home page's clock and weather thread sleeps 5 s a
 * turn), so under Robolectric they spin and move the clock by days in a second, firing every timer
 * of the main looper (the screen timeout among them). Here a thread other than the main looper's
 * really waits, as on a device; the main thread keeps Robolectric's behaviour.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowSleepingSystemClock extends ShadowPausedSystemClock {
	@Implementation
	protected static void sleep(long millis) {
		if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
			ShadowPausedSystemClock.sleep(millis);
			return;
		}
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
