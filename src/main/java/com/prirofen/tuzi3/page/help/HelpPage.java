/*
 * Shows a full-screen help image as a popup over the given page, and selecting that image
 * dismisses the popup.
 */
package com.prirofen.tuzi3.page.help;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.R;

public class HelpPage extends PopupView implements ActorSelectListener {
	private com.badlogic.gdx.a.a.b.Image background;

	public HelpPage(BasePage2 page) {
		super(page);
		background = new com.badlogic.gdx.a.a.b.Image(getResources());
		background.c_(1280.0F, 720.0F);
		background.setResourceId(R.drawable.help_bg);
		// The image must be focusable for a selection event to reach onActorSelected, which is the
		// only place this class closes the popup.
		background.setFocusable(true);
		background.setEventListener((ActorSelectListener) this);
		c(background);
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		dismiss();
	}
	
	
}
