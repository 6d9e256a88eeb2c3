/*
 * Opens with a full-screen background and a LoadingView, and turns on continuous rendering so
 * actions keep advancing without input. The enter action waits 0.3, then runs AwardPageStartTask.
 * That task posts AwardPageRefreshTask, which calls a_(false) on the loading widget and then
 * initStage, adding an AwardPage2. A later state restore asks that view to reload.
 */
package com.prirofen.tuzi3.page.award;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.widgets.LoadingView;

public class AwardPage extends BasePage2{
	LoadingView loadingWidget;
	private AwardPage2 detailView;
	private com.badlogic.gdx.a.a.b.Image backgroundImage;
	@Override
	public void onCreatePage(Bundle bundle) {
		backgroundImage = new com.badlogic.gdx.a.a.b.Image(this);
		backgroundImage.setResourceId(R.drawable.award_bg);
		backgroundImage.c_(1280.0F, 720.0F);
		addActorToStage(backgroundImage);
		
		loadingWidget = new LoadingView(this);
		addActorToStage(loadingWidget);
		Gdx.graphics.setContinuousRendering(true);
	}

	
	/**
	 * Package-visible so AwardPageRefreshTask can call it; each call creates and adds a new
	 * AwardPage2.
	 */
	final void initStage(){
		detailView = new AwardPage2(this);
		addActorToStage(detailView);
	}
	
	@Override
	public void onRestoreState(Bundle outState) {
		super.onRestoreState(outState);
		// detailView stays null until initStage has run, so an early restore skips reload().
		if(detailView!=null){
			detailView.reload();
		}
	}
	
	@Override
    public com.badlogic.gdx.a.a.Action getEnterAction(){
    	return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.delay(0.3F),
    			com.badlogic.gdx.a.a.a.Actions.run(new AwardPageStartTask(this)));
    }


}
