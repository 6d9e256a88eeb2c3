/*
 * Shows one actor's detail screen, keyed by the actorName argument, which onSaveState writes back.
 * The needsRefresh flag links the lifecycle calls. resume sets it and, once a detailView exists,
 * asks it to refreshMedia. Whichever of markActive or onBeforeRelease runs next with a detailView
 * present then clears the flag and calls refreshInfo once. detailView is only created through
 * initDetailView.
 */
package com.prirofen.tuzi3.page.actor;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

public class ActorDetailPage extends BasePage {
	private String actorName;
	private boolean needsRefresh = true;
	private ActorDetailView detailView;
	LoadingView loadingView;
	
	
	final void initDetailView(){
		detailView = new ActorDetailView(this, actorName);
		addActorToStage(detailView);
	}

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		actorName = args.getString("actorName");
		// An empty or missing name shows a toast and returns before loadingView is created,
		// leaving it null.
		if (TextUtils.isEmpty(actorName)) {
			Utils.showToast("参数不正确");
			return;
		}
		loadingView = new LoadingView(this);
		addActorToStage(loadingView);

	}

	@Override
	public void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		if (!TextUtils.isEmpty(actorName))
			outState.putString("actorName", actorName);
	}

	@Override
	public void resume() {
		needsRefresh = true;
		if(detailView != null){
			detailView.refreshMedia();
		}
		
		super.resume();
	}

	@Override
	public com.badlogic.gdx.a.a.Action getEnterAction() {
		// Waits 0.3 seconds, then runs PostRunnable with this page.
		return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.delay(0.3f),
				com.badlogic.gdx.a.a.a.Actions.run(new PostRunnable(this)));
	}
	@Override
	public void markActive() {
		if(detailView != null && needsRefresh){
			needsRefresh = false;
			detailView.refreshInfo();
		}
		super.markActive();
	}
	@Override
	public void onBeforeRelease() {
		if(detailView != null && needsRefresh){
			needsRefresh = false;
			detailView.refreshInfo();
		}
		super.onBeforeRelease();
	}
}
