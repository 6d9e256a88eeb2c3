/*
 * Handles the reply to one plain video page request issued by VideoLoader. Only replies whose tag
 * equals searchPage.playlistKeyword are used. It stores the total in friendOffset, picks the
 * starting mediaIndex, marks items with vtype "1" when a category id is set, passes the list to
 * the listener and posts VideoCountsTask. Errors and non-200 statuses still reach the listener.
 * They show the empty hint for page 1 on the video tab (currentTab 0) when the list is empty.
 */
package com.prirofen.tuzi3.page.search;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

import java.util.ArrayList;

class VideoLoadCallback implements
		TypedCallback<VoSearchVideoModels> {
	final VideoLoader loader;
	private final DataCallback listener;
	/**
	 * Page answered; page 1 is the only one that resets the index or shows the empty hint.
	 */
	private final int pageNo;

	VideoLoadCallback(VideoLoader loader, int pageNo, DataCallback listener) {
		this.loader = loader;
		this.pageNo = pageNo;
		this.listener = listener;
	}

	@Override
	public void onError(DataException exception) {
		exception.showError();
		// Page 1 errors become an empty result; later pages get onDataObtainedFailed.
		if (pageNo == 1) {
			listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
		} else {
			listener.onDataObtainedFailed(pageNo);
		}
		if (loader.searchPage.mediaList.getItems().size() <= 0 && pageNo == 1 && loader.searchPage.currentTab ==0) {
			loader.searchPage.showEmptyHint(true, 0);
		}
	}

	@Override
	public void onSuccess(Object tag, final VoSearchVideoModels models) {
		// responses tagged with an older request key are ignored
		if (loader.searchPage.playlistKeyword.equals(tag)) {
			// Null replies produce no listener call.
			if (models != null) {
				if (models.getStatus() == 200) {

					if (pageNo == 1) {
						if (loader.searchPage.keyboardFocused) {
							loader.searchPage.mediaIndex = 0;
						} else {
							// Starting index is min(list size, 2), or 0 for a null list: four
							// items give 2, one item gives 1. Keyboard focus forces 0.
							loader.searchPage.mediaIndex = (models.getData().getList() == null ? 0
									: 2 < models
									.getData().getList().size() ? 2
									: models.getData().getList().size());
						}
					}
					// friendOffset keeps the server total that VideoCountsTask puts into the
					// label.
					loader.searchPage.friendOffset = models.getData().getTotal();
					loader.searchPage.mediaNeedsReload = false;
					if (loader.searchPage.friendOffset <= 0 && pageNo == 1&&loader.searchPage.currentTab == 0) {
						// An empty keyword selects hint style 1, any other keyword style 0.
						if (loader.searchPage.keyword.equals("")) {
							loader.searchPage.showEmptyHint(true, 1);
						} else {
							loader.searchPage.showEmptyHint(true, 0);
						}
					}
					if (!TextUtils.isEmpty(loader.searchPage.currentCategory.id) && models.getData().getList() != null) {
						for (int i = 0; i < models.getData().getList().size(); i++) {
							models.getData().getList().get(i).setVtype("1");
						}
					}

					if ((models.getData().getList() != null)&&(models.getData().getList().size() > 0)) {
						listener.onDataObtained(pageNo, models.getData().getList());
					} else {
						listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
					}
					// Counts are applied on the libGDX render thread through postRunnable.
					Gdx.app.postRunnable(new VideoCountsTask(this, models));
				} else {
					listener.onDataObtained(pageNo, new ArrayList<MediaListModel>());
					if (loader.searchPage.mediaList.getItems().size() <= 0 && pageNo == 1&&loader.searchPage.currentTab == 0) {
						loader.searchPage.showEmptyHint(true, 0);
					}
				}
			}
		}
	}

}
