/* Host stand-in (test class path): keys the app injects reach the activity on top. */
package com.prirofen.host;

import android.app.Instrumentation;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/** Instrumentation.sendKeySync (sendKeyDownUpSync sends two) delivers nothing under Robolectric. */
@Implements(Instrumentation.class)
public class ShadowKeyInstrumentation extends ShadowInstrumentation {
	@Implementation
	protected void sendKeySync(KeyEvent event) {
		AppHost.key(event);
	}
}
