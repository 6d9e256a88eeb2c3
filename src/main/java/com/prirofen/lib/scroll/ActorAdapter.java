package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

public abstract class ActorAdapter {
	
	public abstract int getCount();
	
	public abstract b_2 getView(int position, b_2 convertView);
	
	/**
	 * Returns -1 unless overridden. getItemType likewise puts every item in type 0.
	 */
	public int getTotalCount() {
		return -1;
	}

	public int getItemType(int position) {
		return 0;
	}

	
	
}
