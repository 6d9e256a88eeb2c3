/*
 * Runs on the libgdx render thread after the config list arrives, picking the recommend entry and
 * the channel entry with order 1 and pointing the matching cards at their cover images.
 */
package com.prirofen.tuzi3.page.index;

class ApplyConfigTask implements Runnable {

	final TudanConfigCallback callback;

	ApplyConfigTask(TudanConfigCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.section.recommendConfig = callback.section.findConfig("recommend", 0);
		if (callback.section.recommendConfig != null) {
			callback.section.recommendCard.setImageUrl(callback.section.recommendConfig.getCover());
		}
		callback.section.channelConfig = callback.section.findConfig("channel", 1);
		if (callback.section.channelConfig != null) {
			callback.section.channelCard.setImageUrl(callback.section.channelConfig.getCover());
		}
	}

}
