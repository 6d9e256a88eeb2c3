/*
 * Handles the playable-source list for a station. It keeps the list on the owner and refreshes the
 * source menu. When the current source does not belong to that station, it picks one and starts
 * playback. An error or an empty reply clears the list and the menu.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.text.TextUtils;

import com.prirofen.tuzi.live.data.db.model.DBPlayHistoryInfo;
import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.StatusModel;

class UrlListCallback implements
		ResultCallback<StatusModel<PageModel<ProgramUrlModel>>> {
	final LivePlayerController owner;

	UrlListCallback(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onError(ApiException e) {
		e.printStackTrace();
		owner.programUrls = null;
		if (owner.sourceMenu != null) {
			owner.sourceMenu.clearPrograms();
			owner.sourceMenu.setProgramUrls(owner.programUrls);
		}
	}

	@Override
	public void onSuccess(Object tag, StatusModel<PageModel<ProgramUrlModel>> model) {
		if ((model != null) && (model.getData() != null) && (model.getData().getList() != null)
				&& (model.getData().getList().size() > 0)) {
			// The request tag carries the channel id; a reply with an empty id, or with an id
			// other than the current station's, is dropped.
			String channelId = (String) tag;
			if (TextUtils.isEmpty(channelId))
				return;
			if (owner.currentStation != null
					&& !channelId.equals(owner.currentStation.getId()))
				return;
			owner.programUrls = model.getData().getList();
			if (owner.sourceMenu != null) {
				owner.sourceMenu.clearPrograms();
				owner.sourceMenu.setProgramUrls(owner.programUrls);
			}
			// A new source is chosen only when none is set or the current one's lid names another
			// channel, so a repeat reply for the same channel keeps playing.
			if (owner.currentUrl == null
					|| (!channelId.equals(owner.currentUrl.getLid()))) {

				// Example: a saved url id of b among sources a, b and c selects b; with no history
				// or no match, a is used.
				if ((owner.programUrls != null) && (owner.programUrls.size() > 0) && (owner.currentStation != null)) {
					// prefer the source last played for this channel, else the first one
					DBPlayHistoryInfo historyInfo = owner.cacheManager.getPlayHistory(owner.currentStation.getId());
					// If the saved url id matches no source, the first source is used.
					owner.currentUrl = null;
					if (historyInfo != null && !TextUtils.isEmpty(historyInfo.getUrlId())) {
						for (ProgramUrlModel urlModel : owner.programUrls) {
							if(historyInfo.getUrlId().equals(urlModel.getId())){
								owner.currentUrl = urlModel;
								owner.currentUrl.setSelected(true);
								break;
							}
						}
					}
					if (owner.currentUrl == null) {
						owner.currentUrl = owner.programUrls.get(0);
						owner.currentUrl.setSelected(true);
					}
				}
				if (owner.sourceMenu != null)
					owner.sourceMenu.selectProgramUrl(owner.currentUrl);
				if (owner.infoBar!= null)
					owner.infoBar.setProgramUrl(owner.currentUrl);
				owner.playUrl(owner.currentUrl);
			}
		} else {
			// With nothing playing, the user gets a no-source toast and the loading state is
			// turned off.
			if (owner.currentUrl == null) {
				Utils.showToast("没有可以播放的源!");
				owner.setLoading(false);
			}
			owner.programUrls = null;
			if (owner.sourceMenu != null) {
				owner.sourceMenu.clearPrograms();
				owner.sourceMenu.setProgramUrls(owner.programUrls);
			}
		}
	}
}
