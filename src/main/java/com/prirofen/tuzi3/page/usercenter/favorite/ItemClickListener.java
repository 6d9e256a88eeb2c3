package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.a.a.b_2;

/**
 * Called with the clicked actor and its position in the list.
 */
public interface ItemClickListener {
	public void onItemClick(b_2 actor, int index);
}
