package com.badlogic.gdx.a.a.a;

/**
 * Moves the target by an amount.
 */
public class MoveByAction extends RelativeTemporalAction {
	private float amountX, amountY;

	@Override
	protected void updateRelative(float percentDelta) {
		target.a_(target.getX() + amountX * percentDelta, target.getY() + amountY * percentDelta);
	}

	public void setAmount(float x, float y) {
		amountX = x;
		amountY = y;
	}

	public float getAmountX() {
		return amountX;
	}

	public void setAmountX(float x) {
		amountX = x;
	}

	public float getAmountY() {
		return amountY;
	}

	public void setAmountY(float y) {
		amountY = y;
	}
}
