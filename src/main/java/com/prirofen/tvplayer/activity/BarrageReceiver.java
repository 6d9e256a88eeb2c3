/*
 * Receives barrage broadcasts and forwards one nested JSON array from the payload to the
 * activity's barrage proxy.
 */
package com.prirofen.tvplayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

class BarrageReceiver extends BroadcastReceiver {
	private final TvPlayerActivity activity;

	BarrageReceiver(TvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.prirofen.addBarrage")) {
			String content = intent.getStringExtra("Barrage");
			try {
				JSONArray jsonArray = new JSONArray(content);
				// the barrage entries sit at index 2 of the payload
				if (jsonArray != null && jsonArray.length() > 2) {
					JSONArray item = jsonArray.getJSONArray(2);
					if (item != null)
						activity.mPlayManager.getBarrageProxy().addBarrage(item.toString());

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A payload that is not a valid JSON array still reaches the proxy, as an empty
				// string.
				activity.mPlayManager.getBarrageProxy().addBarrage("");
			}
		}
	}
}
