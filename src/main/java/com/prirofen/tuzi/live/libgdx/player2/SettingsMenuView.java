/*
 * Popup holding a favourite item and two setting rows for switching source and aspect ratio,
 * turning remote keys into SettingsListener calls. The items are exposed through getters so the
 * caller can fill them; this class only sets the rows' left text and the stream title. Back, menu
 * and digit keys each hide the popup first, and only menu and digits reach the listener.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.libgdx.ui.FavouriteView;
import com.prirofen.tuzi.live.libgdx.ui.SettingView;
import com.prirofen.tuzi3.R;

public class SettingsMenuView extends PopupView {

	private Group rootGroup;
	private Image bgImage;
	private FavouriteView streamItem;
	private SettingView sourceItem;
	private SettingView ratioItem;
	private SettingsListener listener;

	public SettingsMenuView(BasePage2 context) {
		super(context);
		initView();
	}

	private void initView() {
		c_(1280, 720);

		rootGroup = buildContent();
		c(rootGroup);
	}

	private Group buildContent() {
		rootGroup = new Group(getResources());
		rootGroup.c_(1280, 720);

		bgImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.live_menu_bg);
		bgImage.c_(1280, 720);
		

		rootGroup.c(bgImage);

		streamItem = new FavouriteView(getResources());
		// The three items get second arguments 402, 328 and 254, a step of 74.
		streamItem.a_(375, 402);
		rootGroup.c(streamItem);

		sourceItem = new SettingView(getResources());
		sourceItem.setLeftText("切换播放源");
		sourceItem.a_(375, 328);
		rootGroup.c(sourceItem);

		ratioItem = new SettingView(getResources());
		ratioItem.setLeftText("切换比例");
		ratioItem.a_(375, 254);
		rootGroup.c(ratioItem);

		return rootGroup;
	}

	/**
	 * Stores the single SettingsListener, replacing any earlier one; null stops the callbacks.
	 */
	public void addFocusListener(SettingsListener listener) {
		this.listener = listener;
	}

	private boolean handleBackKey() {
		// Back hides without notifying the listener.
		hide();
		return true;
	}

	private boolean handleMenuKey() {
		// Menu hides and then reports onBack.
		hide();
		if (listener != null) {
			listener.onBack();
		}
		return true;
	}

	private boolean dispatchKeyDown(int value) {
		// Hides before passing the digit on, so the listener runs after the popup's hide call.
		hide();
		if (listener != null) {
			listener.onDigitKey(value);
		}
		return true;
	}

	public FavouriteView getStreamItem() {
		return streamItem;
	}

	public SettingView getSourceItem() {
		return sourceItem;
	}

	public SettingView getRatioItem() {
		return ratioItem;
	}

	@Override
	public boolean b(int keyCode, Actor currentFocus) {
		// Digit results are ignored, so after the break those keys still reach the base handler;
		// back and menu always end dispatch with true, and other keys go straight to the base
		// class.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (handleBackKey())
				return true;
			break;
		case KeyEvent.KEYCODE_MENU:
			if (handleMenuKey())
				return true;
			break;
		case KeyEvent.KEYCODE_1:
			dispatchKeyDown(1);
			break;
		case KeyEvent.KEYCODE_2:
			dispatchKeyDown(2);
			break;
		case KeyEvent.KEYCODE_3:
			dispatchKeyDown(3);
			break;
		case KeyEvent.KEYCODE_4:
			dispatchKeyDown(4);
			break;
		case KeyEvent.KEYCODE_5:
			dispatchKeyDown(5);
			break;
		case KeyEvent.KEYCODE_6:
			dispatchKeyDown(6);
			break;
		case KeyEvent.KEYCODE_7:
			dispatchKeyDown(7);
			break;
		case KeyEvent.KEYCODE_8:
			dispatchKeyDown(8);
			break;
		case KeyEvent.KEYCODE_9:
			dispatchKeyDown(9);
			break;
		case KeyEvent.KEYCODE_0:
			dispatchKeyDown(0);
			break;
		}
		return super.b(keyCode, currentFocus);
	}

	public void setStreamTitle(String string) {
		if (streamItem != null) {
			streamItem.setTitle(string);
		}
	}

}
