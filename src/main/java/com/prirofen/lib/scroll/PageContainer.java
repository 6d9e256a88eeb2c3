package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;
import com.badlogic.gdx.a.a.e;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

final class PageContainer extends e {
	/**
	 * The ring index that findContainer matches against ViewPager's cursor.
	 */
	int position;
	b_2 content;
	boolean selected;

	public int getPosition() {
		return position;
	}

	public b_2 getContent() {
		return content;
	}

	/**
	 * Unselected containers draw at a fixed alpha of 0.3 and ignore the parent's alpha.
	 */
	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		float alpha = 0.3f;
		super.c(batch, selected ? parentAlpha : alpha);
	}

	public void setContent(b_2 content) {
		this.content = content;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	protected PageContainer() {
		super(null);
	}
}
