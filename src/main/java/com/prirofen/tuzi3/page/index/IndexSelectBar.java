/*
 * A focus-animated panel showing one background image whose drawable id is kept in selectedIndex
 * and re-applied each time P runs.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class IndexSelectBar extends AnimatedPanel {
	
	private com.badlogic.gdx.a.a.b.Image background = new com.badlogic.gdx.a.a.b.Image(getResources());
	/**
	 * Holds a drawable resource id rather than a position; it is zero until setSelectedIndex is
	 * called.
	 */
	private int selectedIndex;

	public IndexSelectBar(BasePage2 page) {
		super(page);
		c(background);
	}
	
	@Override
	public void P() {
		background.setResourceId(selectedIndex);
		super.P();
	}
	
	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		animateShow(focused);
	}
	
	@Override
	public void c_(float width, float height) {
		background.c_(width, height);
		background.invalidate();
		super.c_(width, height);
	}
	
	public void setSelectedIndex(int id) {
		this.selectedIndex = id;
		background.setResourceId(id);
	}
}
