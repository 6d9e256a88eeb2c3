/*
 * FocusDispatcher bound to one page, named with a fixed string.
 */
package com.prirofen.lib.gdx;

public class PageInputRouter extends FocusDispatcher {
	
	public PageInputRouter(BasePage2 host) {
		super(host);
		this.setName("根view");
	}
	
	@Override
	public BasePage2 getPage() {
		return super.getPage();
	}
}
