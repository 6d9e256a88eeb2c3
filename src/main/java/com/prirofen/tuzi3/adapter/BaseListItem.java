/*
 * Abstract WidgetGroup base for list rows; it adds nothing beyond passing the page to WidgetGroup.
 */
package com.prirofen.tuzi3.adapter;

import com.badlogic.gdx.a.a.b.WidgetGroup;
import com.prirofen.lib.gdx.BasePage2;

public abstract class BaseListItem extends WidgetGroup{


	public BaseListItem(BasePage2 target) {
		super(target);
		
	}


}
