/*
 * Shows a 163x163 non-focusable group holding one play icon that runs a looping rotate-and-fade
 * action from construction on. Passing true to a_ rebuilds the loop through startSpin, and false
 * stops it through stopSpin.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class PlayFocusSpinner extends DetailPageBase {

	private com.badlogic.gdx.a.a.b.Image playIcon;

	public PlayFocusSpinner(BasePage2 screen) {
		super(screen);
		initIcon();
		setFocusable(false);
	}

	private void initIcon() {
		playIcon = ViewFactory.createResourceActor(getResources(), R.drawable.media_play_focused);
		playIcon.setFocusable(false);
		playIcon.c_(163, 163);
		this.c(playIcon);
		// One cycle snaps to rotation 0 and alpha 0.2, turns to -180 while fading to 1 over 0.5,
		// turns to -360 while fading to 0 over 0.5, then holds at alpha 0 for 1.5, for 2.5 in all;
		// startSpin builds the same sequence, so the two must change together.
		playIcon.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateTo(0.0f), com.badlogic.gdx.a.a.a.Actions.alpha(0.2f)),
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateTo(-180.0f, 0.5f), com.badlogic.gdx.a.a.a.Actions.alpha(1.0f, 0.5f)),
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateTo(-360.0f, 0.5f), com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 0.5f)),
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateBy(0.0f, 1.5f), com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 1.5f)))));
		// 81.5 is half of the icon's 163 size.
		playIcon.e(81.5f, 81.5f);
		c_(163, 163);
	}

	@Override
	public void P() {
		if (playIcon != null) {
			playIcon.setResourceId(R.drawable.media_play_focused);

		}
		super.P();
	}

	/**
	 * The base a_ runs first, then the icon loop is started or stopped to match the flag.
	 */
	@Override
	public void a_(boolean isSpinning) {
		super.a_(isSpinning);
		if (isSpinning) {
			startSpin();
		}else{
			stopSpin();
		}
	}

	public void startSpin() {
		playIcon.a_(true);
		// Old actions are cleared before adding, so repeated startSpin calls never run two loops
		// at once.
		playIcon.clearActions();
		playIcon.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateTo(0.0f), com.badlogic.gdx.a.a.a.Actions.alpha(0.2f)),
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateTo(-180.0f, 0.5f), com.badlogic.gdx.a.a.a.Actions.alpha(1.0f, 0.5f)),
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateTo(-360.0f, 0.5f), com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 0.5f)),
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.rotateBy(0.0f, 1.5f), com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 1.5f)))));
		playIcon.e(81.5f, 81.5f);
	}

	public void stopSpin() {
		playIcon.a_(false);
		playIcon.clearActions();
	}
}
