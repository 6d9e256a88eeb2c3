package com.badlogic.gdx.a.a.a;

/**
 * Scales the target by an amount.
 */
public class ScaleByAction extends RelativeTemporalAction {
	private float amountX, amountY;

	@Override
	protected void updateRelative(float percentDelta) {
		target.scaleBy(amountX * percentDelta, amountY * percentDelta);
	}

	public void setAmount(float x, float y) {
		amountX = x;
		amountY = y;
	}

	public float getAmountX() {
		return amountX;
	}

	public float getAmountY() {
		return amountY;
	}
}
