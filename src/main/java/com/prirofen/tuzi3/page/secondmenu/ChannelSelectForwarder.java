/*
 * Passes a four-type selection on to the listener held by a SecondMenuRootView3, reading that
 * field at call time and dropping the event while it is null.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.page.filter.SortChangeListener;

class ChannelSelectForwarder implements SortChangeListener {
	final SecondMenuRootView3 view;

	ChannelSelectForwarder(SecondMenuRootView3 view) {
		this.view = view;
	}

	@Override
	public void onTypesSelected(TypeModel type1, TypeModel type2,
			TypeModel type3, TypeModel type4) {
		if (view.listener != null) {
			view.listener.onTypesSelected(type1, type2, type3, type4);
		}
	}
}
