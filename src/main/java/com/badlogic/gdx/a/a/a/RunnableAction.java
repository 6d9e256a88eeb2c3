package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.Action;

/**
 * Runs a Runnable once, on its first act.
 */
public class RunnableAction extends Action {
	private Runnable runnable;
	private boolean ran;

	@Override
	public boolean act(float delta) {
		if (!ran) {
			ran = true;
			run();
		}
		return true;
	}

	public void run() {
		runnable.run();
	}

	@Override
	public void restart() {
		ran = false;
	}

	@Override
	public void reset() {
		super.reset();
		runnable = null;
	}

	public Runnable getRunnable() {
		return runnable;
	}

	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}
}
