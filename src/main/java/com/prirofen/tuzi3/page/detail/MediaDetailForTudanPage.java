/*
 * Hosts the detail page opened through open, which passes a media id and a tudantype flag.
 * onCreatePage builds an EpisodeDetailPage presenter, and the lifecycle callbacks forward to it.
 * 0.3 seconds into the enter action, a MediaDetailForTudanRefresher runs freeTextures. That method
 * loads, takes the presenter's view and passes it to b, then cancels loading and destroys the
 * presenter.
 */
package com.prirofen.tuzi3.page.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.detail.data.EpisodeDetailPage;

public class MediaDetailForTudanPage extends BasePage {
	private MediaDetailBaseView detailView;
	private String mediaId;
	private EpisodeDetailPage presenter;
	private Boolean  autoLoad = true;

	 /**
	  * Without a presenter, as after an empty media id, this does nothing.
	  */
	 final void freeTextures() {
		if (presenter != null) {
			presenter.onLoad();
			detailView = presenter.getPage();
			b(detailView);
			presenter.cancelLoad();
			if (presenter != null) {
				presenter.onDestroy();
			}
		}
	}
	
	/**
	 * 打开途单来源的影片详情页
	 * 
	 * @param basePage
	 *            当前页面
	 * @param mediaId
	 *            电影ID
	 */
	
	public static void open(BasePage2 basePage,String mediaId){
		Bundle bundle = new Bundle();
		bundle.putString("mediaId", mediaId);
		//数据来源为途单
		bundle.putBoolean("tudantype", true);
		basePage.startPageWithArgs(MediaDetailForTudanPage.class, bundle);
	}
	
	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		setContinuousRendering(true);
		mediaId = savedInstanceState.getString("mediaId");
		// An empty id shows a toast and leaves presenter null, so every presenter-guarded callback
		// below is skipped.
		if (TextUtils.isEmpty(mediaId)) {
			Utils.showToast("参数错误！");
			return;
		}
		autoLoad = true;
		setHudVisible(false);
		
		setReserved(false);
		
		presenter = new EpisodeDetailPage(this, mediaId, autoLoad);
		presenter.setLoading(true);
	}
	@Override
	public void onSaveState(Bundle outState) {
		// Only mediaId is stored, the one key onCreatePage reads.
		outState.putString("mediaId", mediaId);

		super.onSaveState(outState);
	}


	@Override
	public void resume() {
		super.resume();
		if (presenter != null) {
			presenter.onStart();
		}
	}

	
	@Override
	public com.badlogic.gdx.a.a.Action getEnterAction() {
		return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.delay(0.3f),
				com.badlogic.gdx.a.a.a.Actions.run(new MediaDetailForTudanRefresher(this)));
	}


	
    @Override
    public void markActive() {
        super.markActive();
        // markActive maps to the presenter's onResume, resume above maps to onStart, and
        // onBeforeRelease below maps to onPause.
        if (presenter != null) {
			presenter.onResume();
		}
    }

    @Override
    public void onBeforeRelease() {
        super.onBeforeRelease();
        if (presenter != null) {
			presenter.onPause();
		}
    }
}
