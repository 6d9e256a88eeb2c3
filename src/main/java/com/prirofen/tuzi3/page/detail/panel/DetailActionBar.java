/*
 * Horizontal bar of three buttons labelled 选集, 收藏 and 分享 that all share one
 * DetailActionClickListener, which forwards clicks to the presenter inherited from DetailPageBase.
 * The constructor builds the buttons. After that, setCollected and setUserInfo switch the favorite
 * text between 收藏 and 已收藏, setExpanded passes new coordinates to the buttons, and onHide disposes
 * their labels.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

public class DetailActionBar extends DetailPageBase {
	SmallButton favoriteButton;
	SmallButton shareButton;
	LargeButton selectButton;
	/**
	 * spacing feeds the numbers below: the constructor passes 414 + 4 = 418, and the favorite and
	 * share buttons get 179 and 301.
	 */
	private float spacing = 2;
	/**
	 * Field initializers run before the constructor body, so the listener already exists when
	 * initButtons attaches it to each button.
	 */
	private ActorSelectListener clickListener = new DetailActionClickListener(
			this);

	public DetailActionBar(BasePage2 basePage2) {
		super(basePage2);
		this.c_(414f + spacing * 2, 90f);
		initButtons();
	}

	private void initButtons() {
		selectButton = new LargeButton(getResources());
		selectButton.a_(0, 0);
		selectButton.setFocusable(true);
		selectButton.setEventListener(clickListener);

		selectButton.setText("选集");
		selectButton.setName("选集");
		this.c(selectButton);
		favoriteButton = new SmallButton(getResources());
		favoriteButton.a_(177f + spacing, 0);
		favoriteButton.setEventListener(clickListener);
		favoriteButton.setText("收藏");
		favoriteButton.setFocusable(true);
		favoriteButton.setName("收藏");
		this.c(favoriteButton);
		shareButton = new SmallButton(getResources());
		shareButton.a_(297f + spacing * 2, 0);
		shareButton.setEventListener(clickListener);
		shareButton.setText("分享");
		shareButton.setName("分享");
		shareButton.setFocusable(true);
		this.c(shareButton);
	}

	/**
	 * Forwards to the parent with the group argument replaced by null, so getParent() must be
	 * non-null whenever this is called.
	 */
	@Override
	public void a(com.badlogic.gdx.a.a.Actor actor, com.badlogic.gdx.a.a.Group group, boolean changeSib) {
		getParent().a(actor, null, changeSib);
	}

	/**
	 * A null userinfo leaves the favorite text as it was.
	 */
	@Override
	public void setUserInfo(MediaUserInfoModel userinfo) {
		if( userinfo != null ){
			if( userinfo.isCollected() ){
				favoriteButton.setText("已收藏");
			}else{
				favoriteButton.setText("收藏");
			}
		}
	}
	@Override
	public void onHide() {
		// super.onHide runs first, and each button is null-checked before its label is disposed.
		super.onHide();
		if( selectButton != null ){
			selectButton.disposeLabel();
		}
		if( favoriteButton != null ){
			favoriteButton.disposeLabel();
		}
		if( shareButton != null ){
			shareButton.disposeLabel();
		}
	}

	@Override
	public void setDetail(MediaDetailModel model) {
	}

	@Override
	public void setCollected(boolean b) {
		if( favoriteButton != null ){
			if( b ){
				favoriteButton.setText("已收藏");
			}else{
				favoriteButton.setText("收藏");
			}

		}
	}

	/**
	 * There are no null checks here, so this relies on initButtons having run. Expanded passes 176
	 * and 298; collapsed passes 0 and 122.
	 */
	@Override
	public void setExpanded(boolean b){
		if( b ){
			selectButton.a_(true);
			favoriteButton.a_(174f + spacing, 0);
			shareButton.a_(294f + spacing * 2, 0);
		}else{
			selectButton.a_(false);
			favoriteButton.a_(0f, 0);
			shareButton.a_(120f + spacing, 0);
		}
	}
}
