package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.VoVideoChannelModels;

/**
 * Applies a channel load result. Any status other than 200 leaves the view unchanged, loading
 * indicator included.
 */
class ChannelListUpdater implements Runnable {
	final SecondMenuRootView2 outer;
	private final VoVideoChannelModels models;
	private final Object requestTag;

	ChannelListUpdater(SecondMenuRootView2 rootView, VoVideoChannelModels data, Object tag) {
		outer = rootView;
		models = data;
		requestTag = tag;
	}

	@Override
	public void run() {
		if (models.getStatus() == 200) {
			if (outer.channelListener != null) {
				outer.channelListener.onSuccess(requestTag, models);
			}
			Logger.debug("test", "data is \t" + models);
			outer.loadingView.a_(false);
			// The all entry is inserted at index 0 of the response's own list, in place, and the
			// topic entry after it when the category has topics.
			outer.channels = models.getData().getList();
			if (models.getData().channelHasTopic()) {
				ChannelMediaModel topicChannel = new ChannelMediaModel();
				topicChannel.setChannel("CATEGORY_ID");
				topicChannel.setName("专题");
				outer.channels.add(0, topicChannel);
			}
			outer.addAllChannelItem();
			outer.channels.add(0, outer.allChannel);
			outer.channelAdapter = new ChannelMediaAdapter(
					outer.getResources(), outer.channels);
			outer.channelList.setAdapter(outer.channelAdapter);
			outer.restoreHistoryFocus();
			// show the down arrow only when the items are taller than the list area
			if (outer.channels.size() * 70 > 460) {
				outer.downIcon.a_(true);
			} else {
				outer.downIcon.a_(false);
			}
		}

	}
}
