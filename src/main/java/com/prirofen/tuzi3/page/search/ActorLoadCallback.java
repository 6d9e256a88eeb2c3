/*
 * Receives actor-list responses for ActorPageLoader and feeds them to the paging DataCallback.
 * Along the way it writes result state into SearchPage2 (mediaOffset, friendNeedsReload,
 * actorIndex) and shows the empty hint when page 1 of tab 2 has nothing. After a successful
 * delivery it posts ActorCountUpdater to refresh the label and the tab counts.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.model.vo.VoSearchActorModels;

import java.util.ArrayList;

class ActorLoadCallback implements TypedCallback<VoSearchActorModels> {
	final ActorPageLoader parent;
	/**
	 * Page number this callback answers; only page 1 resets actorIndex or can show the empty hint.
	 */
	private final int pageIndex;
	private final DataCallback callback;

	ActorLoadCallback(final ActorPageLoader parent, final int pageIndex,
			final DataCallback callback) {
		this.parent = parent;
		this.pageIndex = pageIndex;
		this.callback = callback;
	}

	@Override
	public void onError(DataException reason) {
		// A failed first page is delivered as an empty list instead of a failure; later pages
		// report onDataObtainedFailed.
		if (pageIndex == 1) {
			callback.onDataObtained(pageIndex, new ArrayList<ActorModel>());
		} else {
			callback.onDataObtainedFailed(pageIndex);
		}
		// The empty hint needs all three conditions: no items already shown, page 1, and
		// currentTab equal to 2.
		if (parent.parent.actorList.getItems().size() <= 0 && pageIndex == 1
				&& parent.parent.currentTab == 2) {
			parent.parent.showEmptyHint(true, 0);
		}
		reason.showError();
	}

	@Override
	public void onSuccess(Object tag, VoSearchActorModels t) {
		// The loader sets playlistKeyword just before each request and passes it as the tag. A
		// response tagged with another keyword is dropped without any callback.
		if (!parent.parent.playlistKeyword.equals(tag)) {
			return;
		}
		// A null body also returns without calling the DataCallback.
		if (t == null) {
			return;
		}
		int statusCode = t.getStatus();
		// Any status other than 200 is treated as an empty page, with the same empty-hint rule as
		// onError but without showing an error.
		if (statusCode != 200) {
			callback.onDataObtained(pageIndex, new ArrayList<ActorModel>());
			if (parent.parent.actorList.getItems().size() <= 0 && pageIndex == 1
					&& parent.parent.currentTab == 2) {
				parent.parent.showEmptyHint(true, 0);
			}
			return;
		}

		// The total is stored before delivery, and ActorCountUpdater later reads it for the label.
		parent.parent.mediaOffset = t.getData().getTotal();
		parent.parent.friendNeedsReload = true;
		if (parent.parent.mediaOffset <= 0 && pageIndex == 1
				&& parent.parent.currentTab == 2) {
			parent.parent.showEmptyHint(true, 0);
		}
		if (pageIndex == 1) {
			if (parent.parent.keyboardFocused) {
				parent.parent.actorIndex = 0;
			} else {
				// On page 1 without keyboard focus, actorIndex becomes the smaller of the list
				// size and 2. A 5-item list gives 2, a 1-item list gives 1, and a null list gives
				// 0.
				parent.parent.actorIndex = t.getData().getList() == null ? 0
						: 2 >= t.getData().getList().size() ? t
						.getData().getList().size()
						: 2;
			}
		}
		// A null or empty list is delivered as a new empty list, so the callback never receives
		// null.
		if (t.getData().getList() != null && t.getData().getList().size() > 0) {
			callback.onDataObtained(pageIndex, t.getData().getList());
		} else {
			callback.onDataObtained(pageIndex, new ArrayList<ActorModel>());
		}

		// Runs on the libGDX thread after data delivery, reading the same response t.
		Gdx.app.postRunnable(new ActorCountUpdater(this, t));

	};
}
