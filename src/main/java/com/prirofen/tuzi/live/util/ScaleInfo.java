/*
 * Result holder that ScreenScaler fills in and returns on each scale computation. The same
 * instance is reused, so a result held earlier changes when a new one is computed. The defaults
 * are type 4 at 1280 by 720.
 */
package com.prirofen.tuzi.live.util;

public final class ScaleInfo {
	final ScreenScaler scaler;
	int currentType = 4;
	int resId = 0;
	int width = 1280;
	int height = 720;
	String name;

	public ScaleInfo(ScreenScaler scaler) {
		this.scaler = scaler;
	}

	public int getCurrentType() {
		return currentType;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "ScaleInfo [currentType=" + currentType + ", resId=" + resId
				+ ", width=" + width + ", height=" + height + ", name=" + name
				+ "]";
	}

}
