/*
 * Handles the reply to one keyword video search page issued by VideoKeywordLoader. It keeps only
 * replies whose tag matches searchPage.playlistKeyword and stores the total in friendOffset. It
 * sets the starting mediaIndex and marks items with vtype "1" when a category is chosen. It passes
 * the list to the paging listener and posts VideoKeywordCountsTask. Errors and non-200 statuses
 * still answer the listener. They show the empty hint only for page 1 on the video tab (currentTab
 * 0).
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

class VideoKeywordLoadCallback implements
		TypedCallback<VoSearchVideoModels> {
	final VideoKeywordLoader loader;
	private final DataCallback listener;
	/**
	 * Page answered; page 1 drives the index reset, the empty-result-on-error choice and the empty
	 * hint.
	 */
	private final int pageNo;

	VideoKeywordLoadCallback(VideoKeywordLoader loader, int pageNo, DataCallback listener) {
		this.loader = loader;
		this.pageNo = pageNo;
		this.listener = listener;
	}

	@Override
	public void onError(DataException exception) {
		exception.showError();
		// On page 1 an error delivers an empty list; on later pages onDataObtainedFailed is
		// called.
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
			// A null reply makes no listener call.
			if (models != null) {
				if (models.getStatus() == 200) {

					if (pageNo == 1) {
						if (loader.searchPage.keyboardFocused) {
							loader.searchPage.mediaIndex = 0;
						} else {
							// Starting index is the list size capped at 2: five items give 2, one
							// gives 1, a null or empty list gives 0. With keyboard focus it is 0.
							loader.searchPage.mediaIndex = (models.getData().getList() == null ? 0
									: 2 < models
									.getData().getList().size() ? 2 : models
									.getData().getList().size());
						}
					}
					loader.searchPage.friendOffset = models.getData().getTotal();
					loader.searchPage.mediaNeedsReload = false;
					// The hint's second argument is 1 when the keyword is empty, otherwise 0.
					if (loader.searchPage.friendOffset <= 0 && pageNo == 1&&loader.searchPage.currentTab == 0) {
						if (loader.searchPage.keyword.equals("")) {
							loader.searchPage.showEmptyHint(true, 1);
						} else {
							loader.searchPage.showEmptyHint(true, 0);
						}
					}
					// TextUtils.isEmpty is true for both null and empty strings, so items keep
					// their own vtype unless a category id is set.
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
					// postRunnable moves the counts update onto the libGDX render thread.
					Gdx.app.postRunnable(new VideoKeywordCountsTask(this, models));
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
