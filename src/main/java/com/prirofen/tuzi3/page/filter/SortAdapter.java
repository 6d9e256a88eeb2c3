/*
 * Adapter that supplies SortItem rows for a list of TypeModels and reuses a passed-in view when
 * one is given. As its rows' focus listener, it sets each label's alpha to 1.0 on gaining focus
 * and to 0.6 on losing it.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.TypeModel;

import java.util.List;

public class SortAdapter extends PageItemBase implements ActorStateListener {

	private final List<TypeModel> types;

	private BasePage2 context;

	public SortAdapter(BasePage2 context, List<TypeModel> types) {
		this.types = types;
		this.context = context;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public com.badlogic.gdx.a.a.Actor getView(int index, com.badlogic.gdx.a.a.Actor convert) {
		SortItem item = null;
		if (convert == null) {
			item = new SortItem(context);
		} else {
			// A recycled view must be a SortItem, or this cast throws.
			item = (SortItem) convert;
		}
		item.setFocusListener(this);
		item.setType(types.get(index));
		return item;
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean gainFocus) {
		if (gainFocus) {
			((SortItem) actor).getLabel().setAlpha(1.0F);
		} else {
			((SortItem) actor).getLabel().setAlpha(0.6F);
		}
	}
}
