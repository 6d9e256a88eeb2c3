/*
 * Adapter for RelativeActorsMediaView's grid. Its item count is selectedIndex, which
 * VideoPageCallback sets to the server's total. Each view reuses the MediaListBigCard passed in,
 * or creates one when none is given.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.MediaListBigCard;

class MediaItemAdapter extends PagingAdapter<MediaListModel> {
	
	final RelativeActorsMediaView owner;

	MediaItemAdapter(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public int getCount() {
		return owner.selectedIndex;
	}

	public com.badlogic.gdx.a.a.Actor getItemView(int position, com.badlogic.gdx.a.a.Actor convertView) {
		MediaListBigCard mediaListBigCard;
		if (convertView == null)
			mediaListBigCard = new MediaListBigCard(owner.getResources());
		else
			mediaListBigCard = (MediaListBigCard) convertView;
		mediaListBigCard.onSwipeEnd();
		mediaListBigCard.bindModel(owner.mediaList
				.measureGrid().get(position));
		return mediaListBigCard;
	}
}
