/*
 * Builds the cover panel of a media detail view from a cover image, shadow, top layer, play icon,
 * PlayFocusSpinner and a scrolling history label inside a ClipGroup. It also fills the cover from
 * an async bitmap load and writes a last-played line into the history label. setDetail stores the
 * model and re-runs setUserInfo with the stored user info, so the history text is built whichever
 * of the two arrives last. setSeries only stores its list. setPlaying animates the play icon
 * between a corner position and 96, 181, with ShowPlayButtonTask2 and HidePlayButtonTask2
 * switching playButton at the end or start of those animations.
 */
package com.prirofen.tuzi3.page.detail.panel;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.util.DateUtils;

import java.util.List;

public class MediaDetailPage2 extends DetailPageBase implements ImageLoadListener{

	private BasePage2 screen;
	private BitmapLoaderBase coverLoader;
	
	private Image coverImage;
	private Image coverTop;
	private Image coverShadow;
	private Image playIcon;
	/**
	 * Package-private so ShowPlayButtonTask2 and HidePlayButtonTask2 can reach it from inside the
	 * animation sequences.
	 */
	PlayFocusSpinner playButton;
	private ClipGroup historyPanel;
	private Label historyLabel;
	
	private MediaUserInfoModel userInfo;
	private MediaDetailModel detailModel;
	private List<MediaSeriesModel> seriesList;
	
	public MediaDetailPage2(BasePage2 screen) {
		super(screen);
		this.screen = screen;
		coverLoader = new BitmapLoaderBase(getResources());
		initViews();
		setFocusable(true);
	}
	
	private void initViews(){
		c_(356, 504);
		
		// coverImage's c_(301, 432) matches the "301X432" suffix that setDetail appends to cover
		// requests.
		coverImage = ViewFactory.createResourceActor(screen, R.drawable.media_detail_default);
		coverImage.c_(301, 432);
		coverImage.a_(27, 47);
		c(coverImage);
				
		coverShadow = ViewFactory.createResourceActor(screen, R.drawable.media_detail_cover_shadow);
		coverShadow.c_(356, 504);
		coverShadow.a_(0, 0);
		c(coverShadow);
		
		coverTop = ViewFactory.createResourceActor(screen, R.drawable.media_cover_top);
		coverTop.c_(356, 504);
		coverTop.a_(0, 0);
		coverTop.a_(false);
		c(coverTop);
		
		// playIcon and playButton share c_(163, 163) and a_(96, 181), the same 96, 181 that
		// setPlaying animates the icon back to before ShowPlayButtonTask2 runs.
		playIcon = ViewFactory.createResourceActor(screen, R.drawable.media_play_button);
		playIcon.c_(163, 163);
		playIcon.a_(96, 181);
		c(playIcon);
		
		playButton = new PlayFocusSpinner(screen);
		playButton.c_(163, 163);
		playButton.a_(96, 181);
		c(playButton);
		
		historyPanel = new ClipGroup(getResources());
		historyPanel.a_(27, 50);
		historyPanel.c_(301, 40);
		// The culling rectangle uses 301 by 40, the same numbers passed to both the panel's and
		// the label's c_.
		historyPanel.setCullingArea(new Rectangle(0, 0, 301, 40));
		c(historyPanel);
		
		historyLabel = new Label(getResources());
		historyLabel.c_(301 ,40);
		historyLabel.setFocusable(false);
		historyLabel.setAlignFlags(1);
		historyLabel.a_(false);
		historyLabel.setScrolling(true);
		historyLabel.setTextColor(0xFF48DA7F);
		historyPanel.c(historyLabel);
	}
	
	@Override
	public void H() {
		// Starts the episode through the inherited presenter before super.H(). With no presenter,
		// only super.H() runs.
		if(presenter != null){
			presenter.playEpisode();
		}
		super.H();
	}
	
	@Override
	public void P() {
		// Each artwork is re-bound to its drawable id. Then setDetail(detailModel) requests the
		// cover again, so the default cover resource is in place until that load completes.
		if(coverImage != null){
			coverImage.setResourceId(R.drawable.media_detail_default);
		}
		if(coverShadow != null){
			coverShadow.setResourceId(R.drawable.media_detail_cover_shadow);
		}
		if(coverTop != null){
			coverTop.setResourceId(R.drawable.media_cover_top);
		}
		if(playIcon != null){
			playIcon.setResourceId(R.drawable.media_play_button);
		}
		setDetail(detailModel);
		super.P();
	}

	/**
	 * The history line needs detailModel, and for category 2 also seriesList. So nothing changes
	 * here until setDetail has stored a model, and setDetail then calls back with the stored
	 * userInfo.
	 */
	@Override
	public void setUserInfo(MediaUserInfoModel userInfo) {
		super.setUserInfo(userInfo);
		this.userInfo = userInfo;
		if(this.userInfo != null){
			MediaHistoryModel history = userInfo.getHistory();
			if(history != null && detailModel != null){
				// Category 2 with a stored series list formats the history point as a time. Any
				// other case, including category 2 before setSeries has run, uses the episode or
				// issue number instead.
				if(seriesList != null && 2 == detailModel.getCategory()){
					// 显示上次播放的位置
					if(!TextUtils.isEmpty(history.getPoint())){
						String date = "";
						// A point that is not a valid long leaves date empty, so the label is left
						// as it was. A numeric point goes through DateUtils.formatTime.
						try {
							date = DateUtils.formatTime(Long.parseLong(history.getPoint()));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if(!TextUtils.isEmpty(date)){
							historyLabel.a_(true);
							historyLabel.setText((CharSequence) ("上次播放至" + date));
						}
					}
				} else {
					// 显示上次播放的集数或期数
					if(!TextUtils.isEmpty(history.getNum())){
						historyLabel.a_(true);
						boolean isEpisode = false;
						// Any exception from isIssueNumber counts as false, so that num gets the
						// "第…集" episode wording. A true result gives the "…期" issue wording.
						try {
							isEpisode = DateUtils.isIssueNumber(history.getNum());
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(isEpisode){
							historyLabel.setText((CharSequence) ("上次播放至" + history.getNum() + "期"));
						}else{
							historyLabel.setText((CharSequence) ("上次播放至第" + history.getNum() + "集"));
						}
					}
				}
			}
		}
	}

	@Override
	public void setDetail(MediaDetailModel detail) {
		// A null detail is ignored and the previous model is kept. So a P() call before any detail
		// has arrived only resets the default artwork.
		if(detail == null){
			return;
		}
		detailModel = detail;
		if(detailModel != null){
			// Re-runs the history text with the stored user info, so it is built even when
			// setUserInfo came before the detail.
			setUserInfo(userInfo);
			if(!TextUtils.isEmpty(detailModel.getCover())){
				if(coverLoader != null){
					// Each new cover request cancels the loader of the previous request and starts
					// from a fresh loader.
					coverLoader.cancel();
					coverLoader = new BitmapLoaderBase(getResources());
				}
				// The request appends "!301X432" to the cover, so a cover "poster.jpg" is
				// requested as "poster.jpg!301X432". This page receives the result through
				// onLoadComplete.
				coverLoader.load(detailModel.getCover() + "!" + "301X432", "image", false, 8, 
						coverImage.getWidth(), coverImage.getHeight(), this);
			}
		}
	}
	
	@Override
	public void setSeries(List<MediaSeriesModel> series) {
		// Only stores the list and does not rebuild the history text. The time-point format
		// therefore applies from the next setUserInfo or setDetail call.
		this.seriesList = series;
	}

	@Override
	public void setPlaying(boolean playing) {
		coverTop.a_(playing);
		historyLabel.a_(playing);
		
		// Clearing first stops a half-finished sequence from an earlier toggle, including its
		// pending Show or Hide task, from still running after this one.
		playIcon.clearActions(); // 清除之前动作
		
		if(playing){
			// ShowPlayButtonTask2 comes last in this list and HidePlayButtonTask2 first in the
			// other, so the button appears after the icon settles and goes before it shrinks. The
			// start point is getWidth()-111, getHeight()-106.
			playIcon.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.parallel(
					com.badlogic.gdx.a.a.a.Actions.scaleTo(0.5f, 0.5f),
					com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth()-81-30, getHeight()-81-25)
				),
				com.badlogic.gdx.a.a.a.Actions.parallel(
					com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f),
					com.badlogic.gdx.a.a.a.Actions.moveTo(96, 181, 0.2f)
				),
				com.badlogic.gdx.a.a.a.Actions.run(new ShowPlayButtonTask2(this))
			));
		} else{
			// Reverse of the playing sequence. HidePlayButtonTask2 runs first. The icon is then
			// set to scale 1 at 96, 181 with no duration given, and shrinks to 0.5 toward the
			// corner over 0.2. With getWidth() 356 and getHeight() 504, that corner is 245, 398.
			playIcon.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.run(new HidePlayButtonTask2(this)),
				com.badlogic.gdx.a.a.a.Actions.parallel(
					com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1),
					com.badlogic.gdx.a.a.a.Actions.moveTo(96, 181)
				),
				com.badlogic.gdx.a.a.a.Actions.parallel(
					com.badlogic.gdx.a.a.a.Actions.scaleTo(0.5f, 0.5f, 0.2f),
					com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth()-81-30, getHeight()-81-25, 0.2f)
				)
			));
		}
		
		// Only the playing case calls the parent's a(this, null, true), the same call each panel
		// button makes when it gains focus.
		if(playing){
			this.getParent().a(this, null, true);
		}
		
	}

	@Override
	public void onLoadComplete(String picUrl, TextureRegion texture, Object tag) {
		// Utils.resetState runs on coverImage before the loaded texture is passed to it wrapped in
		// a TextureRegionDrawable.
		if(coverImage != null){
			Utils.resetState(coverImage);
			coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
		// coverListener is inherited. When it is set, it receives the same texture.
		if(this.coverListener != null){
			this.coverListener.onTextureLoaded(texture);
		}
	}

}
