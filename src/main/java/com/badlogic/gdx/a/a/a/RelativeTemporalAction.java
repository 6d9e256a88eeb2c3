package com.badlogic.gdx.a.a.a;

/**
 * Temporal action whose updates get the change in percent since the last update.
 */
public abstract class RelativeTemporalAction extends TemporalAction {
	private float lastPercent;

	@Override
	protected void begin() {
		lastPercent = 0;
	}

	@Override
	protected void update(float percent) {
		updateRelative(percent - lastPercent);
		lastPercent = percent;
	}

	protected abstract void updateRelative(float percentDelta);
}
