/*
 * When a media card in the list gains focus, this opens that item's detail page. The item's vid
 * goes into a Bundle, and the vtype picks which page class is started.
 */
package com.prirofen.tuzi3.page.search;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.widgets.card.SmallMediaListCard;

class MediaItemClickListener implements ChildFocusHandler {
	final SearchPage2 parent;

	MediaItemClickListener(final SearchPage2 parent) {
		this.parent = parent;
	}

	@Override
	public void onChildFocus(Actor child, int itemIndex,
			AbsListView2 viewGroup) {
		// Cast assumes every child of this list is a SmallMediaListCard; any other actor throws
		// ClassCastException.
		SmallMediaListCard mView = (SmallMediaListCard) child;
		MediaListModel vo = mView.getModel();
		// A card with no model, or a model with no vid, shows an error toast and opens nothing.
		if (vo == null) {
			Utils.showToast(Tuzi3App.getResString(R.string.settings_unknow_error));
			return;
		}
		if (vo.getVid() == null) {
			Utils.showToast(Tuzi3App.getResString(R.string.settings_unknow_error));
			return;
		}
		Bundle state = new Bundle();
		// The target detail page reads the id under the "mediaId" key.
		state.putString("mediaId", vo.getVid());
		// Only vtype "3" opens MediaDetailForTudanPage. Every other value, null included, opens
		// MediaDetailPage, because "3".equals(null) is false.
		if ("3".equals(vo.getVtype()))
			parent
					.getPage()
					.startPageWithArgs(MediaDetailForTudanPage.class, state);
		else
			parent
					.getPage()
					.startPageWithArgs(MediaDetailPage.class, state);
	}
}
