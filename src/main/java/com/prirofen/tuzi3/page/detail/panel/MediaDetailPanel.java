/*
 * Builds a 1280x720 detail screen from a cover panel, a report button, an info panel, a compact
 * action bar, a loading mask and an empty-state label. Detail, user info, presenter and collected
 * state are passed on to the cover panel and action bar, while setDetail fills the info panel's
 * labels itself. The action bar is shown only when the detail is both public and limited.
 * setDetail caches those two flags so setLoading and setPlaying can bring the bar back under the
 * same rule.
 */
package com.prirofen.tuzi3.page.detail.panel;

import android.text.TextUtils;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.DetailPageListener;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MediaDetailPanel extends DetailPageBase implements
		ActorSelectListener {
	private MediaDetailPage2 coverPanel;
	private CompactActionBar actionBar;
	private ReportButton playButton;
	private MediaDetailInfoPanel infoPanel;
	private com.badlogic.gdx.a.a.b.Label emptyHint;
	private LoadingView loadingWidget;
	private LoadingView maskWidget;
	private MediaDetailModel mediaDetail;
	private BasePage2 context;
	/**
	 * Cover origin; the action bar sits 43 above it at y 103, 5 left of infoX.
	 */
	private int coverY = 60;
	private int coverX = 103;
	private int infoX = 480;
	/**
	 * isPublic and isLimited come from the last non-null detail and start false, so setLoading and
	 * setPlaying keep the action bar hidden until a detail arrives.
	 */
	private boolean isPublic;
	private boolean isLimited;

	public MediaDetailPanel(BasePage2 context) {
		super(context);
		this.context = context;
		setSize(1280, 720);
		initViews();
	}
	
	/**
	 * Treats the input as seconds by appending three zeros, so "1500000000" becomes 1500000000000
	 * ms before formatting. A non-numeric string leaves the value at 0 and formats the epoch date,
	 * while empty or null input returns null.
	 */
	private String formatTimestamp(String timestamp, String pattern) {
		String cTimeStr = null;
		if (!TextUtils.isEmpty(timestamp)) {
			// the timestamp is in seconds
			timestamp += "000";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			long lcc_time = 0;
			try {
				lcc_time = Long.parseLong(timestamp);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			cTimeStr = sdf.format(new Date(lcc_time));
		}
		return cTimeStr;
	}

	private void initViews() {
		coverPanel = new MediaDetailPage2(context);
		coverPanel.setPosition(coverX, coverY);
		coverPanel.withName("coverview");
		addActor(coverPanel);
		playButton = new ReportButton(getResources());
		playButton.setPosition(0, 416);
		// The panel itself listens to the play button, so its selections arrive in
		// onActorSelected.
		playButton.setEventListener((ActorSelectListener) this);
		addActor(playButton);
		
		infoPanel = new MediaDetailInfoPanel(context,2);
		infoPanel.setSize(668, 334);
		infoPanel.setPosition(infoX, 193);
		addActor(infoPanel);

		actionBar = new CompactActionBar(context);
		actionBar.setPosition(infoX - 5, coverY + 43);
		addActor(actionBar);

		maskWidget = new LoadingView(getResources());
		maskWidget.setPosition(580, 300);
		maskWidget.setVisible(false);
		maskWidget.setFocusable(false);
		addActor(maskWidget);

		emptyHint = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无视频信息");
		emptyHint.a_(0, 0);
		emptyHint.c_(1280, 720);
		emptyHint.setFocusable(false);
		emptyHint.setAlignFlags(1);
		emptyHint.a_(false);
		addActor(emptyHint);

		coverPanel.requestFocus();
	}

	@Override
	public void setUserInfo(MediaUserInfoModel userInfo) {
		coverPanel.setUserInfo(userInfo);
		actionBar.setUserInfo(userInfo);
	}

	@Override
	public void setPresenter(DetailPageListener presenter) {
		super.setPresenter(presenter);
		coverPanel.setPresenter(presenter);
		actionBar.setPresenter(presenter);
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// Only the play button is handled; its selection calls presenter.onShare and is skipped
		// while no presenter is set.
		if (playButton == actor) {
			if(presenter!=null) {
				presenter.onShare();
			}
		}
	}

	@Override
	public void setDetail(MediaDetailModel data) {
		// The children receive the detail first, even when it is null; the panel's own fields
		// below change only for non-null data.
		coverPanel.setDetail(data);
		actionBar.setDetail(data);
		this.mediaDetail = data;
		if (mediaDetail != null) {
			// The status label is only rewritten when its text differs from the fixed heading.
			if (!"片单简介：".equals(infoPanel.getStatusLabel().getText()
					.toString())) {
				infoPanel.getStatusLabel().setText((CharSequence) "片单简介：");
			}
			// An unparseable ctime yields the epoch date rather than 未知; 未知 appears only for an
			// empty or null ctime.
			String cTime = formatTimestamp(mediaDetail.getCtime(), "yyyy年MM月dd日");
			if(!TextUtils.isEmpty(cTime)){
				infoPanel.getTitleLabel().setText((CharSequence) ("制作时间：" + cTime));
			}else{
				infoPanel.getTitleLabel().setText((CharSequence) "未知");
			}
			boolean tudanPublic = mediaDetail.tudanIsPublic();
			infoPanel.setTitleVisible(tudanPublic);
			String producerName = mediaDetail.getNickname();
			boolean isProducerNameChanged = false;
			// getNickname and getDesc must be non-null here, because equals is called on them
			// directly; when the text already matches, the fallbacks are not re-evaluated.
			if(!producerName.equals(infoPanel.getProducerTitleLabel().getText().toString())){
				isProducerNameChanged = true;
			}
			if(isProducerNameChanged){
				// Fallback order for the producer label: nickname, then uid, then 未知.
				if(!TextUtils.isEmpty(producerName)){
					infoPanel.getProducerTitleLabel().setText((CharSequence) producerName);
				}else if(!TextUtils.isEmpty(mediaDetail.getUid())){
					infoPanel.getProducerTitleLabel().setText((CharSequence) mediaDetail.getUid());
				}else{
					infoPanel.getProducerTitleLabel().setText((CharSequence) "未知");
				}
			}
			boolean isTipChanged = false;
			String desc = mediaDetail.getDesc();
			if(!desc.equals(infoPanel.getStatusTipLabel().getText().toString())){
				isTipChanged = true;
			}
			if(isTipChanged){
				if(!TextUtils.isEmpty(desc)){
					infoPanel.getStatusTipLabel().setText((CharSequence) desc);
				}else{
					infoPanel.getStatusTipLabel().setText((CharSequence) "暂无");
				}
			}
			String avatarUrl = mediaDetail.getAvatar();
			// Null and empty avatar urls are both passed on as an empty string.
			if(!TextUtils.isEmpty(avatarUrl)) {
				infoPanel.setAvatarUrl(avatarUrl);
			}else{
				infoPanel.setAvatarUrl("");
			}
			// tudanIsPublic is read again and cached in isPublic for setLoading and setPlaying.
			isPublic = tudanPublic = mediaDetail.tudanIsPublic();
			isLimited = mediaDetail.tudanIsLimit();
			
			if(tudanPublic && isLimited){
				actionBar.setVisible(true);
			}else{
				actionBar.setVisible(false);
			}
		}
	}

	@Override
	public void setSeries(List<MediaSeriesModel> items) {
		super.setSeries(items);
		coverPanel.setSeries(items);
	}

	@Override
	public void setLoading(boolean isLoading) {
		super.setLoading(isLoading);
		if (maskWidget != null) {
			coverPanel.setVisible(!isLoading);
			// Same rule as setDetail, with the extra condition that nothing is loading.
			actionBar.setVisible(!isLoading && isPublic && isLimited);
			infoPanel.setVisible(!isLoading?true:false);
			maskWidget.setVisible(isLoading);
		}
	}

	@Override
	public void setPlaying(boolean isPlaying) {
		super.setPlaying(isPlaying);
		if (emptyHint != null) {
			coverPanel.setVisible(!isPlaying);
			actionBar.setVisible(!isPlaying && isPublic && isLimited);
			infoPanel.setVisible(!isPlaying?true:false);
			emptyHint.a_(isPlaying);
		}
	}

	@Override
	public void setCollected(boolean collected) {
		actionBar.setCollected(collected);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Created on the first call and then reused; z index 1000 moves it after the existing
		// children in drawing order.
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
		// Only the action bar changes layout; the rest of the panel stays put.
		if (actionBar != null)
			actionBar.setExpanded(expanded);
	}
}
