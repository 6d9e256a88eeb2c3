/*
 * A detail view whose content panel is a large or small stats bar, and which shows only the first
 * detail page instead of scrolling sections.
 */
package com.prirofen.tuzi3.page.detail;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.page.detail.data.MediaDetailBase;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.page.detail.panel.MediaStatsLargeBar;
import com.prirofen.tuzi3.page.detail.panel.MediaStatsSmallBar;

import java.util.List;

public class MediaDetailVariantView extends MediaDetailBaseView {
	private boolean large = true;

	public MediaDetailVariantView(String filmID, BasePage2 page,
			MediaDetailBase presenter_, boolean isLarge) {
		super(page, presenter_);
		// The field initializer runs after the base constructor, so large is set only from here.
		// initContent reads it right after.
		large = isLarge;
		initContent(filmID);
	}

	private void initContent(String filmID) {
		if (large) {
			contentView = new MediaStatsLargeBar(host);
			contentView.a_(0.0F, 570.0F);
			c(contentView);
		} else {
			contentView = new MediaStatsSmallBar(host);
			contentView.a_(130.0F, 570.0F);
			c(contentView);
		}

	}

	@Override
	public void focusItems(List<DetailPageBase> pages) {
		if (pages != null && pages.size() > 0) {
			// The bound of 1 keeps just the first page; the others are ignored, and no tab gets
			// selected.
			for (int i = 0; i < 1 && i < pages.size(); i++) {
				c(pages.get(i));
			}
		}
	}
}
