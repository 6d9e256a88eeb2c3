/*
 * Callback for selection of a nav grid index, with its model, position and actor.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;

public interface IndexSelectListener {
	
	void onIndexSelect(MediaSelectIndexModel selectVO, int realIndex, Actor actor);

}
