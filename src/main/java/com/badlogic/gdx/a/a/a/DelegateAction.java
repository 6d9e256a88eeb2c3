package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.Action;
import com.badlogic.gdx.a.a.Actor;

/**
 * Action that wraps another action.
 */
public abstract class DelegateAction extends Action {
	protected Action action;

	public void setAction(Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	protected abstract boolean delegate(float delta);

	@Override
	public final boolean act(float delta) {
		return delegate(delta);
	}

	@Override
	public void restart() {
		if (action != null) action.restart();
	}

	@Override
	public void reset() {
		super.reset();
		action = null;
	}

	@Override
	public void setActor(Actor actor) {
		if (action != null) action.setActor(actor);
		super.setActor(actor);
	}

	@Override
	public void setTarget(Actor target) {
		if (action != null) action.setTarget(target);
		super.setTarget(target);
	}

	@Override
	public String toString() {
		return super.toString() + (action == null ? "" : "(" + action + ")");
	}
}
