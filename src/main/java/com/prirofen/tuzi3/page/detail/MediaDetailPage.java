/*
 * Hosts a media detail screen driven by a CastDetailPage presenter built from the mediaId
 * argument. Lifecycle callbacks forward to the presenter, and a MediaDetailRefresher runs 0.3
 * seconds into the enter action to call freeTextures.
 */
package com.prirofen.tuzi3.page.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.detail.data.CastDetailPage;
import com.prirofen.tuzi3.util.AccountManager;

public class MediaDetailPage extends BasePage {
	private MediaDetailBaseView detailView;
	private String mediaId;
	private CastDetailPage presenter;



	/**
	 * Loads, takes the presenter's view, cancels loading and destroys the presenter, and only then
	 * passes the view to b.
	 */
	public void freeTextures() {
		if (presenter != null) {
			presenter.onLoad();
			detailView = presenter.getPage();
			presenter.cancelLoad();
			if (presenter != null) {
				presenter.onDestroy();
			}
			b(detailView);
		}
	}

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		setContinuousRendering(true);
		// The account data store is initialized before the id check, so it runs even when the page
		// then returns early.
		AccountManager.getInstance().initDataStore();
		mediaId = savedInstanceState.getString("mediaId");
		if (TextUtils.isEmpty(mediaId)) {
			// With no id the page returns silently and presenter stays null, so the guarded
			// callbacks do nothing.
			return;
		}
		setHudVisible(false);
		setReserved(false);
		
		presenter = new CastDetailPage(this, mediaId);
		presenter.setLoading(true);
	}
	@Override
	public void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		if (mediaId != null) {
			outState.putString("mediaId", mediaId);
		}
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
				com.badlogic.gdx.a.a.a.Actions.run(new MediaDetailRefresher(this)));
	}
	
	
	
    @Override
    public void markActive() {
        super.markActive();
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
