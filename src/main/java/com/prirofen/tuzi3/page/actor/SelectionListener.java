/*
 * Stores the position of each child reported as added in focusIndex, which FirstPageGuard checks.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.scroll.ChildAddListener;

class SelectionListener implements ChildAddListener {
	
	final RelativeActorsMediaView owner;

	SelectionListener(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor child) {
		owner.focusIndex = position;
	}
}
