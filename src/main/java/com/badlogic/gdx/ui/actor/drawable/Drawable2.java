package com.badlogic.gdx.ui.actor.drawable;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Something an image widget can draw in a rectangle; its width and height are its preferred size.
 */
public interface Drawable2 {
	public float getWidth();

	public float getHeight();

	public void draw(SpriteBatch batch, float x, float y, float width, float height);
}
