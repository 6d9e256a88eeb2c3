/*
 * Worker-thread job that fetches favourite states for the comma-joined vid lists built by
 * loadUserInfo and merges them into the page.
 */
package com.prirofen.tuzi3.page.billboard;

import android.text.TextUtils;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;

import java.util.HashMap;

class FavLoadTask implements Runnable {

	final BillboardPage2 page;
	private final StringBuilder vids;
	private final StringBuilder tudanVids;

	FavLoadTask(final BillboardPage2 page, final StringBuilder vids,final StringBuilder tm) {
		this.page = page;
		this.vids = vids;
		this.tudanVids = tm;
	}

	@Override
	public void run() {
		// Regular vids are queried with "1" and tudan vids with "3", and an empty list skips its
		// request. Results are merged only after both calls succeed, so a DataException leaves
		// favStates untouched and applyFavStates uncalled.
		try {
			HashMap datas = new HashMap();
        	if(!TextUtils.isEmpty(vids.toString())){
        		datas = new TuziApiClient().getMediaUserStatuses(vids.toString(),"1");
        	}
        	HashMap tudanDatas = new HashMap();
        	if(!TextUtils.isEmpty(tudanVids.toString())){
        		tudanDatas = new TuziApiClient().getMediaUserStatuses(tudanVids.toString(),"3");
        	}
			page.favStates.putAll(datas);
			page.favStates.putAll(tudanDatas);
			page.applyFavStates();
		} catch (DataException e) {
			e.printStackTrace();
		}
	}

}
