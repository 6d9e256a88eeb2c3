package com.badlogic.gdx.a.a;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Event passed through fire and notify. It is pooled: reset restores the defaults, including
 * setting bubbles back to true.
 */
public class Event implements Poolable {
	private Stage stage;
	private Actor target;
	private Actor listenerActor;
	private boolean capture;
	private boolean bubbles = true;
	private boolean handled;
	private boolean cancelled;
	private boolean stopped;
	
	/** Marks the event as cancelled. */
	public void cancel () {
		cancelled = true;
	}
	
	/** Sets the actor the event occurred on. */
	public void setTarget (Actor targetActor) {
		this.target = targetActor;
	}

	/** Returns true if this event will be delivered to listeners on ancestor actors. Default true. */
	public boolean isBubbles () {
		return bubbles;
	}

	/** Returns true if the event was handled. */
	public boolean isHandled () {
		return handled;
	}
	
	/** Returns true if the event was stopped. */
	public boolean isStopped () {
		return stopped;
	}
	
	/** Returns true if the event was {@link #cancel() cancelled}. */
	public boolean isCancelled () {
		return cancelled;
	}

	public void setStage (Stage stage) {
		this.stage = stage;
	}
	
	public Stage getStage() {
		return stage;
	}
	
	public void setListenerActor (Actor listenerActor) {
		this.listenerActor = listenerActor;
	}
	
	public void setCapture (boolean capture) {
		this.capture = capture;
	}
	
	/** The actor the event occurred on. */
	public Actor getTarget() {
		return target;
	}

	@Override
	public void reset () {
		stage = null;
		target = null;
		listenerActor = null;
		capture = false;
		bubbles = true;
		cancelled = false;
		stopped = false;
		handled = false;
	}
}
