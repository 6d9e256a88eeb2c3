package com.badlogic.gdx.ui.widget;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirofen.lib.gdx.BasePage2;

/**
 * Actor that lays itself out: invalidate marks the layout stale and the next validate (run by
 * draw) calls layout once. The page it belongs to recycles its textures.
 */
public class Widget extends Actor {
	private boolean needsLayout = true;

	public Widget(BasePage2 page) {
		super(page);
	}

	public float getPrefWidth() {
		return 0;
	}

	public float getPrefHeight() {
		return 0;
	}

	public void layout() {
	}

	/** Lays out the widget if it was invalidated since the last layout. */
	public void validate() {
		if (!needsLayout) return;
		needsLayout = false;
		layout();
	}

	public void invalidate() {
		needsLayout = true;
	}

	/** Called when the preferred size changes. */
	public void onSizeChanged() {
		invalidate();
	}

	/** Called when the widget is added to a group. */
	public void onAttached() {
	}

	@Override
	public void setParent(Group parent) {
		super.setParent(parent);
		if (parent != null) onAttached();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		validate();
	}

	/** The page, which registers and releases the widget's textures. */
	public BasePage2 getResourceRecycler() {
		return getResources();
	}
}
