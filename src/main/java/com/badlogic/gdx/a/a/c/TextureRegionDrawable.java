package com.badlogic.gdx.a.a.c;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.ui.actor.drawable.Drawable2;

/**
 * Draws a texture region; its preferred size is the region's size.
 */
public class TextureRegionDrawable implements Drawable2 {
	private TextureRegion region;

	public TextureRegionDrawable(TextureRegion region) {
		setRegion(region);
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public TextureRegion getRegion() {
		return region;
	}

	@Override
	public float getWidth() {
		return region.getRegionWidth();
	}

	@Override
	public float getHeight() {
		return region.getRegionHeight();
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y, float width, float height) {
		batch.draw(region, x, y, width, height);
	}

}
