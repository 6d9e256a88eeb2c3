/*
 * Handles the reply to one playlist page request for owner, and shares the page state that
 * owner.page exposes. It drops replies whose tag differs from playlistKeyword and stores the total
 * and starting index. It passes the list to the paging listener, then decides on the empty hint,
 * marks items with vtype "3" and posts TudanFirstCountsTask for the tab counts. Errors and non-200
 * statuses still answer the listener, with the empty hint only for page 1 on the playlist tab
 * (currentTab 3).
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

import java.util.ArrayList;

class TudanPageCallback implements TypedCallback<VoSearchVideoModels> {
	final SearchPlaylistLoader owner;
	private final DataCallback listener;
	/**
	 * Page answered; only page 1 resets the index, turns an error into an empty result and can
	 * show the empty hint.
	 */
	private final int pageNo;

	TudanPageCallback(SearchPlaylistLoader searchPlaylistLoader, int pageNo, DataCallback listener) {
		this.owner = searchPlaylistLoader;
		this.pageNo = pageNo;
		this.listener = listener;
	}

	@Override
	public void onError(DataException exception) {
		exception.showError();
		// Page 1 errors still deliver an empty list; later pages call onDataObtainedFailed.
		if (pageNo == 1) {
			listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
		} else {
			listener.onDataObtainedFailed(pageNo);
		}
		if (owner.page.tudanList.getItems().size() <= 0 && pageNo == 1&&owner.page.currentTab ==3) {
			owner.page.showEmptyHint(true, 0);
		}
	}

	@Override
	public void onSuccess(Object tag, final VoSearchVideoModels models) {
		// responses tagged with an older request key are ignored
		if (owner.page.playlistKeyword.equals(tag)) {
			// Null replies make no listener call.
			if (models != null) {
				if (models.getStatus() == 200) {

					if (pageNo == 1) {
						if (owner.page.keyboardFocused) {
							owner.page.tudanIndex = 0;
						} else {
							// Starting index is min(list size, 1), and 0 for a null list: three
							// items give 1, none gives 0. With keyboard focus it is 0.
							owner.page.tudanIndex = (models.getData().getList() == null ? 0
									: 1 < models.getData().getList().size() ? 1
									: models.getData().getList().size());
						}
					}
					// tudanOffset holds the server total that TudanFirstCountsTask shows in the
					// label.
					owner.page.tudanOffset = models.getData().getTotal();
					owner.page.actorNeedsReload = false;
					if ((models.getData().getList() != null)&&(models.getData().getList().size() > 0)) {
						listener.onDataObtained(pageNo, models.getData().getList());
					} else {
						listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
					}

					// Here the hint is decided after the listener call, from the total rather than
					// the list size. The second argument is 1 for an empty keyword, else 0.
					if (owner.page.tudanOffset <= 0&&pageNo == 1&&owner.page.currentTab == 3) {
						if (owner.page.keyword.equals("")) {
							owner.page.showEmptyHint(true, 1);
						} else {
							owner.page.showEmptyHint(true, 0);
						}
					}
					
					if (models.getData().getList() != null) {
						for (int i = 0; i < models.getData().getList().size(); i++) {
							models.getData().getList().get(i).setVtype("3");
						}
					}
					
					// Queued with postRunnable so the label and tabBar updates run on the libGDX
					// render thread.
					Gdx.app.postRunnable(new TudanFirstCountsTask(this, models));
				} else {
					listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
					if (owner.page.tudanList.getItems().size() <= 0 && pageNo == 1&&owner.page.currentTab ==3) {
						owner.page.showEmptyHint(true, 0);
					}
				}
			}
		}
	}

}
