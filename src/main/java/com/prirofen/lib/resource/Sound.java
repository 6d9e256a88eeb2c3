package com.prirofen.lib.resource;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.log.Logger;

public class Sound {

	private static final String TAG = Sound.class.getSimpleName();
	private static com.badlogic.gdx.audio.Sound ok, over, menu, dialog, move,
			slid;
	/**
	 * Acts as a global mute switch. setFlag only toggles it and neither loads nor unloads sounds.
	 */
	private static boolean flag = false;

	public static boolean isFlag() {
		return flag;
	}

	public static void okPlay() {
		Logger.debug(TAG, "okPlay");
		if (flag&&ok!=null) {
			// Stopping before playing restarts the effect instead of layering another instance.
			// movePlay and overPlay skip the stop, so rapid calls to them can overlap.
			ok.stop();
			ok.play();
		}
	}

	public static void menuPlay() {
		Logger.debug(TAG, "menuPlay");
		if (flag&&menu!=null) {
			menu.stop();
			menu.play();
		}
	}

	public static void dialogPlay() {
		Logger.debug(TAG, "screenPlay");
		if (flag&&dialog!=null) {
			dialog.stop();
			dialog.play();
		}
	}

	public static void slidPlay() {
		Logger.debug(TAG, "slidPlay");
		if (flag&&slid!=null) {
			slid.stop();
			slid.play();
		}
	}

	public static void movePlay() {
		Logger.debug(TAG, "movePlay");
		if (flag&&move!=null) {
			move.play();
		}
	}

	public static void overPlay() {
		if (flag&&over!=null) {
			over.play();
		}
	}

	public static void setFlag(boolean flag) {
		Sound.flag = flag;
	}

	public static void load() {
		// Disposing first means a repeated load releases the earlier sounds rather than orphaning
		// them.
		dispose();
		ok = Gdx.audio.newSound(Gdx.files.internal("system/ok.ogg"));
		menu = Gdx.audio.newSound(Gdx.files.internal("system/menu.ogg"));
		dialog = Gdx.audio.newSound(Gdx.files.internal("system/dialog.ogg"));
		move = Gdx.audio.newSound(Gdx.files.internal("system/move.ogg"));
		slid = Gdx.audio.newSound(Gdx.files.internal("system/slid.ogg"));
		over = Gdx.audio.newSound(Gdx.files.internal("system/over.ogg"));
	}

	public static void dispose() {
		if (ok != null) {
			ok.dispose();
		}
		if (menu != null) {
			menu.dispose();
		}
		if (dialog != null) {
			dialog.dispose();
		}
		if (move != null) {
			move.dispose();
		}
		if (slid != null) {
			slid.dispose();
		}
		if (over != null) {
			over.dispose();
		}
		// Nulling the fields turns every play method into a no-op and makes a second dispose
		// harmless.
		ok = menu = dialog = move = slid = over = null;
	}
}
