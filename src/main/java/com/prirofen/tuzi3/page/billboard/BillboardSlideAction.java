package com.prirofen.tuzi3.page.billboard;

/**
 * Sets owner.scrollPos by linear interpolation between the two y values given at construction.
 */
final class BillboardSlideAction extends com.badlogic.gdx.a.a.a.TemporalAction {
	final BillboardCarousel owner;
	private final float startY;
	private final float endY;

	public BillboardSlideAction(BillboardCarousel carousel, float startY, float endY) {
		owner = carousel;
		this.startY = startY;
		this.endY = endY;
	}

	@Override
	protected void end() {
	}

	@Override
	protected void update(float percent) {
		owner.scrollPos = startY + (endY - startY) * percent;
	}
}
