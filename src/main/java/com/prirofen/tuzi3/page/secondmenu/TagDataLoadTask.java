/*
 * Runnable that applies a tag response to a SecondMenuRootView3, but only when the status is 200;
 * any other status changes nothing. It calls tagsCallback, hides the hint, prepends allChannel to
 * the returned list, installs a new ChannelMediaAdapter, and sets the down icon from the row
 * count.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;

class TagDataLoadTask implements Runnable {
	
	final SecondMenuRootView3 view;
	private final VoTudanTagModels tagModels;
	private final Object requestTag;

	TagDataLoadTask(SecondMenuRootView3 view, VoTudanTagModels tagModels, Object requestTag) {
		this.view = view;
		this.tagModels = tagModels;
		this.requestTag = requestTag;
	}

	@Override
	public void run() {
		if (tagModels.getStatus()==200) {
			if (view.tagsCallback != null) {
				view.tagsCallback.onSuccess(requestTag, tagModels);
			}
			Logger.debug("test","data is \t"+ tagModels);
			view.hintView.a_(false);
			// The view keeps the response's own list, which the next line changes in place.
			view.channels = tagModels.getData().getList();

			view.setAllChannel();
			// allChannel goes in at index 0, so the list is never empty when ChannelMediaAdapter
			// marks its final entry.
			view.channels.add(0, view.allChannel);

			view.menuPanel = new ChannelMediaAdapter(view.getResources(),view.channels);
			view.tagList.setAdapter(view.menuPanel);
			// show the scroll hint when the 70px rows overflow the 380px list
			if (view.channels.size() * 70 > 380) {
				view.downIcon.a_(true);
			}else {
				view.downIcon.a_(false);
			}
		}
	}
}
