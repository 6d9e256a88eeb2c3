/*
 * Passes a selection of QuitMenuView's quit button to the menu's ActionListener, and does nothing
 * while none is set.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorSelectListener;

class QuitClickListener implements ActorSelectListener {
	final QuitMenuView owner;

	QuitClickListener(QuitMenuView owner) {
		this.owner = owner;
	}

	@Override
	public void onActorSelected(Actor actor) {
		if (owner.listener2 != null) {
			owner.listener2.onAction();
		}
	}
}
