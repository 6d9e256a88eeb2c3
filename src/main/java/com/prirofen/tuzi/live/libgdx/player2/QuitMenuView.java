/*
 * Popup with a background and one focusable quit button; selecting the button runs the
 * ActionListener given to setListener, through QuitClickListener.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.libgdx.player.ActionListener;
import com.prirofen.tuzi3.R;

public class QuitMenuView extends PopupView {

	private Group rootGroup;
	private Image bgImage;
	private Image quitButton;
	/**
	 * Package-private so QuitClickListener reads it at selection time, which lets setListener be
	 * called after the button exists.
	 */
	ActionListener listener2;

	public QuitMenuView(BasePage2 context) {
		super(context);
		initView();
	}

	private void initView() {
		c_(1280, 720);
		buildContent();
	}

	private void buildContent() {
		rootGroup = new Group(getResources());
		rootGroup.c_(1280, 720);
		c(rootGroup);

		bgImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.live_menu_bg);
		bgImage.c_(1280, 720);
		rootGroup.c(bgImage);

		quitButton = ViewFactory.createResourceActor(getResources(),
				R.drawable.live_quit_player);
		quitButton.c_(270, 69);
		quitButton.setFocusable(true);
		quitButton.a_(505, 325);
		rootGroup.c(quitButton);
		
		// The click listener holds this view, not the current listener, so a later setListener
		// still takes effect.
		quitButton.setEventListener(new QuitClickListener(this));
	}

	public void setListener(ActionListener listener) {
		this.listener2 = listener;
	}

}
