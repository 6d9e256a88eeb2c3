package com.badlogic.gdx.a.a;

/**
 * Action attached to an actor (Actor) and run by its act, often over time. act returns true once
 * the action is done; the actor then removes it and detaches it with setActor(null).
 */
public abstract class Action {
	/** The actor this action is attached to, or null if it is not attached. */
	protected Actor actor;
	/** The actor this action changes; set from the first actor it is attached to. */
	protected Actor target;

	/**
	 * Updates the action by the time in seconds since the last frame.
	 * @return true if the action is done.
	 */
	public abstract boolean act(float delta);

	/** Sets the state of the action so it can be run again. */
	public void restart() {
	}

	/**
	 * Also sets the target when none is set yet. Called with null when the action is removed from
	 * its actor.
	 */
	public void setActor(Actor actor) {
		this.actor = actor;
		if (target == null) setTarget(actor);
	}

	public Actor getActor() {
		return actor;
	}

	public void setTarget(Actor target) {
		this.target = target;
	}

	public Actor getTarget() {
		return target;
	}

	/** Clears the actor and target and restarts. */
	public void reset() {
		actor = null;
		target = null;
		restart();
	}

	@Override
	public String toString() {
		String name = getClass().getName();
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex != -1) name = name.substring(dotIndex + 1);
		return name;
	}
}
