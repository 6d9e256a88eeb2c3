package com.badlogic.gdx.a.a.a;

/**
 * Rotates the target from its rotation when the action begins to an angle in degrees.
 */
public class RotateToAction extends TemporalAction {
	private float start, end;

	@Override
	protected void begin() {
		start = target.getRotation();
	}

	@Override
	protected void update(float percent) {
		float rotation;
		if (percent == 0)
			rotation = start;
		else if (percent == 1)
			rotation = end;
		else
			rotation = start + (end - start) * percent;
		target.setRotation(rotation);
	}

	public float getRotation() {
		return end;
	}

	public void setRotation(float rotation) {
		this.end = rotation;
	}
}
