/*
 * Abstract source of an item count and an actor for each index.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public abstract class ItemAdapter {

	public abstract int getCount();
	
	public abstract Actor getView(int index,Actor convertView);
}
