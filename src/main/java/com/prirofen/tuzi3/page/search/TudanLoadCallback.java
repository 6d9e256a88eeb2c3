/*
 * Handles the reply to one playlist page request issued by TudanLoader. A reply passes only if its
 * tag still equals searchPage.playlistKeyword. It then records the server total and the starting
 * index on the page and marks each item with vtype "3". It hands the list to the paging listener
 * and posts TudanLoadCountsTask to update the tab counts. Errors and non-200 statuses still call
 * the listener. They may also show the empty hint when the playlist tab (currentTab 3) has no
 * items.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

import java.util.ArrayList;

class TudanLoadCallback implements
		TypedCallback<VoSearchVideoModels> {
	final TudanLoader loader;
	private final DataCallback listener;
	/**
	 * Page this callback answers; page 1 alone triggers the empty-list reply on error, the index
	 * reset and the empty hint.
	 */
	private final int pageNo;

	TudanLoadCallback(TudanLoader loader, int pageNo, DataCallback listener) {
		this.loader = loader;
		this.pageNo = pageNo;
		this.listener = listener;
	}

	@Override
	public void onError(DataException exception) {
		exception.showError();
		// On page 1 an error is reported as an empty result; later pages get onDataObtainedFailed
		// instead.
		if (pageNo == 1) {
			listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
		} else {
			listener.onDataObtainedFailed(pageNo);
		}

		if (loader.searchPage.tudanList.getItems().size() <= 0 && pageNo == 1 && loader.searchPage.currentTab ==3) {
			loader.searchPage.showEmptyHint(true, 0);
		}
	}

	@Override
	public void onSuccess(Object tag, final VoSearchVideoModels models) {
		// responses tagged with an older request key are ignored
		if (loader.searchPage.playlistKeyword.equals(tag)) {
			// A null reply leads to no listener call at all.
			if (models != null) {
				if (models.getStatus() == 200) {

					if (pageNo == 1) {
						if (loader.searchPage.keyboardFocused) {
							loader.searchPage.tudanIndex = 0;
						} else {
							// Starting index is the list size capped at 1: a null or empty list
							// gives 0, any longer list gives 1. With keyboard focus it is 0
							// regardless.
							loader.searchPage.tudanIndex = (models.getData().getList() == null ? 0
									: 1 < models
									.getData().getList().size() ? 1
											: models.getData().getList().size());
						}
					}
					// tudanOffset keeps the server total; TudanLoadCountsTask reads it later for
					// the label.
					loader.searchPage.tudanOffset = models.getData().getTotal();
					loader.searchPage.actorNeedsReload = false;
					if (loader.searchPage.tudanOffset <= 0
							&& pageNo == 1&&loader.searchPage.currentTab == 3) {
						// The second argument to showEmptyHint is 1 when the keyword is empty and
						// 0 otherwise.
						if (loader.searchPage.keyword.equals("")) {
							loader.searchPage.showEmptyHint(true, 1);
						} else {
							loader.searchPage.showEmptyHint(true, 0);
						}
					}
					if (models.getData().getList() != null) {
						for (int i = 0; i < models.getData().getList().size(); i++) {
							models.getData().getList().get(i).setVtype("3");
						}
					}

					if ((models.getData().getList() != null)&&(models.getData().getList().size() > 0)) {
						listener.onDataObtained(pageNo, models.getData().getList());
					} else {
						listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
					}

					// postRunnable queues the counts task to run on the libGDX render thread,
					// where the label and tabBar are changed.
					Gdx.app.postRunnable(new TudanLoadCountsTask(this, models));
				} else {
					listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
					if (loader.searchPage.tudanList.getItems().size() <= 0 && pageNo == 1&&loader.searchPage.currentTab ==3) {
						loader.searchPage.showEmptyHint(true, 0);
					}
				}
			}
		}
	}

}
