package com.badlogic.gdx.a.a.a;

/**
 * Waits a duration, then runs the wrapped action, if any.
 */
public class DelayAction extends DelegateAction {
	private float duration, time;

	@Override
	protected boolean delegate(float delta) {
		if (time < duration) {
			time += delta;
			if (time < duration) return false;
			delta = time - duration;
		}
		if (action == null) return true;
		return action.act(delta);
	}

	public void finish() {
		time = duration;
	}

	@Override
	public void restart() {
		super.restart();
		time = 0;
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
}
