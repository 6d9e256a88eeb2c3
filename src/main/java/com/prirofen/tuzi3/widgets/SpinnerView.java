/*
 * A small indicator whose image rotates by -360 degrees each second, forever; a true boolean a_
 * restarts the rotation and false clears it. As in LoadingView, the first draw only centres it on
 * its parent, unless a_ was already called with both coordinates non-zero. P reapplies the
 * smallloading drawable before super.P.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class SpinnerView extends com.badlogic.gdx.a.a.b.WidgetGroup {
	/**
	 * Tracks whether the first-draw centring is done, not whether the rotation runs.
	 */
	boolean started = false;
	private com.badlogic.gdx.a.a.b.Image spinnerImage;

	public SpinnerView(BasePage2 basePage) {
		super(basePage);
		c_(24, 24);
		spinnerImage = ViewFactory
				.createResourceActor(getResources(), R.drawable.smallloading);
		c(spinnerImage);
		spinnerImage.c_(24, 24);
		spinnerImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360, 1)));
		spinnerImage.e(12,12);
	}

	private void centerOnParent() {
		// Needs a parent, so draw must not run before the view is added.
		a_(getParent().getWidth() / 2 - getWidth() / 2, getParent().getHeight()/2-getHeight()/2);
	}
	@Override
	public void P(){
		spinnerImage.setResourceId(R.drawable.smallloading);
		spinnerImage.c_(24, 24);
		super.P();
	}

	// The first draw only centers the view on its parent
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!started) {
			centerOnParent();
			started = true;
		} else {
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public void a_(float x, float y) {
		super.a_(x, y);
		if (x != 0 && y != 0) {
			started = true;
		}
	}

	@Override
	public void a_(boolean visible) {
		super.a_(visible);
		if (visible) {
			// Clearing first keeps repeated true calls from stacking two rotations.
			spinnerImage.clearActions();
			spinnerImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360, 1)));
			spinnerImage.e(12,12);
		}else{
			spinnerImage.clearActions();
		}
	}

}
