/*
 * Lays out a row of five buttons that all share one ActionBarListener, which reads the button
 * fields, mediaDetail and presenter back from this bar. setDetail decides from tudanIsPublic
 * whether the share button is visible, and setUserInfo and setCollected switch the collect label
 * between its two texts. setExpanded shifts the row so the episodes button can be hidden or shown.
 * The buttons are built in the constructor, so every setter may be called straight after
 * construction.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

public class CompactActionBar extends DetailPageBase {

	LargeButton creatorButton;
	SmallButton episodesButton;
	SmallButton collectButton;
	SmallButton shareButton;
	SmallButton likeButton;
	private MediaUserInfoModel userInfo;
	MediaDetailModel mediaDetail;

	/**
	 * Leftmost slot; each later slot is 120 further right, so when expanded the buttons sit at
	 * -10, 110, 230 and 350.
	 */
	private int originX = -10;
	/**
	 * Field initializers run before the constructor body, so the listener already exists when
	 * initViews hands it to every button.
	 */
	private ActorSelectListener listener = new ActionBarListener(this);

	public CompactActionBar(BasePage2 context) {
		super(context);
		setSize(560 + 112, 90);
		initViews();
	}

	private void initViews() {
		episodesButton = new SmallButton(getResources());
		episodesButton.setPosition(originX, 0);
		episodesButton.setEventListener(listener);
		episodesButton.setText("选集");
		episodesButton.setFocusable(true);
		episodesButton.setName("选集");
		addActor(episodesButton);

		// The creator button has a fixed x of 508 outside the originX slots, so setExpanded never
		// moves it.
		creatorButton = new LargeButton(getResources());
		creatorButton.setPosition(508, 0);
		creatorButton.setFocusable(true);
		creatorButton.setEventListener(listener);
		creatorButton.setText("制作者");
		creatorButton.setName("制作者");
		addActor(creatorButton);

		collectButton = new SmallButton(getResources());
		collectButton.setPosition(originX + 120 + 120, 0);
		collectButton.setEventListener(listener);
		collectButton.setText("收藏");
		collectButton.setFocusable(true);
		collectButton.setName("收藏");
		addActor(collectButton);

		shareButton = new SmallButton(getResources());
		shareButton.setPosition(originX + 120 + 120 + 120, 0);
		shareButton.setEventListener(listener);
		shareButton.setText("分享");
		shareButton.setName("分享");
		shareButton.setFocusable(true);
		// Share starts hidden and is only shown by setDetail when the detail reports
		// tudanIsPublic.
		shareButton.setVisible(false);
		addActor(shareButton);

		likeButton = new SmallButton(getResources());
		likeButton.setPosition(originX + 120, 0);
		likeButton.setEventListener(listener);
		likeButton.setText("赞");
		likeButton.setName("赞");
		likeButton.setFocusable(true);
		addActor(likeButton);
	}

	@Override
	public void setUserInfo(MediaUserInfoModel userInfo) {
		// A null userInfo leaves both the stored model and the collect label unchanged.
		if (userInfo != null) {
			this.userInfo = userInfo;
			if (this.userInfo.isCollected()) {
				collectButton.setText("已收藏");
			} else {
				collectButton.setText("收藏");
			}
		}
	}

	@Override
	public void setDetail(MediaDetailModel data) {
		super.setDetail(data);
		this.mediaDetail = data;
		// A null detail still clears mediaDetail, which makes the listener skip the creator and
		// episodes actions, but share visibility stays as it was.
		if (mediaDetail != null) {
			if (mediaDetail.tudanIsPublic()) {
				shareButton.setVisible(true);
			} else {
				shareButton.setVisible(false);
			}
		}
	}

	@Override
	public void setCollected(boolean collected) {
		// Unlike setUserInfo, the flag is not stored; a later setUserInfo with a non-null model
		// overwrites this label.
		if (collectButton != null) {
			if (collected) {
				collectButton.setText("已收藏");
			} else {
				collectButton.setText("收藏");
			}
		}
	}

	@Override
	public void setExpanded(boolean expanded) {
		// Expanded: episodes -10, like 110, collect 230, share 350. Collapsed: episodes is hidden
		// and like, collect and share each move one slot left to -10, 110 and 230, closing the
		// gap.
		if (expanded) {
			episodesButton.setVisible(true);
			episodesButton.setPosition(originX, 0);
			collectButton.setPosition(originX + 120 + 120, 0);
			shareButton.setPosition(originX + 120 + 120 + 120, 0);
			likeButton.setPosition(originX + 120, 0);
		} else {
			episodesButton.setVisible(false);
			collectButton.setPosition(originX + 120, 0);
			shareButton.setPosition(originX + 120 + 120, 0);
			likeButton.setPosition(originX, 0);

		}
	}
}
