/*
 * Supplies an item count and actor views by position; getTotalCount defaults to -1 and getItemType
 * to 0.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public abstract class ActorAdapter {
	
	public abstract int getCount();
	
	public abstract Actor getView(int position, Actor convertView);
	
	public int getTotalCount() {
		return -1;
	}

	public int getItemType(int position) {
		return 0;
	}

	
	
}
