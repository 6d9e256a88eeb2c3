package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * Subclasses give the item count and the view for each index.
 */
public abstract class ItemAdapter {

	public abstract int getCount();
	
	public abstract b_2 getView(int index,b_2 convertView);
}
