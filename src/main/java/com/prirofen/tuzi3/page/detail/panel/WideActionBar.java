/*
 * Lays out a 1280-wide row of six buttons that all report to one WideActionBarListener, which
 * reads the button fields, mediaDetail and presenter back from this bar. setDetail shows the share
 * button only when the detail reports tudanIsPublic, and setUserInfo and setCollected switch the
 * collect label between two texts. setExpanded shifts the row whenever the episodes button is
 * hidden. The buttons exist from construction onward, so the setters can run straight after it.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.DetailPageListener;

public class WideActionBar extends DetailPageBase {
	
	SmallButton creatorButton;
	SmallButton episodesButton;
	SmallButton collectButton;
	SmallButton shareButton;
	SmallButton likeButton;
	SmallButton reportButton;
	private MediaUserInfoModel userInfo;
	MediaDetailModel mediaDetail;
	private int originX = 0;
	/**
	 * Field initializers run before the constructor body, so the listener exists when initViews
	 * attaches it.
	 */
	private ActorSelectListener listener = new WideActionBarListener(this);
	
	public WideActionBar(BasePage2 context) {
		super(context);
		this.setSize(1280, 90);
		initViews();
		
	}
	
	private void initViews(){
		// The expanded layout places the buttons in 120-unit steps from 280: episodes, like,
		// collect, share, report, creator.
		episodesButton = new SmallButton(getResources());
		episodesButton.setPosition(280 , 0);
		episodesButton.setEventListener(listener);
		episodesButton.setText("选集");
		episodesButton.setFocusable(true);
		episodesButton.setName("选集");
		addActor(episodesButton);
		
		likeButton = new SmallButton(getResources());
		likeButton.setPosition(400 , 0);
		likeButton.setEventListener(listener);
		likeButton.setText("赞");
		likeButton.setName("赞");
		likeButton.setFocusable(true);
		addActor(likeButton);
		
		collectButton = new SmallButton(getResources());
		collectButton.setPosition(520 , 0);
		collectButton.setEventListener(listener);
		collectButton.setText("收藏");
		collectButton.setFocusable(true);
		collectButton.setName("收藏");
		addActor(collectButton);
		
		shareButton = new SmallButton(getResources());
		shareButton.setPosition(640 , 0);
		shareButton.setEventListener(listener);
		shareButton.setText("分享");
		shareButton.setName("分享");
		shareButton.setFocusable(true);
		// A hidden share button keeps its slot, leaving a 120 gap between collect and report.
		shareButton.setVisible(false);
		addActor(shareButton);
		
		reportButton = new SmallButton(getResources());
		reportButton.setPosition(760 , 0);
		reportButton.setEventListener(listener);
		reportButton.setText("举报");
		reportButton.setName("举报");
		reportButton.setFocusable(true);
		addActor(reportButton);
		
		creatorButton = new SmallButton(getResources());
		creatorButton.setPosition(880, 0);
		creatorButton.setFocusable(true);
		creatorButton.setEventListener(listener);
		creatorButton.setText("制作人");
		creatorButton.setName("制作人");
		addActor(creatorButton);


	}

	@Override
	public void setUserInfo(MediaUserInfoModel userInfo) {
		if(userInfo != null){
			this.userInfo = userInfo;
			if(this.userInfo.isCollected()){
				collectButton.setText("已收藏");
			}else{
				collectButton.setText("收藏");
			}
		}
	}

	
	@Override
	public void setPresenter(DetailPageListener presenter) {
		// Stores the presenter in the inherited field that WideActionBarListener reads, without
		// calling super.setPresenter.
		this.presenter = presenter;
	}
	
	@Override
	public void setDetail(MediaDetailModel data) {
		super.setDetail(data);
		this.mediaDetail = data;
		// A null detail clears mediaDetail, so the listener skips the creator and episodes
		// actions, while share visibility stays as it was.
		if (mediaDetail != null) {
				if (mediaDetail.tudanIsPublic()) {
					shareButton.setVisible(true);
				} else {
					shareButton.setVisible(false);
				}
		}
	}

	@Override
	public void setCollected(boolean collected){
		// Unlike setUserInfo, the flag is not stored; a later non-null setUserInfo overwrites this
		// label.
		if(collectButton!=null) {
			if (collected) {
				collectButton.setText("已收藏");
			} else {
				collectButton.setText("收藏");
			}
		}
	}

	@Override
	public void setExpanded(boolean expanded) {
		// Collapsing hides episodes and moves every other button 60 left, e.g. like 400 to 340 and
		// creator 880 to 820. This keeps the row's centre at 580 instead of just closing the freed
		// slot.
		if( expanded) {
			episodesButton.setVisible(true);
			episodesButton.setPosition(280, 0);
			collectButton.setPosition(520, 0);
			shareButton.setPosition(640, 0);
			likeButton.setPosition(400, 0);
			reportButton.setPosition(760, 0);
			creatorButton.setPosition(880, 0);
		}else{
			episodesButton.setVisible(false);
			collectButton.setPosition(460, 0);
			shareButton.setPosition(580, 0);
			likeButton.setPosition(340, 0);
			reportButton.setPosition(700, 0);
			creatorButton.setPosition(820, 0);
		}
	}
}
