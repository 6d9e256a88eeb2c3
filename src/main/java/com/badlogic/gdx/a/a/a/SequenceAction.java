package com.badlogic.gdx.a.a.a;

/**
 * Runs its actions one after the other; done when the last one is.
 */
public class SequenceAction extends ParallelAction {
	private int index;

	@Override
	public boolean act(float delta) {
		if (index >= actions.size) return true;
		if (actions.get(index).act(delta)) {
			if (actor == null) return true; // This action was removed.
			index++;
			if (index >= actions.size) return true;
		}
		return false;
	}

	@Override
	public void restart() {
		super.restart();
		index = 0;
	}
}
