/*
 * Holds the state of a media detail view: the host page, an API client, the current detail model
 * and a loading indicator added to the stage. The DetailCallback made in the constructor calls
 * back into setDetail and showLoadError. setDetail stores the model and passes it first to loader
 * and then to page, and neither field is assigned here, so both must be set before a load
 * succeeds.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.MediaDetailBaseView;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class MediaDetailBase extends ComponentGroup {

	protected BaseDetailPage loader;

	protected MediaDetailBaseView page;
	protected List<DetailPageBase> items = new ArrayList<DetailPageBase>();

	protected BasePage2 context;
	protected TuziApiClient dataSource;
	protected LoadCallback<MediaDetailModel> callback;

	protected MediaDetailModel detail;
	protected String mediaId;
	private LoadingView loadingView;

	public MediaDetailBase(BasePage2 context, String mediaId) {
		this.callback = new DetailCallback(this);
		this.dataSource = new TuziApiClient();
		this.context = context;
		this.mediaId = mediaId;
		initView();
	}

	private void initView() {
		// The loading view sits at fixed stage position (580, 300), starts hidden and cannot take
		// focus.
		loadingView = new LoadingView(context);
		loadingView.setPosition(580, 300);
		loadingView.setVisible(false);
		loadingView.setFocusable(false);
		context.addActorToStage(loadingView);
	}

	protected void onLoad() {
	}

	public void setDetail(MediaDetailModel detail) {
		this.detail = detail;
		loader.setDetail(detail);
		page.showDetail(this.detail);
	}

	public void setLoading(boolean loading) {
		if (loadingView != null) {
			loadingView.setVisible(loading);
		}
	}

	public void cancelLoad() {
		if (context == null || context.isReleased()) {
			return;
		}
	}

	protected void showLoadError() {
		page.setPlaying(true);
		page.setLoading(false);
	}

	public MediaDetailBaseView getPage() {
		return page;
	}

}
