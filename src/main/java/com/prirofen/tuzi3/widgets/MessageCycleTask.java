/*
 * Runs once per slide pass started by RecommendMsgView.showMessages and shows the grouped item for
 * that pass. Its count fills the label text. A changed avatar key becomes currentKey and starts a
 * PixmapTextureLoader load with the view as listener.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.texture.PixmapTextureLoader;

import java.util.ArrayList;

class MessageCycleTask implements Runnable {
	private final ArrayList messages;
	final RecommendMsgView recommendMsgView;

	MessageCycleTask(RecommendMsgView recommendMsgView, ArrayList messages) {
		this.recommendMsgView = recommendMsgView;
		this.messages = messages;
	}

	@Override
	public void run() {

		// Incremented before use, so pass n reads item n - 1; showMessages resets the counter to 0
		// before the passes begin.
		recommendMsgView.cycleCount++;
		try {
			recommendMsgView.messageLabel
					.setText((CharSequence) recommendMsgView.buildRecommendText(((RecommendItem) messages
							.get(recommendMsgView.cycleCount - 1)).getCount()));

			if (!recommendMsgView.currentKey
					.equals(((RecommendItem) messages
							.get(recommendMsgView.cycleCount - 1))
							.getMessage())) {
				recommendMsgView.currentKey = ((RecommendItem) messages
						.get(recommendMsgView.cycleCount - 1)).getMessage();
				PixmapTextureLoader loaderBase = new PixmapTextureLoader(
						recommendMsgView.getResources());
				loaderBase
						.loadSimple(recommendMsgView.currentKey, "msg", true, -1,
								recommendMsgView);
			}
		} catch (Exception e) {
		}
	}
}
