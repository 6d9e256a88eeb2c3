/*
 * Holds the stage-photo strip for one stage id, loads its photo list once in the background, and
 * opens a detail page when a photo is picked. With an empty stage id neither the view nor the
 * repository is created, so getView returns null.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.detail.MediaStagePhotoDetailPage;
import com.prirofen.tuzi3.page.detail.photo.StagePhotoListener;
import com.prirofen.tuzi3.page.detail.photo.StagePhotoView;

import java.util.List;

public class StagePhotoPage extends ComponentGroup implements StagePhotoListener {
	BasePage2 context;
	StagePhotoView view;
	/**
	 * True until the first load starts and only ever set to false, so each instance fetches at
	 * most once.
	 */
	private boolean loaded = true;
	private LoadCallback<List<String>> callback = new StagePhotoCallback(this);
	private List<String> photos;
	TuziApiClient repository;
	private String stageId;

	public StagePhotoPage(BasePage2 context,String stageId) {
		this.context = context;
		this.stageId = stageId;
		if (!TextUtils.isEmpty(stageId)) {
			repository = new TuziApiClient();
			initView();
		}
	}

	private void initView() {
		view = new StagePhotoView(context);
		view.setListener(this);
		view.setName("stagePhotoView");
	}

	public void loadPhotos() {
		if (context != null && context.isReleased())
			return;
		if(loaded) {
			new StagePhotoLoadThread(this,stageId,callback).start();
			loaded=false;
		}
	}

	@Override
	public void onPhotoSelected(int position) {
		if(photos!=null&&photos.size()>0){
			Bundle bundle = new Bundle();
			// The detail page receives the whole list as "images" and the tapped index as
			// "image_id", for example index 2 of 5 photos.
			bundle.putStringArray("images", photos.toArray(new String[photos.size()]));
			bundle.putInt("image_id", position);
			context.startPageWithArgs(MediaStagePhotoDetailPage.class,bundle);
		}
	}


	public void showPhotos(List<String> photos) {
		this.photos=photos;
		view.setTags(photos);
	}

	public StagePhotoView getView(){
		return view;
	}
}
