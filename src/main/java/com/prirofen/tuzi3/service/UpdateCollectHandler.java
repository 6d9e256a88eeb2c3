package com.prirofen.tuzi3.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.util.AccountManager;

class UpdateCollectHandler extends Handler {
	final Tuzi3Service service;

	public UpdateCollectHandler(Tuzi3Service service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void dispatchMessage(Message message) {
		Logger.d(Tuzi3Service.TAG, "start load updatecollect");

		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			try {
				new TuziApiClient().getCollectUpdates(new CollectUpdateCallback(
						this), "");
			} catch (DataException e) {
				e.printStackTrace();
			} finally {
				Logger.d(Tuzi3Service.TAG, "continue");
				removeCallbacksAndMessages(null);
				sendEmptyMessageDelayed(1, 1800000L);
			}
			try {
				new TuziApiClient()
						.getIndexPush(new IndexPushCallback(this));
			} catch (DataException e) {
				e.printStackTrace();
			}
			try {
				new TuziApiClient()
						.getFavoriteList(new FavoriteListCallback(
								this));
			} catch (DataException e) {
				e.printStackTrace();
			}
		} else {
			Tuzi3App.statusCode = "0";
			removeCallbacksAndMessages(null);
			sendEmptyMessageDelayed(1, 1800000L);
		}
	}
}
