/*
 * Holds the y and height of one bar piece drawn by TimeAxisView.draw; the view argument is not
 * stored.
 */
package com.prirofen.tuzi3.widgets;

class TimeAxisSegment {

	private float positionY;
	private float height;

	public TimeAxisSegment(TimeAxisView timeAxisView, float positionY,
			float height) {
		this.positionY = positionY;
		this.height = height;
	}

	public float getPositionY() {
		return positionY;
	}

	public float getHeight() {
		return height;
	}

}
