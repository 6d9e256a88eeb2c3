package com.prirofen.tvplayer.base.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes given on the 1280x720 design grid to the screen. activate() reads the screen size;
 * until then the design size itself is used.
 */
public class Size {

	private static final int DESIGN_WIDTH = 1280;
	private static final int DESIGN_HEIGHT = 720;

	private static final Size instance = new Size();

	private int screenWidth = DESIGN_WIDTH;
	private int screenHeight = DESIGN_HEIGHT;
	private float scaledDensity = 1.0f;

	private Size() {
	}

	public static Size $() {
		return instance;
	}

	public static Size getInstance() {
		return instance;
	}

	public void activate(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		scaledDensity = dm.scaledDensity;
	}

	/** 设计宽度换算为屏幕像素 */
	public int w(int designWidth) {
		return designWidth * screenWidth / DESIGN_WIDTH;
	}

	/** 设计高度换算为屏幕像素 */
	public int h(int designHeight) {
		return designHeight * screenHeight / DESIGN_HEIGHT;
	}

	/** 设计字号换算为 setTextSize 所用的 sp 值 */
	public float t(int designTextSize) {
		return designTextSize * screenHeight / (float) DESIGN_HEIGHT / scaledDensity;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public String getScreenRatioStr() {
		return screenWidth + "x" + screenHeight;
	}
}
