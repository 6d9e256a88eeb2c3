/*
 * Holds the related-actor list view for one video and starts its actor load at most once per
 * instance.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.page.detail.actor.ActorListPage;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;

import java.util.ArrayList;
import java.util.List;

public class RelativeActorsPage extends ComponentGroup {
	BasePage2 context;
	DetailPageBase view;
	/**
	 * True until the first load starts. It is never set back, so later calls do nothing.
	 */
	private boolean loaded = true;
	private LoadCallback<ArrayList<ActorModel>> callback = new ActorLoadCallback(this);
	List<ActorModel> actors;
	TuziApiClient repository;
	private int pageId;
	private String vidText;


	public RelativeActorsPage(BasePage2 context,String vidText,int pageId) {
		this.context = context;
		this.pageId = pageId;
		this.vidText = vidText;
		repository = new TuziApiClient();
		initView();
	}

	protected void initView() {
		view = new ActorListPage(context,vidText,pageId);
		view.setName("relativeActorsView");
	}

	public void loadActors() {
		// A released hosting page stops the load and leaves the flag as it is.
		if (context != null && context.isReleased())
			return;
		if(loaded) {
			new ActorLoadThread(this,vidText,callback).start();
			loaded=false;
		}
	}

	public DetailPageBase getView(){
		return view;
	}
}
