package com.badlogic.gdx.a.a.b;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;

/**
 * Group that widgets and list items are built on; children are reached by index.
 */
public class WidgetGroup extends Group {

	public WidgetGroup(BasePage2 page) {
		super(page);
	}

	public void addChild(Actor actor) {
		c(actor);
	}

	protected Actor getChild(int index) {
		return l_3.get(index);
	}

	protected int getChildCount() {
		return l_3.size;
	}
}
