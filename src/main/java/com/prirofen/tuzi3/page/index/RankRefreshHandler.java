/*
 * Drives the periodic ranking reload on the main looper.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirofen.tuzi3.data.TuziApiClient;

class RankRefreshHandler extends Handler {
	
	final RankCarousel carousel;

	public RankRefreshHandler(RankCarousel carousel, Looper looper) {
		super(looper);
		this.carousel = carousel;
	}
	
	
	@Override
	public void dispatchMessage(Message msg) {
		// Each dispatched message clears the queue, schedules the next message 30 seconds later
		// and starts a load. The loop therefore repeats until a load succeeds and RankDataCallback
		// removes the pending message.
		removeCallbacksAndMessages(null);
		sendEmptyMessageDelayed(1,30*1000);
		TuziApiClient mApiClient = new TuziApiClient();
		mApiClient.loadRankIndex(carousel.idList.toString(), new RankDataCallback(this), "");
		super.dispatchMessage(msg);
	}
}
