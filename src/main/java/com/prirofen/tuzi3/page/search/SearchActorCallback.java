/*
 * Receives keyword actor-search responses for SearchActorPageLoader and passes them to the paging
 * DataCallback. It also stores mediaOffset, friendNeedsReload and actorIndex on SearchPage2 and
 * shows the empty hint for an empty page 1 on tab 2. After delivery it posts
 * SearchActorCountUpdater to the libGDX thread to refresh the counts.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.model.vo.VoSearchActorModels;

import java.util.ArrayList;

class SearchActorCallback implements TypedCallback<VoSearchActorModels> {
	final SearchActorPageLoader parent;
	/**
	 * Page number this callback answers; only page 1 resets actorIndex or triggers the empty hint.
	 */
	private final int pageIndex;
	private final DataCallback callback;

	SearchActorCallback(final SearchActorPageLoader parent,
			final int pageIndex, final DataCallback callback) {
		this.parent = parent;
		this.pageIndex = pageIndex;
		this.callback = callback;
	}

	@Override
	public void onError(DataException reason) {
		// A failed first page becomes an empty list so the list stays usable; a failure on a later
		// page is reported as such.
		if (pageIndex == 1) {
			callback.onDataObtained(pageIndex, new ArrayList<ActorModel>());
		} else {
			callback.onDataObtainedFailed(pageIndex);
		}
		// Shows the empty hint only when nothing is already listed, this is page 1 and tab 2 is
		// current.
		if (parent.parent.actorList.getItems().size() <= 0 && pageIndex == 1
				&& parent.parent.currentTab == 2) {
			parent.parent.showEmptyHint(true, 0);
		}
		reason.showError();
	}

	@Override
	public void onSuccess(Object tag, VoSearchActorModels t) {
		// Drops a response whose tag differs from the playlistKeyword set by the latest request,
		// so results for a previous keyword never reach the list.
		if (!parent.parent.playlistKeyword.equals(tag)) {
			return;
		}
		// A null body is ignored without notifying the callback, so that page gets no answer.
		if (t == null) {
			return;
		}
		int statusCode = t.getStatus();
		// A non-200 status is delivered as an empty page without showing an error.
		if (statusCode != 200) {
			callback.onDataObtained(pageIndex, new ArrayList<ActorModel>());
			if (parent.parent.actorList.getItems().size() <= 0 && pageIndex == 1
					&& parent.parent.currentTab == 2) {
				parent.parent.showEmptyHint(true, 0);
			}
			return;
		}

		// Stored before the count updater is posted, which reads it for the label text.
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
				// actorIndex is capped at 2: 4 items give 2, 2 give 2, 1 gives 1, and a null list
				// gives 0; with keyboard focus it is always 0.
				parent.parent.actorIndex = t.getData().getList() == null ? 0
						: 2 >= t.getData().getList().size() ? t
						.getData().getList().size()
						: 2;
			}
		}
		// Null or empty lists are replaced by a new empty list before delivery.
		if (t.getData().getList() != null && t.getData().getList().size() > 0) {
			callback.onDataObtained(pageIndex, t.getData().getList());
		} else {
			callback.onDataObtained(pageIndex, new ArrayList<ActorModel>());
		}

		Gdx.app.postRunnable(new SearchActorCountUpdater(this, t));

	};
}
