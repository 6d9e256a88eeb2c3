/* Host stand-in (test class path): Process.killProcess ending the caller's process. */
package com.prirofen.host;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * Robolectric only records killProcess. Here killing the app's own pid ends, as on a device, the
 * process the caller's code runs in (AppHost): the call does not return, the process's media
 * players, receivers, threads and messages go at once, its activities and services at the host's
 * next step.
 */
@Implements(Process.class)
public class ShadowProcessEnd extends ShadowProcess {
	@Implementation
	protected static void killProcess(int pid) {
		if (pid != Process.myPid()) {
			ShadowProcess.killProcess(pid);
			return;
		}
		String process = AppHost.callerProcess();
		AppHost.kill(process);
		throw new AppHost.Ended(process);
	}
}
