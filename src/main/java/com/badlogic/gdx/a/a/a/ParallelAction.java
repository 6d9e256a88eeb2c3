package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.a_2;
import com.badlogic.gdx.a.a.b_2;
import com.badlogic.gdx.utils.Array;

/**
 * Runs its actions at the same time; done when all of them are.
 */
public class ParallelAction extends a_2 {
	Array<a_2> actions = new Array<a_2>(4);
	private boolean complete;

	@Override
	public boolean act(float delta) {
		if (complete) return true;
		complete = true;
		Array<a_2> actions = this.actions;
		for (int i = 0, n = actions.size; i < n && actor != null; i++) {
			a_2 currentAction = actions.get(i);
			if (currentAction.getActor() != null && !currentAction.act(delta)) complete = false;
			if (actor == null) return true; // This action was removed.
		}
		return complete;
	}

	@Override
	public void restart() {
		complete = false;
		Array<a_2> actions = this.actions;
		for (int i = 0, n = actions.size; i < n; i++)
			actions.get(i).restart();
	}

	@Override
	public void reset() {
		super.reset();
		actions.clear();
	}

	public void addAction(a_2 action) {
		actions.add(action);
		if (actor != null) action.setActor(actor);
	}

	@Override
	public void setActor(b_2 actor) {
		Array<a_2> actions = this.actions;
		for (int i = 0, n = actions.size; i < n; i++)
			actions.get(i).setActor(actor);
		super.setActor(actor);
	}

	public Array<a_2> getActions() {
		return actions;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder(64);
		buffer.append(super.toString());
		buffer.append('(');
		for (int i = 0, n = actions.size; i < n; i++) {
			if (i > 0) buffer.append(", ");
			buffer.append(actions.get(i));
		}
		buffer.append(')');
		return buffer.toString();
	}
}
