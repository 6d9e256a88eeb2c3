package com.prirofen.tuzi.live.util;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.util.PrefsStore;

/**
 * Live-page state kept across its parts: whether the channel list is showing the favourites
 * ("collect") category, and whether the first-run help has been shown (kept in the default
 * preferences).
 */
public class ChannelStatsReporter {
	private static final String HELP_SHOWN = "live_help_shown";

	private static boolean favoriteMode;

	public static boolean isCollectMode() {
		return favoriteMode;
	}

	public static void setFavoriteMode(boolean favorite) {
		favoriteMode = favorite;
	}

	/**
	 * Records the mode of the list a channel was just picked from.
	 */
	public static void report(boolean favorite) {
		setFavoriteMode(favorite);
	}

	public static boolean shouldShowHelp() {
		return !"1".equals(new PrefsStore(App.instance).getString(HELP_SHOWN, "0"));
	}

	public static void markHelpShown() {
		new PrefsStore(App.instance).putString(HELP_SHOWN, "1");
	}
}
