/*
 * Sends any touch-down on the playback help image to PlayHelpPage.dismissHelp, which hides the
 * help and starts playback.
 */
package com.prirofen.tuzi3.page.help;

import com.prirofen.lib.gdx.TouchDownListener;

class PlayHelpClickListener implements TouchDownListener {

	final PlayHelpPage page;

	PlayHelpClickListener(PlayHelpPage page) {
		this.page = page;
	}

	@Override
	public boolean onTouchDown(com.badlogic.gdx.a.a.Actor actor, int x, int y) {
		
		this.page.dismissHelp();
		return false;
	}

}
