/*
 * Computes the display size for a video surface under one of five scale modes. computeScaleInfo
 * records the mode, its display name and a resource id. It then fills its single reused ScaleInfo
 * with the width and height from computeScaleSize, which reads the current screen size from
 * ScreenUtil. scaleTypeCodes and scaleNames list the modes in the same order, so a result from
 * indexOfType indexes both.
 */
package com.prirofen.tuzi.live.util;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.ScreenUtil;

public class ScreenScaler {
	public static final String TAG = "surface";
	public static final int SIZE_16X9 = 0;
	public static final int SIZE_4X3 = 1;
	public static final int SIZE_1X1 = 2;
	public static final int SIZE_FULL = 3;
	public static final int SIZE_EXPAND = 4;
	/**
	 * Starts as full screen (3), while a new ScaleInfo reports type 4 until the first computation.
	 */
	private int scaleType = 3;
	private ScaleInfo scaleInfo;
	private int resourceId = 0;
	private int width = 1280;
	private int height = 720;

	public static int[] scaleTypeCodes = new int[] {SIZE_EXPAND, SIZE_FULL, SIZE_1X1, SIZE_16X9,SIZE_4X3};
	public static String[] scaleNames = new String[] {"等比全屏", "全屏", "1:1", "16:9", "4:3"};

	public ScreenScaler() {
		scaleInfo = new ScaleInfo(this);
	}

	/**
	 * 获取分辨率名称
	 */
	private String scaleNameOf(int sizeType) {
		// An unknown type gives an empty name.
		String name = "";
		switch (sizeType) {
		case SIZE_16X9:
			name = "16:9";
			break;
		case SIZE_4X3:
			name = "4:3";
			break;
		case SIZE_1X1:
			name = "1:1";
			break;
		case SIZE_FULL:
			name = "全屏";
			break;
		case SIZE_EXPAND:
			name = "等比全屏";
			break;
		}
		return name;
	}

	/**
	 * scale screen
	 * 
	 * @param screenSizeType scale type
	 * @param maxWidth video width
	 * @param maxHeight video height
	 * @return width and height to set
	 */
	private int[] computeScaleSize(int screenSizeType, int maxWidth, int maxHeight) {
		float finalW = 1280;
		float finalH = 720;
		float screenWidth = ScreenUtil.getScreenWidth();
		float screenHeight = ScreenUtil.getScreenHeight();
		switch (screenSizeType) {
		case SIZE_16X9:
			// to compute fix size
			if (screenWidth * 9 > screenHeight * 16) {
				finalH = (int) screenHeight;
				finalW = (int) (screenHeight * 16 / 9);
			} else {
				finalH = (int) (screenWidth * 9 / 16);
				finalW = (int) screenWidth;
			}
			break;
		case SIZE_4X3:
			// to compute fix size
			if (screenWidth * 3 > screenHeight * 4) {
				finalH = (int) screenHeight;
				finalW = (int) (screenHeight * 4 / 3);
			} else {
				finalH = (int) (screenWidth * 3 / 4);
				finalW = (int) screenWidth;
			}
			break;
		case SIZE_1X1:
			// screen size, limited to the video size
			finalW = (int) screenWidth;
			finalH = (int) screenHeight;
			// Each side is capped on its own. Example: a 1920x1080 screen with a 1280x720 video
			// gives 1280x720, so the video is never enlarged.
			if (finalW > maxWidth) {
				finalW = maxWidth;
			}
			if (finalH > maxHeight) {
				finalH = maxHeight;
			}
			break;
		case SIZE_FULL:
			// The larger screen side becomes the width and the smaller the height, so a portrait
			// reading still yields a landscape size.
			finalW = (int) (screenWidth > screenHeight ? screenWidth : screenHeight);
			finalH = (int) (screenHeight > screenWidth ? screenWidth : screenHeight);
			Logger.warn(TAG,"full screen width is "+finalW+" height is "+finalH);
			break;
		case SIZE_EXPAND:
			finalH = (int) screenHeight;
			finalW = (int) screenWidth;
			// If the video width is not above zero, the full screen size is kept.
			if (maxWidth > 0) {
				// Float division fits the video aspect inside the screen. Example: 1920x1080
				// screen with a 1280x960 video gives 1.5 against 1.125, so the width becomes
				// 1080*1280/960 = 1440 and the height stays 1080.
				if (finalW / maxWidth > finalH / maxHeight) {
					finalW = finalH * maxWidth / maxHeight;
				} else {
					finalH = finalW * maxHeight / maxWidth;
				}
			}
			break;
		}
		Logger.info(TAG,"getScaleSize width is "+finalW+" height is "+finalH+" screen width is "+screenWidth + " screen height is "+screenHeight);
		// Float results are truncated toward zero.
		return new int[]{	(int) finalW, (int) finalH };
	}

	// Resource id for a scale type; none is assigned
	private int resourceIdOf(int scaleType) {
		int resourceId = 0;
		return resourceId;
	}

	/**
	 * Returns the position of a mode in scaleTypeCodes. An unknown code gives 0, which is also
	 * SIZE_EXPAND's position.
	 */
	public int indexOfType(int screenSize) {
		int index = 0;
		for(int i=0; i< scaleTypeCodes.length; i++) {
			if (screenSize == scaleTypeCodes[i]) {
				index = i;
				break;
			}
		}
		Logger.info(TAG,"findIndexWithType index is "+index);
		return index;
	}

	/**
	 * Stores the mode in this scaler, overwrites the shared ScaleInfo and returns it. videoWidth
	 * and videoHeight matter only for the 1:1 and expand modes.
	 */
	public ScaleInfo computeScaleInfo(int currentType, int videoWidth, int videoHeight) {
		scaleType = currentType;
		resourceId = resourceIdOf(scaleType);
		scaleInfo.currentType = currentType;
		scaleInfo.resId = resourceId;
		scaleInfo.name = scaleNameOf(scaleType);
		int[] size = computeScaleSize(currentType, videoWidth, videoHeight);
		scaleInfo.width = size[0];
		scaleInfo.height = size[1];
		return scaleInfo;
	}

}
