/*
 * Builds a 1280x720 series detail screen from a header banner, a wide action bar below it, a
 * loading mask and an empty-state label. Detail, user info, presenter and collected state are
 * passed on to the banner and action bar, and any selection the banner reports plays an episode
 * through the presenter. setExpanded keeps the banner's down-focus target on the leftmost visible
 * button of the action bar.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.DetailPageListener;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.List;

public class SeriesDetailPanel extends DetailPageBase implements ActorSelectListener {
	private MediaDetailModel mediaDetail;

	private MediaDetailHeader coverBanner;
	private WideActionBar actionBar;
	private LoadingView loadingWidget;
	private LoadingView maskWidget;
	private com.badlogic.gdx.a.a.b.Label emptyHint;

	private BasePage2 context;
	/**
	 * Banner y; the action bar sits 92 below it at y 70.
	 */
	private int coverY = 162;
	private int innerY = 113;
	private int infoX = 480;

	public SeriesDetailPanel(BasePage2 activity) {
		super(activity);
		this.context = activity;
		setSize(1280, 720);
		initViews();
	}

	private void initViews() {
		coverBanner = new MediaDetailHeader(context);
		coverBanner.setPosition(0, coverY);
		coverBanner.withName("coverview");
		// This panel listens to the banner, and every selection the banner reports is handled the
		// same way.
		coverBanner.setEventListener(this);
		addActor(coverBanner);

		actionBar = new WideActionBar(context);
		actionBar.setPosition(0, coverY - 92);
		addActor(actionBar);

		maskWidget = new LoadingView(getResources());
		maskWidget.setPosition(580, 300);
		maskWidget.setVisible(false);
		maskWidget.setFocusable(false);
		addActor(maskWidget);

		emptyHint = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无视频信息");
		emptyHint.a_(0, 0);
		emptyHint.c_(1280,720);
		emptyHint.setFocusable(false);
		emptyHint.setAlignFlags(1);
		emptyHint.a_(false);
		addActor(emptyHint);


		coverBanner.requestFocus();

	}

	@Override
	public void setUserInfo(MediaUserInfoModel userInfo) {
		coverBanner.updateHistory(userInfo);
		actionBar.setUserInfo(userInfo);
	}

	@Override
	public void setPresenter(DetailPageListener p) {
		super.setPresenter(p);
		// Only the action bar receives the presenter; the banner reports through this panel's
		// onActorSelected instead.
		actionBar.setPresenter(p);
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// The actor is not checked, so any banner selection leads to playEpisode.
		if(presenter!=null) {
			presenter.playEpisode();
		}
	}

	@Override
	public void setDetail(MediaDetailModel data) {
		coverBanner.bindDetail(data);
		actionBar.setDetail(data);
		this.mediaDetail=data;
		// A null detail leaves the action bar's visibility as it was.
		if(mediaDetail!=null){
			actionBar.setVisible(true);
		}
	}

	@Override
	public void setSeries(List<MediaSeriesModel> items) {
		// Unlike MediaDetailPanel, the items are not passed on to the banner.
		super.setSeries(items);
	}

	@Override
	public void setLoading(boolean isLoading) {
		super.setLoading(isLoading);
		if (maskWidget != null) {
			// Only the banner and the mask react to loading; the action bar keeps whatever
			// visibility setDetail gave it.
			coverBanner.setVisible(!isLoading);
			maskWidget.setVisible(isLoading);
		}
	}

	@Override
	public void setPlaying(boolean isPlaying) {
		super.setPlaying(isPlaying);
		if (emptyHint != null) {
			coverBanner.setVisible(!isPlaying);
			emptyHint.a_(isPlaying);
		}
	}

	@Override
	public void setCollected(boolean collected){
		actionBar.setCollected(collected);
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (loadingWidget == null) {
			loadingWidget = new LoadingView(getResources());
			loadingWidget.setVisible(false);
			loadingWidget.setFocusable(false);
			loadingWidget.setZIndex(1000);
			addActor(loadingWidget);
		}
		if (loadingWidget != null)
			loadingWidget.setVisible(enabled);
	}

	@Override
	public void setExpanded(boolean expanded) {
		if(actionBar!=null) {
			actionBar.setExpanded(expanded);
			if(expanded){
				// These names match the button names set in WideActionBar: when expanded the
				// leftmost button is 选集 at x 280, and when collapsed it is 赞 at x 340.
				coverBanner.setNextFocusDown("选集");
			}else{
				coverBanner.setNextFocusDown("赞");
			}
		}
	}


}
