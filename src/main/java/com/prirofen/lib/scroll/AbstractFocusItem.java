/*
 * Abstract widget group that only forwards its page to the superclass constructor.
 */
package com.prirofen.lib.scroll;

import com.prirofen.lib.gdx.BasePage2;

public abstract class AbstractFocusItem extends com.badlogic.gdx.a.a.b.WidgetGroup {

	public AbstractFocusItem(BasePage2 baseGdxPage) {
		super(baseGdxPage);
	}

}
