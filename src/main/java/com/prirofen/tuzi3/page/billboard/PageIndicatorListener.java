/*
 * On each index change, rankText gets the 1-based index, and totalText gets "/" plus
 * BillboardView's own item count rather than the total argument; index 0 of 12 shows 1 and /12.
 * The callback then receives onItemUnfocused.
 */
package com.prirofen.tuzi3.page.billboard;

class PageIndicatorListener implements CarouselIndexListener {
	final BillboardView owner;

	PageIndicatorListener(BillboardView host) {
		owner = host;
	}

	@Override
	public void onIndexChanged(int i, int max, com.badlogic.gdx.a.a.Actor active) {
		owner.totalText.setText((CharSequence) ("/" + owner.items.size()));
		owner.rankText.setText((CharSequence) (new StringBuilder(String.valueOf(i + 1)))
				.toString());
		if (owner.callback != null)
			owner.callback.onItemUnfocused(i, active);
	}
}
