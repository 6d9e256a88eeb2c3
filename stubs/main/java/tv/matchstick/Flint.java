package tv.matchstick;

/**
 * Stand-in for the native cast ("fling") daemon's Java bridge. Only the members the app calls; it
 * keeps the daemon's state and device name, no daemon runs.
 */
public class Flint {
	private static int status = 0;
	private static String deviceName;

	public static void daemonInitilize() {
	}

	/** 1 while the daemon runs, 0 otherwise. */
	public static int getDaemonStatus() {
		return status;
	}

	public static void setDeviceName(String name) {
		deviceName = name;
	}

	public static void startDaemon() {
		status = 1;
	}

	public static void stopDaemon() {
		status = 0;
	}
}
