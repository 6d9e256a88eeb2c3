/*
 * Control-panel listener that holds the page and defines no methods itself.
 */
package com.prirofen.tuzi3.page.award;

class ShowDetailListener implements AwardControlListener {

	final AwardPage2 page;

	ShowDetailListener(final AwardPage2 page) {
		super();
		this.page = page;
	}

}
