/*
 * Opens MediaDetailPage for the chosen item in RelativeActorsMediaView's grid, passing the item's
 * vid under the key mediaId.
 */
package com.prirofen.tuzi3.page.actor;

import android.os.Bundle;

import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;

class MediaItemClickListener implements ChildFocusHandler {
	
	final RelativeActorsMediaView owner;

	MediaItemClickListener(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public void onChildFocus(com.badlogic.gdx.a.a.Actor childView, int position,
			AbsListView2 parentView) {
		// Position indexes the grid's loaded data, so it must fall within pages already fetched.
		MediaListModel model = owner.mediaList.measureGrid()
				.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("mediaId", model.getVid());
		owner.getResources().startPageWithArgs(MediaDetailPage.class, bundle);
	}
}
