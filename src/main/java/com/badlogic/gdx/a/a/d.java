package com.badlogic.gdx.a.a;

/**
 * Event listener. notify calls handle on each one in list order.
 */
public  interface d {
	/** Handles an event. If true is returned, the event is {@link c_2#cancel() cancelled}.
	 * @return true if the event was handled. */
	public boolean handle (c_2 event);
}
