package com.badlogic.gdx.a.a.a;

/**
 * Moves the target from where it is when the action begins to a position.
 */
public class MoveToAction extends TemporalAction {
	private float startX, startY;
	private float endX, endY;

	@Override
	protected void begin() {
		startX = target.getX();
		startY = target.getY();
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
		target.a_(x, y);
	}

	public void setPosition(float x, float y) {
		endX = x;
		endY = y;
	}

	public float getX() {
		return endX;
	}

	public void setX(float x) {
		endX = x;
	}

	public float getY() {
		return endY;
	}

	public void setY(float y) {
		endY = y;
	}
}
