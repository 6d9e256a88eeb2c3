/*
 * Each message clears the queue, schedules the next one in 30 seconds, then starts a request, so
 * at most one refresh stays pending until RecommendDataCallback clears it.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirofen.lib.log.Logger;

class RefreshHandler extends Handler {
	final IndexPage2 page;

	public RefreshHandler(IndexPage2 page, Looper looper) {
		super(looper);
		this.page = page;
	}

	@Override
	public void dispatchMessage(Message msg) {
		Logger.d("Handler", "幻灯片开始拉数据");
		Logger.d("Handler", "幻灯片拉数据结束");
		removeCallbacksAndMessages(null);
		sendEmptyMessageDelayed(1, 30000);
		page.requestRecommend();
		super.dispatchMessage(msg);
	}

}
