package com.badlogic.gdx.a.a.a;

/**
 * Scales the target from its scale when the action begins to a scale.
 */
public class ScaleToAction extends TemporalAction {
	private float startX, startY;
	private float endX, endY;

	@Override
	protected void begin() {
		startX = target.getScaleX();
		startY = target.getScaleY();
	}

	@Override
	protected void update(float percent) {
		float x, y;
		if (percent == 0) {
			x = startX;
			y = startY;
		} else if (percent == 1) {
			x = endX;
			y = endY;
		} else {
			x = startX + (endX - startX) * percent;
			y = startY + (endY - startY) * percent;
		}
		target.setScale(x, y);
	}

	public void setScale(float x, float y) {
		endX = x;
		endY = y;
	}

	public float getX() {
		return endX;
	}

	public float getY() {
		return endY;
	}
}
