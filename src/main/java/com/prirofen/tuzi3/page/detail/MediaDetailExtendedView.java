/*
 * A detail view whose content panel is a DetailTitleBar, built after the base views, so showDetail
 * fills that title bar.
 */
package com.prirofen.tuzi3.page.detail;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ItemFocusListener;
import com.prirofen.lib.scroll.SectionChangeListener;
import com.prirofen.tuzi3.page.detail.data.MediaDetailBase;
import com.prirofen.tuzi3.page.detail.panel.DetailTitleBar;

public class MediaDetailExtendedView extends MediaDetailBaseView implements
		SectionChangeListener, ItemFocusListener {

	public MediaDetailExtendedView(BasePage2 page, MediaDetailBase presenter_) {
		super(page, presenter_);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// host is already set here, because the base constructor assigns it before calling
		// initViews.
		contentView = new DetailTitleBar(host);
		contentView.a_(130.0F,616.0F);
		c(contentView);
	}
}
