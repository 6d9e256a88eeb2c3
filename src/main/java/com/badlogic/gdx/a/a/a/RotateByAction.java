package com.badlogic.gdx.a.a.a;

/**
 * Rotates the target by an amount in degrees.
 */
public class RotateByAction extends RelativeTemporalAction {
	private float amount;

	@Override
	protected void updateRelative(float percentDelta) {
		target.rotateBy(amount * percentDelta);
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float rotationAmount) {
		amount = rotationAmount;
	}
}
