package com.badlogic.gdx.a.a.a;

/**
 * Repeats the wrapped action a number of times, or forever.
 */
public class RepeatAction extends DelegateAction {
	public static final int FOREVER = -1;

	private int repeatCount, executedCount;
	private boolean finished;

	@Override
	protected boolean delegate(float delta) {
		if (executedCount == repeatCount) return true;
		if (action.act(delta)) {
			if (finished) return true;
			if (repeatCount > 0) executedCount++;
			if (executedCount == repeatCount) return true;
			if (action != null) action.restart();
		}
		return false;
	}

	/** Ends the repeat when the wrapped action is next done. */
	public void finish() {
		finished = true;
	}

	@Override
	public void restart() {
		super.restart();
		executedCount = 0;
		finished = false;
	}

	public void setCount(int count) {
		this.repeatCount = count;
	}

	public int getCount() {
		return repeatCount;
	}
}
