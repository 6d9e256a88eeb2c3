package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.a_2;
import com.badlogic.gdx.a.a.b_2;

/**
 * Action that wraps another action.
 */
public abstract class DelegateAction extends a_2 {
	protected a_2 action;

	public void setAction(a_2 action) {
		this.action = action;
	}

	public a_2 getAction() {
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
	public void setActor(b_2 actor) {
		if (action != null) action.setActor(actor);
		super.setActor(actor);
	}

	@Override
	public void setTarget(b_2 target) {
		if (action != null) action.setTarget(target);
		super.setTarget(target);
	}

	@Override
	public String toString() {
		return super.toString() + (action == null ? "" : "(" + action + ")");
	}
}
