/*
 * Runs one HTTP request off the main thread and logs the first returned string once it finishes.
 */
package com.prirofen.tvplayer.util;

import android.content.Context;
import android.os.AsyncTask;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.data.HttpsUtils;

// Posts the statistics arguments to the given address in the background.
final class TongjiTask extends AsyncTask<Void,Void,String> {
	private static final String TAG = "PlayerTongjiUtil";
	final Context context;
	final String url;
	final String args;
	public TongjiTask(Context context, String url,String args){
		this.context = context;
		this.url = url;
		this.args = args;
	}
	@Override
	protected String doInBackground(Void... params) {
		HttpsUtils httpsUtils = new HttpsUtils(context);
		try {
			// Yields the first array element. It yields null when the array is null or empty or
			// when the call throws.
			String []jsonData = httpsUtils.getJsonData(url, args, "POST");
			if(jsonData != null && jsonData.length > 0){
				return jsonData[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// Runs on the main thread and logs the result, null included.
		Logger.verbose(TAG, "onPostExecute result is " + result);
		super.onPostExecute(result);
	}
	
}
