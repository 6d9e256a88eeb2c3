/*
 * Shows a logged-in user's settings: avatar, user name with nickname, two privacy switches, and
 * buttons for logout, account switching and choosing a photo. onCreate builds the layout and ends
 * with refreshUserInfo, which loads the avatar or opens a picker, fills the name label and
 * requests the privacy states. onClick dispatches on the clicked actor: switches toggle locally,
 * and each button opens a dialog layer whose listeners receive this page. Switch states are sent
 * only from onDestroy, and onResume offers a sync dialog whenever local records exist.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.GdxLayoutView;
import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.gdx.TuziOnClickListener;
import com.prirofen.lib.loader.TextureLoadListener;
import com.prirofen.lib.loader.TextureLoader;
import com.prirofen.lib.prefs.PreferenceStore;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.widget.TuziButton;
import com.prirofen.tuzi3.App;
import com.prirofen.tuzi3.LoginInfo;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.UserInfo;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.utils.UserSession;
import com.prirofen.tuzi3.widgets.LoadingView;
import com.prirofen.tuzi3.widgets.LogoutDialog;
import com.prirofen.tuzi3.widgets.SyncPromptDialog;

public class LogonSussessSettingsPage extends BasePage implements
		TextureLoadListener, TuziOnClickListener {

	/**
	 * The avatar TextureLoader reports here. A null region restores the default avatar. A loaded
	 * region is shown only when avatarImage exists and url is non-null; otherwise its texture is
	 * disposed so it is not left allocated.
	 */
	@Override
	public void onLoadComplete(String url, TextureRegion region) {
		if (region == null) {
			avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(getTextureRegion(R.drawable.settings_avatar)));
		} else {
			if (avatarImage != null && url != null) {
				avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
			} else {
				region.getTexture().dispose();
			}
		}
	}

	/**
	 * Created in onCreate, and used by onResume, refreshUserInfo and syncPrivacySettings.
	 */
	MediaDataSource userDataRepo;

	PrivacySwitchItem historyPrivacySwitch;// 历史记录
	PrivacySwitchItem favoritesPrivacySwitch;// 收藏记录

	private com.badlogic.gdx.a.a.b.a backImage;
	private com.badlogic.gdx.a.a.b.a itemBack;
	private com.badlogic.gdx.a.a.b.a avatarImage;
	private com.badlogic.gdx.a.a.b.a avatarCover;
	com.badlogic.gdx.a.a.b.b nicknameLabel;
	private TuziButton logoutButton;
	private TuziButton logoutSwitchButton;
	com.badlogic.gdx.a.a.b.a focusBox;
	AccountSwitchView photoPicker;
	private AvatarPickerView dialogWidget;
	TextureLoader avatarLoader;
	/**
	 * Set when requesting the privacy states throws; onDestroy then skips syncing, so switch
	 * values that were never loaded are not sent.
	 */
	private boolean privacyStateLoadFailed;

	private Actor photoButton;
	GdxLayoutView dialogLayer;
	GdxLayoutView dialogContainer;
	GdxLayoutView avatarDialogContainer;

	GdxLayoutView rootContainer;
	NicknameEditView nicknameEditor;

	/**
	 * Origin of the content area; most positions in onCreate are offsets from these two values.
	 */
	private float labelX = 163f;
	private float labelY = 99f;

	@Override
	public void onClick(Actor actor) {

		// A new layer and picker are built on every click and stored in the dialogLayer and
		// dialogWidget fields, replacing whatever refreshUserInfo put there.
		if (actor == photoButton) {
			dialogLayer = new GdxLayoutView(this);
			dialogWidget = new AvatarPickerView(this);
			dialogLayer.setShowAction(GdxLayoutView.defaultShowAction());
			dialogLayer.setHideAction(GdxLayoutView.defaultHideAction());
			dialogWidget.setOnPickListener(new PhotoButtonPickListener(this));
			dialogLayer.addActor(dialogWidget);
			dialogLayer.show();
		}
		/** 退出登录 */
		if (actor == logoutButton) {

			// Local finals are used instead of the fields, so the confirm and cancel listeners are
			// given this exact layer.
			final GdxLayoutView dialogLayer = new GdxLayoutView(this);

			final LogoutDialog dialogWidget = new LogoutDialog(this);
			dialogLayer.setPosition(0, 0);
			dialogLayer.addActor(dialogWidget);
			dialogLayer.setShowAction(GdxLayoutView.defaultShowAction());
			dialogLayer.setHideAction(GdxLayoutView.defaultHideAction());
			dialogLayer.show();

			dialogWidget.getCancelButton().requestFocus();

			dialogWidget.getConfirmButton().setTuziOnClickListener(new LogoutConfirmListener(this, dialogLayer));
			dialogWidget.getCancelButton().setTuziOnClickListener(new LogoutCancelListener(this, dialogLayer));
		}
		// These checks are separate ifs, not else-ifs. A switch changes only locally here; the
		// data source receives its state when syncPrivacySettings runs from onDestroy.
		if (actor == favoritesPrivacySwitch) {
			favoritesPrivacySwitch.toggle();
			favoritesPrivacySwitch.updateView();
		}
		if (actor == historyPrivacySwitch) {
			historyPrivacySwitch.toggle();
			historyPrivacySwitch.updateView();
		}
		// The account switch view is kept in avatarDialogContainer, a field separate from
		// dialogLayer, so opening it leaves the photo dialog fields untouched.
		if (actor == logoutSwitchButton) {
			photoPicker = new AccountSwitchView(this);
			avatarDialogContainer = new GdxLayoutView(this);
			photoPicker.setPosition(0, 0);
			avatarDialogContainer.setShowAction(GdxLayoutView.defaultShowAction());
			avatarDialogContainer.setHideAction(GdxLayoutView.defaultHideAction());
			avatarDialogContainer.addActor(photoPicker);
			avatarDialogContainer.show();

			photoPicker.reset();
			photoPicker.setAccountSwitchListener(new AccountSwitchListener(this));
		}
	}

	/**
	 * Builds rootContainer with a loading view on first use only, refreshes the session and copies
	 * its user into App.currentUser. It then replaces the LoginInfo email and password with those
	 * of userInfo, leaving the token empty. Finally it starts a LogonSyncTask on a new thread with
	 * the stored uniqkey, which is an empty string when absent.
	 */
	public void onLogonSuccess(UserInfo userInfo) {

		if (rootContainer == null) {
			initFriendsWidget();
		}
		UserSession.getInstance().refresh();
		// 把用户信息设置到app 的全局变量去
		App.currentUser = UserSession.getInstance().getCurrentUser();
		PreferenceStore.getDefault(TuziApp.instance).put("false",
				"isLogin");
        LoginInfo.email = "";
        LoginInfo.password = "";
        LoginInfo.token = "";
        LoginInfo.email = userInfo.getEmail();
        LoginInfo.password = userInfo.getPassword();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TuziApp.instance);
        String uniqkey = prefs.getString("uniqkey", "");
		new Thread(new LogonSyncTask(this,uniqkey)).start();
	}
	private void initFriendsWidget() {
		rootContainer = new GdxLayoutView(this);
		LoadingView loadingView = new LoadingView(this);
		rootContainer.addActor(loadingView);
	}

	
	@Override
	public boolean onKeyDown(int keycode) {
		return super.onKeyDown(keycode);
	}


	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		userDataRepo = new MediaDataSource();
		showTitleBar(true);
		setTitle("设置");
		setSubtitle("个人设置");

		backImage = LabelFactory.createImage(this,getTextureRegion(R.drawable.back_second_page));
		backImage.setPosition(0f, 0f);
		addView(backImage);

		itemBack = LabelFactory.createImage(this,getTextureRegion(R.drawable.text_item_back));
		itemBack.setPosition(labelX, labelY + 392f);
		addView(itemBack);

		favoritesPrivacySwitch = new PrivacySwitchItem("是否允许他人查看您的收藏？",this);
		historyPrivacySwitch = new PrivacySwitchItem("是否允许他人查看您的历史？",this);

		// The switches are one 82-unit row apart: favourites at y = 99 + 188 + 204 - 82 = 409 and
		// history at 327.
		favoritesPrivacySwitch.setPosition(labelX, labelY + 188f + 204f - 82f);
		historyPrivacySwitch.setPosition(labelX, labelY + 188f + 204f - 82f - 82f);

		favoritesPrivacySwitch.setTuziOnClickListener(this);
		historyPrivacySwitch.setTuziOnClickListener(this);
		focusBox = LabelFactory.createImage(this,getTextureRegion(R.drawable.inputbox_focus));
		focusBox.setPosition(labelX, labelY + 188f + 204f - 82f);

		favoritesPrivacySwitch.setTuziOnFocusChangeListener(new FavoritesFocusListener(this));

		historyPrivacySwitch.setTuziOnFocusChangeListener(new HistoryFocusListener(this));

		logoutButton = new TuziButton(this,getTextureRegion(R.drawable.settings_btn_login_out_normal),getTextureRegion(R.drawable.settings_btn_login_out_focus));

		logoutSwitchButton = new TuziButton(this,getTextureRegion(R.drawable.settings_btn_logout_swich_normal),getTextureRegion(R.drawable.settings_btn_logout_swich_focus));
		logoutButton.setFocusScale(-1f);
		logoutSwitchButton.setFocusScale(-1f);

		avatarImage = LabelFactory.createImage(this,getTextureRegion(R.drawable.settings_avatar));
		// The 69-unit avatar spans y = 498.5 to 567.5, inside the 82-unit cover that spans 492 to
		// 574.
		avatarImage.setPosition(labelX + 10, labelY + 188f + 204f + 1 + 6.5f);
		avatarImage.setSize(69, 69);

		avatarCover = LabelFactory.createImage(this,getTextureRegion(R.drawable.settings_logon_cover));
		avatarCover.setPosition(labelX + 10, labelY + 188f + 204f + 1);
		avatarCover.setSize(69, 82);

		nicknameLabel = LabelFactory.createLabel(this,"", Color.WHITE);
		nicknameLabel.setPosition(labelX + 10 + 83 + 10, labelY + 188f + 204f);
		logoutButton.setPosition(labelX + 480 + 60, labelY + 29f);
		logoutSwitchButton.setPosition(labelX +  60, labelY + 29f);
		nicknameLabel.setSize(600, 83);
		nicknameLabel.d(40);

		logoutButton.setTuziOnClickListener(this);
		logoutSwitchButton.setTuziOnClickListener(this);

		addView(favoritesPrivacySwitch);
		addView(historyPrivacySwitch);
		addView(logoutSwitchButton);
		addView(logoutButton);

		addView(focusBox);
		addView(nicknameLabel);
		addView(avatarImage);
		addView(avatarCover);

		photoButton = new TuziButton(this,
				getTextureRegion(R.drawable.settings_logon_btn_photo_normal),
				getTextureRegion(R.drawable.settings_logon_btn_photo_focus), null, null);
		photoButton.setFocusScale(-1f);
		photoButton.setTuziOnClickListener(this);
		// Right-aligns the photo button so that its right edge ends at labelX + 920 = 1083.
		photoButton.setPosition(labelX + 960 - 40 - photoButton.getWidth(),
				labelY + 392f + 15f);
		photoButton.setTuziOnClickListener(this);
		addView(photoButton);

		// Runs last because it writes into avatarImage and nicknameLabel, which must already
		// exist.
		refreshUserInfo();

	}

	@Override
	public void onDestroy() {
		// Sends both switch states once when the page is left, unless loading them failed, before
		// the base class tears the page down.
		if (!privacyStateLoadFailed) {
			syncPrivacySettings();
		}
		super.onDestroy();
	}

	/**
	 * Every resume that counts local records opens a new sync prompt with focus on confirm. A
	 * DataException from the count is printed, and then no prompt appears.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (userDataRepo.getLocalRecordCount() > 0) {

				final GdxLayoutView dialogLayer = new GdxLayoutView(
						this);

				final SyncPromptDialog dialogWidget = new SyncPromptDialog(this);
				dialogLayer.setPosition(0, 0);
				dialogLayer.addActor(dialogWidget);
				dialogLayer.setShowAction(GdxLayoutView.defaultShowAction());
				dialogLayer.setHideAction(GdxLayoutView.defaultHideAction());
				dialogLayer.show();

				dialogWidget.getConfirmButton().requestFocus();

				dialogWidget.getConfirmButton().setTuziOnClickListener(
						new SyncPromptConfirmListener(this, dialogLayer));
				dialogWidget.getCancelButton().setTuziOnClickListener(
						new SyncPromptCancelListener(this, dialogLayer));
			}
		} catch (DataException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置用户信息，如果用户登录，刷新等操作的时候更新该页面内容
	 */
	public void refreshUserInfo() {

		// The default avatar is set first, so a logged-out user, or a new image still loading,
		// shows the placeholder rather than an older image.
		avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(getTextureRegion(R.drawable.settings_avatar)));

		if (UserSession.getInstance().getLoginState().isLoggedIn()) {

			if (!TextUtils.isEmpty(UserSession.getInstance().getLoginState().getUserInfo().getAvatarUrl())) {
				// Any earlier loader is cancelled before a new one starts, since both would report
				// to onLoadComplete.
				if (avatarLoader != null) {
					avatarLoader.cancel();
				}
				avatarLoader = new TextureLoader();
				avatarLoader.load(UserSession.getInstance().getUserInfo().getAvatarUrl(), this);
			} else {

				// With no avatar URL, a picker opens at once and its choice goes to
				// DefaultAvatarPickListener.
				dialogLayer = new AvatarDialogLayer(this,this);
				dialogLayer.setShowAction(GdxLayoutView.defaultShowAction());
				dialogLayer.setHideAction(GdxLayoutView.defaultHideAction());

				dialogWidget = new AvatarPickerView(this);
				dialogWidget.setOnPickListener(new DefaultAvatarPickListener(this));
				dialogLayer.addActor(dialogWidget);
				dialogLayer.show();

			}

			// A nickname with non-blank text is appended in brackets: user name "user1" with
			// nickname "nick" gives "user1(nick)". A blank nickname shows the user name alone.
			if (UserSession.getInstance().getNickname().trim().length() > 0) {
				nicknameLabel.a(UserSession.getInstance().getUserName() + "(" + UserSession.getInstance().getNickname() + ")");
			} else {
				nicknameLabel.a(UserSession.getInstance().getUserName());
			}

			// Cleared before each request, so a success after an earlier failure lets onDestroy
			// sync again; only an exception thrown by the call itself sets it.
			privacyStateLoadFailed = false;
			try {
				userDataRepo.getPrivacyStates("", new PrivacyStateCallback(this), "");
			} catch (DataException e) {
				privacyStateLoadFailed = true;
				e.printStackTrace();
			}

		}

	}

	/**
	 * 同步设置收藏和历史的启用状态
	 */
	public void syncPrivacySettings() {
		// Each switch is sent in its own try, so a failure for favourites does not stop history
		// from being sent. On a thrown DataException that switch is toggled once more and an error
		// toast is shown.
		try {
			// 注意，收藏的类型为2，历史的类型为3
			userDataRepo.setPrivacyState("2",
					favoritesPrivacySwitch.getState(),
					new FavoritesPrivacyCallback(this),"");
		} catch (DataException e) {
			favoritesPrivacySwitch.toggle();
			Utils.showToast(
					"错误，状态修改失败");
		}
		try {
			userDataRepo.setPrivacyState("3", historyPrivacySwitch.getState(),
					new HistoryPrivacyCallback(this),"");
		} catch (DataException e) {
			historyPrivacySwitch.toggle();
			Utils.showToast(
					"错误，状态修改失败");
		}
	}

}
