/*
 * Returns the model's real URL unchanged as a one-element array, or null when the model has none.
 * Nothing is downloaded or run.
 */
package com.prirofen.tuzi.live.lib.url;

import android.content.Context;

import com.prirofen.tuzi.live.model.TuziLiveRealUrlModel;
import com.prirofen.lib.log.Logger;

public class NormalUrlProducer extends BaseUrlProducer {

	private static final String TAG = "LiveUrlProducer";

	public NormalUrlProducer(Context context, TuziLiveRealUrlModel model) {
		super(context, model);
	}
	
	public String[] getNormalUrls() {
		TuziLiveRealUrlModel model = getModel();
		String realUrl = model.getRealUrl();
		Logger.debug(TAG, "getNormalUrl result is " + realUrl);
		if (realUrl != null) {
			return new String[]{realUrl};
		}
		return null;
	}
	
}
