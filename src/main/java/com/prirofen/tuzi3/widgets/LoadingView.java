/*
 * A loading indicator with a still back image and a front image rotating by -360 degrees every 2
 * seconds, forever. Its first draw only centres it on its parent; later draws reload the front and
 * back regions whenever they are null or their textures are disposed, then draw. The boolean a_
 * override restarts the rotation when true and clears it when false.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;

public class LoadingView extends com.badlogic.gdx.a.a.b.WidgetGroup {
	private TextureRegion frontRegion;
	private TextureRegion backRegion;
	private com.badlogic.gdx.a.a.b.Image backImage;
	private com.badlogic.gdx.a.a.b.Image frontImage;
	private String tag = "LoadingView";

	public LoadingView(BasePage2 basePage) {
		super(basePage);
		Logger.log(tag, "init LoadingView is " + this);
		c_(130, 130);
		backImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		frontImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		frontImage.c_(130, 130);
		backImage.c_(130, 130);
		c(backImage);
		c(frontImage);
		frontImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360, 2)));
		frontImage.e(65, 65);
	}

	/**
	 * Set by the first draw, or by a_ with both coordinates non-zero; once true, draw stops
	 * centring.
	 */
	boolean centered = false;

	// Reloads the textures that are missing or have been disposed
	private synchronized void reloadTextures() {
		// Returns early when the page resources are released, so nothing is fetched from them and
		// the images keep their current regions.
		if(getResources().isReleased()){
			return;
		}
		// Runs on every draw after the first, so a disposed texture is replaced on the next frame.
		if (frontRegion == null || frontRegion.getTexture().isDispose()) {
			frontRegion = getRegion(R.drawable.loading_front);
			frontImage.setRegion(frontRegion);
			Logger.e(tag, "front 重新加载 this is " + this + " page is "+getResources());
		}
		if (backRegion == null || backRegion.getTexture().isDispose())  {
			backRegion = getRegion(R.drawable.loading_back);
			backImage.setRegion(backRegion);
			Logger.e(tag, "back 重新加载 this is " + this);
		}
	}

	private void centerOnParent() {
		// getParent() is used without a null check, so draw must not run before the view has a
		// parent.
		a_(getParent().getWidth() / 2 - getWidth() / 2, getParent().getHeight()/2-getHeight()/2);
	}
	@Override
	public void P(){
		frontImage.c_(130, 130);
		backImage.c_(130, 130);
		super.P();
	}

	// The first draw only centers the view on its parent
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!centered) {
			centerOnParent();
			centered = true;
		} else {
			reloadTextures();
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public void a_(float x, float y) {
		super.a_(x, y);
		// A position with both x and y non-zero counts as placed, so the first draw draws instead
		// of centring; a 0 on either axis leaves the flag as it was.
		if (x != 0 && y != 0) {
			centered = true;
		}
	}

	@Override
	public void a_(boolean visible) {
		super.a_(visible);
		if (visible) {
			// Clearing first keeps repeated true calls from stacking two rotations.
			frontImage.clearActions();
			frontImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360, 2)));
			frontImage.e(65, 65);
		}else{
			frontImage.clearActions();
		}
	}

	// other names callers use

	public boolean remove() {
		return removeFromParent();
	}
}
