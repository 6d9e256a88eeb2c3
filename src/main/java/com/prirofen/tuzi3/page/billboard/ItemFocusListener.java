/*
 * Forwards carousel item selections to BillboardView's callback as onItemFocused, and does nothing
 * when no callback is set.
 */
package com.prirofen.tuzi3.page.billboard;

class ItemFocusListener implements CarouselItemListener {
	final BillboardView owner;

	ItemFocusListener(BillboardView host) {
		owner = host;
	}

	@Override
	public void onItemChanged(int index, com.badlogic.gdx.a.a.Actor active) {
		if (owner.callback != null)
			owner.callback.onItemFocused(index, active);
	}

}
