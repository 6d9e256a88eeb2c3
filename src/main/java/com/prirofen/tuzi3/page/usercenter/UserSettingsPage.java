/*
 * Lays out a settings panel in the constructor: two ToggleSettingItems, two DualTextItems, a
 * logout Label with a background image, a line image and a focus image. Selecting an item reaches
 * onActorSelected, which first toggles either toggle item and then reports a key and the item's
 * current value to the SettingChangeListener. Focus changes reach onActorStateChanged. It slides
 * the focus image to the centre of a focused settings item over 0.2 seconds, or, for any other
 * actor such as the logout label, sets its alpha to 1.0 on focus and back to 0.4 on blur.
 * setLoggedIn passes its flag to the four items, the line and the logout label.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.settings.DualTextItem;
import com.prirofen.tuzi3.page.settings.ToggleSettingItem;
import com.prirofen.tuzi3.page.usercenter.detail.UserCenterPage2;

public class UserSettingsPage extends UserCenterPage2 implements
		com.prirofen.lib.gdx.ActorSelectListener,
		com.prirofen.lib.gdx.ActorStateListener {

	private SettingChangeListener changeListener;

	/**
	 * Replaced through setSubPage, which first calls hide on the previous one; refreshSubPage
	 * needs it to be non-null.
	 */
	private com.prirofen.tuzi3.page.usercenter.detail.AvatarPicker subPage;

	private LogoutDialog pageListener;

	public UserSettingsPage(BasePage2 page) {
		super(page);
		logoutButton.c_(447, 124);
		logoutButton.setFocusable(true);
		// Starts at 0.4 alpha, the unfocused value that onActorStateChanged restores.
		logoutButton.setAlpha(0.4f);
		logoutButton.setEventListener((com.prirofen.lib.gdx.ActorSelectListener) this);
		logoutButton.setFocusListener((com.prirofen.lib.gdx.ActorStateListener) this);
		logoutButton.setName("logout");
		logoutButton.setAlignFlags(1);
		logoutButton.a_(getWidth() / 2 - logoutButton.getWidth() / 2, 6);
		logoutBackground = com.prirofen.lib.scroll.ViewFactory
				.createResourceActor(getPage(),
						R.drawable.usercenter_setting_button);
		logoutBackground.c_(447, 124);
		// Uses the logout button's getWidth(), so the background lines up with the button.
		logoutBackground.a_(getWidth() / 2 - logoutButton.getWidth() / 2, 6);
		// logoutBackground gets false here and later receives the focus flag from
		// onActorStateChanged's else branch.
		logoutBackground.a_(false);
		c(logoutBackground);
		c(logoutButton);
		dividerLine = com.prirofen.lib.scroll.ViewFactory.createResourceActor(
				getPage(), R.drawable.usercenter_setting_line);
		dividerLine.c_(904, 1);
		dividerLine.a_(0, 150);
		c(dividerLine);

		historyItem = new ToggleSettingItem(
				Tuzi3App.getResString(R.string.usercenter_user_set_his_title),
				getPage());
		historyItem.a_(0, 537);
		historyItem.setFocusListener((com.prirofen.lib.gdx.ActorStateListener) this);
		historyItem.setEventListener((com.prirofen.lib.gdx.ActorSelectListener) this);
		// configKey holds this same name, and showConfigPage hands it to setNextFocusRight.
		historyItem.withName("confighis");
		c(historyItem);

		favoriteItem = new ToggleSettingItem(
				Tuzi3App.getResString(R.string.usercenter_user_set_fav_title),
				getPage());
		favoriteItem.a_(0, 449);
		favoriteItem.setFocusListener((com.prirofen.lib.gdx.ActorStateListener) this);
		favoriteItem.setEventListener((com.prirofen.lib.gdx.ActorSelectListener) this);
		favoriteItem.withName("configfav");
		c(favoriteItem);
		
		mobileItem = new DualTextItem(getPage());
		mobileItem.a_(0, 273);
		mobileItem.setFocusListener((com.prirofen.lib.gdx.ActorStateListener) this);
		mobileItem.setEventListener((com.prirofen.lib.gdx.ActorSelectListener) this);
		mobileItem.setTitle(Tuzi3App
				.getResString(R.string.settings_logonsuccsess_bind));
		mobileItem.withName("binder");
		c(mobileItem);

		photoItem = new DualTextItem(getPage());
		photoItem.a_(0, 361);
		photoItem.setFocusListener((com.prirofen.lib.gdx.ActorStateListener) this);
		photoItem.setEventListener((com.prirofen.lib.gdx.ActorSelectListener) this);
		photoItem.setTitle("修改头像");
		photoItem.setName("photo");
		c(photoItem);

		focusIndicator = com.prirofen.lib.scroll.ViewFactory.createResourceActor(getPage(), R.drawable.usercenter_setting_focus);
		focusIndicator.c_(948, 124);
		focusIndicator.a_(false);
		// The arguments centre focusIndicator on photoItem: x is photoItem.getX() plus half its
		// width minus half the indicator's width, and y is worked out the same way with heights.
		focusIndicator.a_(photoItem.getX() + photoItem.getWidth()/2
				- focusIndicator.getWidth()/2, photoItem.getY()
				+ photoItem.getHeight()/2 - focusIndicator.getHeight()/2);
		c(focusIndicator);
	}

	/**
	 * Left empty, so toggling focus neither reselects anything nor reaches super.onFocusToggled.
	 */
	@Override
	public void onFocusToggled(com.badlogic.gdx.a.a.Group container, boolean focused) {
	}

	private com.prirofen.tuzi3.page.settings.DualTextItem mobileItem;
	private com.prirofen.tuzi3.page.settings.DualTextItem photoItem;
	/**
	 * Initialized at its declaration, and field initializers run right after super(page), so the
	 * constructor body can already use it.
	 */
	private com.badlogic.gdx.a.a.b.Label logoutButton = com.prirofen.lib.scroll.ViewFactory
			.createColoredTextActor(getPage(), "退出登录", -1);
	private com.badlogic.gdx.a.a.b.Image logoutBackground;
	private com.badlogic.gdx.a.a.b.Image dividerLine;
	private ToggleSettingItem historyItem;
	private ToggleSettingItem favoriteItem;
	private com.badlogic.gdx.a.a.b.Image focusIndicator;

	public void setPageListener(LogoutDialog logoutDialog) {
		this.pageListener = logoutDialog;
	}

	public void setSelectionListener(UnbindPhoneDialog selectionList) {
		this.selectionListener = selectionList;
	}

	private UnbindPhoneDialog selectionListener;
	
	private int pendingIndex = 0;

	/**
	 * The name given to historyItem; showConfigPage passes it to the parent's "setting" actor as
	 * the next focus to the right.
	 */
	private String configKey = "confighis";


	public void setChangeListener(SettingChangeListener listener) {
		this.changeListener = listener;
	}

	public void setSubPage(com.prirofen.tuzi3.page.usercenter.detail.AvatarPicker page) {
		// The old sub page gets hide before it is dropped; passing null hides it and leaves no sub
		// page.
		if (subPage != null) {
			subPage.hide();
		}
		this.subPage = page;
	}

	/**
	 * Keys are matched exactly with equals, so a null key throws and an unknown key changes
	 * nothing. These keys ("his", "fav") differ from the ones onActorSelected sends ("limitHis",
	 * "limitFav").
	 */
	public void setItemValue(String key, String value) {
		if (key.equals("his")) {
			historyItem.setValue(value);
		}
		if (key.equals("fav")) {
			favoriteItem.setValue(value);
		}
		if (key.equals("mobile")) {
			mobileItem.setValue(value);
		}
		if (key.equals("photo")) {
			photoItem.setValue(value);
		}
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		if (actor == mobileItem) {
			if (changeListener != null) {
				changeListener.onSettingChanged("mobile", mobileItem.getValue());
			}
		}
		if (actor == favoriteItem) {
			// toggle runs before the listener call, so the listener receives the value after the
			// switch; historyItem below follows the same order.
			favoriteItem.toggle();
			if (changeListener != null) {
				changeListener.onSettingChanged("limitFav", favoriteItem.getValue());
			}
		}
		if (actor == photoItem) {
			if (changeListener != null) {
				changeListener.onSettingChanged("photo", photoItem.getValue());
			}
		}
		if (actor == historyItem) {
			historyItem.toggle();
			if (changeListener != null) {
				changeListener.onSettingChanged("limitHis", historyItem.getValue());
			}
		}
		// Logout reports an empty string as its value.
		if (actor == logoutButton) {
			if (changeListener != null) {
				changeListener.onSettingChanged("logout", "");
			}
		}
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor,
			boolean focused) {
		// The four settings items share focusIndicator; any other actor, such as logoutButton,
		// falls to the else branch.
		if (actor == mobileItem || actor == favoriteItem
				|| actor == historyItem || actor == photoItem) {
			focusIndicator.a_(focused);
			if(focused){
				// Actions.moveTo moves the indicator to the focused item's centre over 0.2
				// seconds, using the same centring arithmetic as the constructor.
				focusIndicator.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(actor.getX() + actor.getWidth()/2 - focusIndicator.getWidth()/2, actor.getY() + actor.getHeight()/2 - focusIndicator.getHeight()/2, 0.2f));
			}
		} else {
			logoutBackground.a_(focused);
			if (focused) {
				logoutButton.setAlpha(1.0f);
			} else {
				logoutButton.setAlpha(0.4f);
			}
		}
	}

	public LogoutDialog getPageListener() {
		return this.pageListener;
	}

	public UnbindPhoneDialog getSelectionListener() {
		return this.selectionListener;
	}

	public com.prirofen.tuzi3.page.usercenter.detail.AvatarPicker getSubPage() {
		return this.subPage;
	}

	public void refreshSubPage() {
		// Throws if setSubPage has not supplied a non-null page.
		subPage.show();
	}

	public void showConfigPage() {
		// The arguments centre focusIndicator on historyItem with the constructor's formula; the
		// parent's "setting" actor then gets configKey through setNextFocusRight.
		focusIndicator.a_(historyItem.getX() + historyItem.getWidth()/2
				- focusIndicator.getWidth()/2, historyItem.getY()
				+ historyItem.getHeight()/2 - focusIndicator.getHeight()/2);
		getParent().findActor("setting").setNextFocusRight(
				configKey);
	}

	/**
	 * Re-applies the drawables to the three image actors that the constructor built from
	 * resources.
	 */
	public void refreshImages() {
		logoutBackground.setResourceId(R.drawable.usercenter_setting_button);
		dividerLine.setResourceId(R.drawable.usercenter_setting_line);
		focusIndicator.setResourceId(R.drawable.usercenter_setting_focus);
	}

	@Override
	public void onEdgeLeft() {
		getParent().findActor("setting").F();
	}

	/**
	 * Both show helpers call show on the dialog passed in, not on the stored pageListener or
	 * selectionListener.
	 */
	public void showUnbindDialog(UnbindPhoneDialog dialog) {
		dialog.show();
	}

	public void showLogoutDialog(LogoutDialog dialog) {
		dialog.show();
	}


	
	@Override
	public void setLoggedIn(boolean value) {
		favoriteItem.a_(value);
		historyItem.a_(value);
		mobileItem.a_(value);
		photoItem.a_(value);
		dividerLine.a_(value);
		logoutButton.a_(value);
		// pendingIndex returns to 0 on every login change, before showContent and
		// super.setLoggedIn.
		pendingIndex = 0;
		showContent(value);
		super.setLoggedIn(value);
	}
	

}
