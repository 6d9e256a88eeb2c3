/*
 * Supplies a GridView with one CompactSortItem per TypeModel. Each item's label is fully opaque
 * while focused and dimmed to alpha 0.6 otherwise, through this adapter acting as the focus
 * listener.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.TypeModel;

import java.util.List;

public class TypeListAdapter extends PageItemBase implements ActorStateListener{
	private BasePage2 context;

	/**
	 * Must be non-null, because getCount calls size() on it directly.
	 */
	private final List<TypeModel> types;

	public TypeListAdapter(BasePage2 context, List<TypeModel> types) {
		this.types = types;
		this.context = context;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor convertView) {
		CompactSortItem view;
		// A recycled convertView is cast, so it must be a CompactSortItem. Reused views get their
		// focus listener and type set again below.
		if(convertView == null){
			view = new CompactSortItem(context);
		}
		else{
			view = (CompactSortItem) convertView;
		}
		view.setFocusListener(this);
		view.setType(types.get(position));
		return view;
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor,
			boolean focused) {
		// The cast holds for the views this adapter registers on, since getView only creates or
		// reuses CompactSortItem views.
		if(focused){
			((CompactSortItem) actor).getLabel().setAlpha(1);
		}else{
			((CompactSortItem) actor).getLabel().setAlpha(0.6f);

		}
	}

}
