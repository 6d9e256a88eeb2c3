/*
 * Adapter for ActorMediaPage's grid. It reports the page's totalCount as its item count and binds
 * each position's loaded model to a MediaCategoryItem, creating one only when no view is passed in
 * for reuse.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.MediaCategoryItem;

final class MediaListAdapter extends PagingAdapter<MediaListModel> {
	
	final ActorMediaPage owner;

	public MediaListAdapter(ActorMediaPage from) {
		owner = from;
	}

	public int getCount() {
		return owner.totalCount;
	}

	public com.badlogic.gdx.a.a.Actor getItemView(int position, com.badlogic.gdx.a.a.Actor convertView) {
		MediaCategoryItem mediaCategoryItem;
		if (convertView == null)
			mediaCategoryItem = new MediaCategoryItem(owner.getResources());
		else
			mediaCategoryItem = (MediaCategoryItem) convertView;
		mediaCategoryItem.resetContent();
		mediaCategoryItem.bindMedia(owner.list.measureGrid()
				.get(position));
		return mediaCategoryItem;
	}
}
