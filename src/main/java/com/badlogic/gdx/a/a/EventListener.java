package com.badlogic.gdx.a.a;

/**
 * Event listener. notify calls handle on each one in list order.
 */
public  interface EventListener {
	/** Handles an event. If true is returned, the event is {@link Event#cancel() cancelled}.
	 * @return true if the event was handled. */
	public boolean handle (Event event);
}
