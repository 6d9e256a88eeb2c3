package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.PreferenceDataManager;
import com.prirofen.tuzi3.page.BasePage;

public class TestAsyncFavouritePage extends BasePage{
	PreferenceDataManager cacheStore;

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		try {
			
			cacheStore = new PreferenceDataManager();
			long total = cacheStore.getCacheSize();
			if (total > 0){
				String mediaIds = cacheStore.joinMediaIds();
				AsyncFavouriteTask asyncFavouriteTask = new AsyncFavouriteTask(this, mediaIds);
				asyncFavouriteTask.start();
			}
		} catch (DataException e){
			e.printStackTrace();
		}
	}
	
}
