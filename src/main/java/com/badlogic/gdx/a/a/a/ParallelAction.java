package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.Action;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Runs its actions at the same time; done when all of them are.
 */
public class ParallelAction extends Action {
	Array<Action> actions = new Array<Action>(4);
	private boolean complete;

	@Override
	public boolean act(float delta) {
		if (complete) return true;
		complete = true;
		Array<Action> actions = this.actions;
		for (int i = 0, n = actions.size; i < n && actor != null; i++) {
			Action currentAction = actions.get(i);
			if (currentAction.getActor() != null && !currentAction.act(delta)) complete = false;
			if (actor == null) return true; // This action was removed.
		}
		return complete;
	}

	@Override
	public void restart() {
		complete = false;
		Array<Action> actions = this.actions;
		for (int i = 0, n = actions.size; i < n; i++)
			actions.get(i).restart();
	}

	@Override
	public void reset() {
		super.reset();
		actions.clear();
	}

	public void addAction(Action action) {
		actions.add(action);
		if (actor != null) action.setActor(actor);
	}

	@Override
	public void setActor(Actor actor) {
		Array<Action> actions = this.actions;
		for (int i = 0, n = actions.size; i < n; i++)
			actions.get(i).setActor(actor);
		super.setActor(actor);
	}

	public Array<Action> getActions() {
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
