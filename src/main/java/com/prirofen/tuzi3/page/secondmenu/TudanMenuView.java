/*
 * Popup that wraps a SecondMenuRootView for one tudan id and relays its callbacks to a
 * TudanMenuListener. A type selection hides the popup before notifying, while a media selection
 * leaves it open. Cancel and touch-down right of x 420 both hide the popup and send onClose.
 * hide() queues a move of the tag list to x -420 over 0.2 s together with the real hide, and
 * slideTagListIn() moves the list to x 0.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;

public class TudanMenuView extends PopupView implements SecondMenuCallback {
	SecondMenuRootView tagList;
	private TudanMenuListener menuListener;
	private int tudanId;

	public TudanMenuView(BasePage2 page, int tudanId) {
		super(page);
		this.tudanId = tudanId;
		initViews();
	}

	private void initViews() {
		tagList = new SecondMenuRootView(getResources(), tudanId);
		tagList.setCallback(this);
		tagList.a_(-420.0f, 0.0f);
		c(tagList);
	}

	public void setTagData(TypedCallback<VoTudanTagModels> tagData) {
		tagList.setTagListener(tagData);
	}

	@Override
	public void onTypesSelected(TypeModel type1, TypeModel type2,
			TypeModel type3, TypeModel type4) {
		// Without a listener nothing happens here and the popup stays open.
		if (menuListener != null) {
			hide();
			menuListener.onTypesSelected(type1, type2, type3, type4);
		}
	}

	@Override
	public void onMediaSelected(ChannelMediaModel mediaModel) {
		if (menuListener != null) {
			menuListener.onMediaSelected(mediaModel);
		}
	}

	public void setListener(TudanMenuListener listener) {
		this.menuListener = listener;
		tagList.setCallback(this);
	}

	@Override
	public void show() {
		// Shows the help popup after the popup itself is shown, then makes this popup the focus
		// container.
		super.show();
		tagList.showHelpPopup();
		this.setFocusContainer(this);
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isCancelable() {
		// Hides through onDismiss, then sends onClose; it always returns true.
		onDismiss();
		if (menuListener != null) {
			menuListener.onClose();
		}
		return true;
	}

	// slide the list out first, then hide the popup
	@Override
	public void hide() {
		// Both steps are queued on this popup as one sequence, so hide returns before either step
		// runs. The 0.2 s move runs on tagList.
		addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.run(new Runnable() {
			@Override
			public void run() {
				tagList.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(-420.0f, 0.0f, 0.2f));
			}
		}), com.badlogic.gdx.a.a.a.Actions.run(new Runnable() {
			@Override
			public void run() {
				TudanMenuView.super.hide();
			}
		})));
	}

	@Override
	public void onDismiss() {
		hide();
	}

	public void showTagList() {
		tagList.selectCurrentTag();
	}

	public void slideTagListIn() {
		// clearActions drops any hide sequence still queued on this popup, so a pending super.hide
		// does not run after the slide-in.
		clearActions();
		addAction(com.badlogic.gdx.a.a.a.Actions.run(new Runnable() {
			@Override
			public void run() {
				tagList.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0.0f, 0.0f, 0.2f));
			}
		}));
	}

	public void refreshTags() {
		tagList.resetFocusBackgrounds();
	}

	public void removeSelf() {
		getResources().addActorToStage(this);
		super.isDescendantOf(this);
	}

	public void setTitle(String title) {
		tagList.setCategoryName(title);
	}

	public void setSubtitle(String subtitle) {
		tagList.setHistoryTag(subtitle);
	}

	public void setFilter(String pageSource) {
		if (tagList != null) {
			tagList.setPageSource(pageSource);
		}
	}

	// touches right of the 420px wide menu close it
	@Override
	public boolean dispatchTouchDown(int screenX, int screenY) {
		// Touch-down at x 421 dismisses the popup and sends onClose; x 420 or less goes to the
		// normal dispatch.
		if (screenX > 420) {
			onDismiss();
			if (menuListener != null) {
				menuListener.onClose();
			}
			return true;
		}
		return super.dispatchTouchDown(screenX, screenY);
	}

	@Override
	public boolean dispatchTouchMoved(int screenX, int screenY) {
		// Moves and touch-ups right of x 420 are consumed, so children never see the rest of a
		// gesture that closed the menu.
		if (screenX > 420) {
			return true;
		}
		return super.dispatchTouchMoved(screenX, screenY);
	}

	@Override
	public boolean dispatchTouchUp(int screenX, int screenY) {
		if (screenX > 420) {
			return true;
		}
		return super.dispatchTouchUp(screenX, screenY);
	}
}
