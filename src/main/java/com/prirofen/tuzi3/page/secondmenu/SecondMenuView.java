/*
 * Popup that wraps a SecondMenuRootView2 and relays its events to a SecondMenuEventListener. A
 * type selection hides the popup first, while a channel selection leaves it open. Back requests
 * come from isCancelable, onScreenRequested and touch-down right of x 420; each of them hides the
 * popup and calls onBack. hide() saves the list's scroll position before the popup goes away, and
 * slideIn() brings the list to x 0 over 0.2 s.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.VoVideoChannelModels;

public class SecondMenuView extends PopupView implements SecondMenuListener2{
	SecondMenuRootView2 listView;
	private SecondMenuEventListener menuListener;
	private String channelName;
	private int channelId;
	
	public SecondMenuView(BasePage2 page, int channelId,String channelName) {
		super(page);
		this.channelId = channelId;
		this.channelName = channelName;
		initViews();
	}

	private void initViews() {
		// Built from the channel id and name given to the constructor, so initViews must run after
		// those fields are set.
		listView = new SecondMenuRootView2(getResources(),channelId,channelName);
		listView.setMenuListener(this);
		listView.a_(-420.0f, 0.0f);
		c(listView);
	}

	public void setChannelData(TypedCallback<VoVideoChannelModels> callback) {
		listView.setChannelListener(callback);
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
	public void onChannelSelected(ChannelMediaModel selectModel) {
		if (menuListener != null) {
			menuListener.onMediaSelected(selectModel);
		}
	}

	
	public void setListener(SecondMenuEventListener listener) {
		this.menuListener = listener;
		// Registers this popup as the list's menu listener again, the same as initViews already
		// does.
		listView.setMenuListener((SecondMenuListener2)this);
	}

	@Override
	public void show() {
		super.show();
		this.setFocusContainer(this);
	}
	
	
	
	@Override
	public void dispose() {
	}

	/**
	 * Hides the popup, then sends onBack; it always returns true.
	 */
	@Override
	public boolean isCancelable() {
		hide();
		if (menuListener != null) {
			menuListener.onBack();
		}
		return true;
	}

	/**
	 * Scroll position is synced before super.hide(), while the list is still attached to the
	 * popup.
	 */
	@Override
	public void hide() {
		this.setFocusContainer(this);
		if (listView != null) {
			listView.syncScrollPosition();
		}
		super.hide();
	}

	/**
	 * Sends onBack before hiding, the reverse of isCancelable's order.
	 */
	@Override
	public void onScreenRequested() {
		if (menuListener != null) {
			menuListener.onBack();
		}
		hide();
	}

	/**
	 * Shows the popup again and slides the list back to x 0.
	 */
	@Override
	public void onScreenDismissed() {
		show();
		slideIn();
	}
	
	

	/**
	 * clearActions drops any actions still queued on this popup, so the move queued here is the
	 * only one left. The move itself runs on listView over 0.2 s.
	 */
	public void slideIn() {
		clearActions();
		addAction(com.badlogic.gdx.a.a.a.Actions.run(new Runnable() {
			@Override
			public void run() {
				listView.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0.0f, 0.0f, 0.2f));
			}
		}));
	}

	public void showTags() {
		listView.restoreHistoryFocus();
	}

	public void refreshTags() {
		listView.reloadTextures();
	}

	public void removeSelf() {
		getResources().addActorToStage(this);
		super.isDescendantOf(this);
	}

	public void setTagListener(PopupListener listener) {
		if (listView != null) {
			listView.setDialogListener(listener);
		}

	}

	public void setTitle(String channelName) {
		listView.setHistoryChannelName(channelName);
	}

	// touches right of the 420px wide menu close it
	@Override
	public boolean dispatchTouchDown(int screenX, int screenY) {
		// Touch-down at x 421 closes the popup and sends onBack; x 420 or less goes to the normal
		// dispatch.
		if (screenX > 420) {
			hide();
			if (menuListener!=null) {
				menuListener.onBack();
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
