package com.prirofen.tuzi3.util;

import android.content.Context;

/**
 * Set-up a screen running in its own process (the player's ":player") does before its first
 * frame. The application object already sets up the process-wide state (App.instance, caches) in
 * every process it starts in, so init has no work left.
 */
public class AppInitializer {

	public static void init(Context context) {
	}
}
