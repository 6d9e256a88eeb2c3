package com.badlogic.gdx.a.a.b;

import com.badlogic.gdx.a.a.b_2;
import com.badlogic.gdx.a.a.e;
import com.prirofen.lib.gdx.BasePage2;

/**
 * Group that widgets and list items are built on; children are reached by index.
 */
public class n extends e {

	public n(BasePage2 page) {
		super(page);
	}

	public void addChild(b_2 actor) {
		c(actor);
	}

	protected b_2 getChild(int index) {
		return l_3.get(index);
	}

	protected int getChildCount() {
		return l_3.size;
	}
}
