/*
 * Holds one pager slot: its ring position, its content actor and a selected flag that ViewPager's
 * snapToPage toggles.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

final class PageContainer extends Group {
	int position;
	Actor content;
	boolean selected;

	public int getPosition() {
		return position;
	}

	public Actor getContent() {
		return content;
	}

	/**
	 * Only a selected container keeps parentAlpha; any other hands a fixed 0.3 to the superclass's
	 * c, so a parentAlpha of 1 becomes 0.3.
	 */
	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		float alpha = 0.3f;
		super.c(batch, selected ? parentAlpha : alpha);
	}

	public void setContent(Actor content) {
		this.content = content;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	protected PageContainer() {
		super(null);
	}
}
