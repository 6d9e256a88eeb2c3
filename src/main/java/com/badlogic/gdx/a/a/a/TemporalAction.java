package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.Action;
import com.badlogic.gdx.math.Interpolation;

/**
 * Action that runs over a duration. Each act advances the time and calls update(percent) with the
 * interpolated share of the duration done (1 on the last call); begin runs before the first
 * update and end() after the last.
 */
public abstract class TemporalAction extends Action {
	private float duration, time;
	private Interpolation interpolation;
	private boolean reverse, began, complete;

	public TemporalAction() {
	}

	public TemporalAction(float duration) {
		this.duration = duration;
	}

	public TemporalAction(float duration, Interpolation interpolation) {
		this.duration = duration;
		this.interpolation = interpolation;
	}

	@Override
	public boolean act(float delta) {
		if (complete) return true;
		if (!began) {
			begin();
			began = true;
		}
		time += delta;
		complete = time >= duration;
		float percent = complete ? 1 : time / duration;
		if (interpolation != null) percent = interpolation.apply(percent);
		update(reverse ? 1 - percent : percent);
		if (complete) end();
		return complete;
	}

	/** Called the first time act is called. */
	protected void begin() {
	}

	/** Called when the action is done. */
	protected void end() {
	}

	/** Applies the percent (0 to 1) of the action done. */
	protected abstract void update(float percent);

	/** Skips to the end; the next act completes the action. */
	public void finish() {
		time = duration;
	}

	@Override
	public void restart() {
		time = 0;
		began = false;
		complete = false;
	}

	@Override
	public void reset() {
		super.reset();
		reverse = false;
		interpolation = null;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public Interpolation getInterpolation() {
		return interpolation;
	}

	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	public boolean isComplete() {
		return complete;
	}
}
