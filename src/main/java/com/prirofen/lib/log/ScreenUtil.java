package com.prirofen.lib.log;

import com.badlogic.gdx.Gdx;

/**
 * Pages are laid out on a 1280x720 virtual screen, scaled to the real one.
 */
public class ScreenUtil {
	public static final float WIDTH = 1280f;
	public static final float HEIGHT = 720f;

	public static float getScaleX() {
		return Gdx.graphics.getWidth() / WIDTH;
	}

	public static float getScaleY() {
		return Gdx.graphics.getHeight() / HEIGHT;
	}

	public static float getScreenWidth() {
		return WIDTH;
	}

	public static float getScreenHeight() {
		return HEIGHT;
	}

	public static float getWidth() {
		return WIDTH;
	}

	public static float getHeight() {
		return HEIGHT;
	}
}
