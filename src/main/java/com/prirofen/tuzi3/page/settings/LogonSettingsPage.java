/*
 * Hosts the login screen and decides where to go once login succeeds. onCreatePage copies the
 * launch arguments into fields, adds a LoginRegisterPage and subscribes to BroadcastHub. initStage
 * saves the token, opens the page picked by nextPageId and finishes. onBeforeRelease unsubscribes,
 * and canGoBack lets busy login panels take the back action.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.mytudan.MediaMyTudanPage;
import com.prirofen.tuzi3.page.usercenter.UserCenterPage;
import com.prirofen.tuzi3.receiver.BroadcastHub;
import com.prirofen.tuzi3.receiver.BroadcastListener;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.AccountManager;

public class LogonSettingsPage extends BasePage2 implements BroadcastListener {
	private LoginRegisterPage loginPage;

	private String pageName;

	private String nextPageId = "0";

	private String vid;

	private String name;

	private String actionType;

	private String actionId;

	private String logonType;

	private String authorityPackage = "";

	private String authorityActivity = "";

	private String authorityDesc = "";

	private void dumpTextures() {
		// Only registers the page with BroadcastHub so that onBroadcast receives actions;
		// onBeforeRelease removes it again.
		BroadcastHub.getInstance().addListener(this);
	}

	public void initStage() {
		// Tuzi3App.initialized takes the account's current logged-in state. The token and an
		// isLogin flag of "true" go to ACache before any navigation.
		Tuzi3App.initialized = AccountManager.getInstance().isLoggedIn();
		ACache.getInstance(App.instance).put("LoginToken",
				AccountManager.getInstance().getToken());
		ACache.getInstance(App.instance).put("isLogin", "true");
		// "-1" finishes at once and skips the AppConstants reset and the collect-update call
		// below.
		if (nextPageId.equals("-1")) {
			finishPage();
		} else {

			if (nextPageId.equals("0")) {
				Bundle args = new Bundle();
				args.putInt("user_select_tag", 1);
				args.putString("user_params", "");
				// "0" is also the default when no id was passed. It opens UserCenterPage for a
				// result with request code 2 and user_select_tag 1.
				startPageForResult(UserCenterPage.class, args, 2);
			} else if (nextPageId.equals("1")) {
				startPageWithArgs(MediaMyTudanPage.class, null);
			} else if (nextPageId.equals("2") || nextPageId.equals("3")) {
			} else if (nextPageId.equals("5")) {
				Bundle args = new Bundle();
				args.putString("actionId", this.actionId);
			} else if (nextPageId.equals("4")) {
				Bundle args = new Bundle();
				args.putString("vid", this.vid);
				args.putString("name", this.name);
				args.putString("logon_type_key", this.logonType);
			}else if(nextPageId.equals("10")){				
				Bundle bundle = new Bundle();
				bundle.putString("Authority_package", this.authorityPackage);
				bundle.putString("Authority_activity", this.authorityActivity);
				bundle.putString("Authority_desc", this.authorityDesc);
			} else if (nextPageId.equals("11")) {
			} else {
				// "12" loads the class named by pageName by reflection. A blank name or a failed
				// lookup opens nothing, and the class must extend BasePage2 or asSubclass throws
				// ClassCastException.
				if ("12".equals(nextPageId)) {
					Class<?> pClass = null;
					if (pageName != null && pageName.trim().length() > 0) {
						try {
							pClass = Class.forName(pageName);
						} catch (Exception ex) {
						}
					}
					if (pClass != null) {
						Bundle args = new Bundle();
						startPageForResult(pClass.asSubclass(BasePage2.class), args, 2);
					}
				}
			}
			// For every id except "-1", the shared API key, device id and channel id are emptied
			// after routing. The collect update then starts and this page finishes.
			AppConstants.apiKey = "";
			AppConstants.deviceId = "";
			AppConstants.channelId = "";
			Tuzi3Service.sendCollectUpdateStart(App.instance);
			finishPage();
		}
	}

	@Override
	public void onBroadcast(String intent, Intent args) {
		// Only the "com.prirofen.weblogin" action is handled, and its work is posted through
		// Gdx.app.postRunnable.
		if ("com.prirofen.weblogin".equals(intent)) {
			Gdx.app.postRunnable(new LogonSettingsTask(this));
		}
	}

	@Override
	public void onCreatePage(Bundle args) {
		AccountManager.getInstance().initDataStore();
		if (args != null) {
			// getString returns null for a missing key. Below, nextPageId and vid fall back to
			// "0", while the other fields may stay null. With a null Bundle the field defaults
			// hold: nextPageId "0" and empty authority strings.
			this.nextPageId = args.getString("logon_next_page");
			this.vid = args.getString("logon_vid_key");
			this.name = args.getString("logon_name_key");
			this.logonType = args.getString("logon_type_key");
			this.pageName = args.getString("pagename");
			this.actionType = args
					.getString("logon_action_type_key");
			this.actionId = args.getString("logon_action_id_key");
			this.authorityPackage = args
					.getString("Authority_package");
			this.authorityActivity = args
					.getString("Authority_activity");
			this.authorityDesc = args
					.getString("Authority_desc");
			if (nextPageId == null) {
				nextPageId = "0";
			}
			if (vid == null) {
				vid = "0";
			}
		}
		
		// For "10" the HTTP server is started first. If an account is already logged in, the page
		// finishes at once without building the login UI or registering for broadcasts.
		if("10".equals(nextPageId)){
			Tuzi3Service.sendStartHttpServer(App.instance);
			if (AccountManager.getInstance().isLoggedIn()) {
				Bundle bundle = new Bundle();
				bundle.putString("Authority_package", this.authorityPackage);
				bundle.putString("Authority_activity", this.authorityActivity);
				bundle.putString("Authority_desc", this.authorityDesc);
				finishPage();
				return;
			}
		}
		loginPage = new LoginRegisterPage(this);
		addActorToStage(loginPage);
		dumpTextures();
	}

	@Override
	public void onBeforeRelease() {
		// The listener is removed first. refreshSwitch runs after the base release, and only if
		// the login UI was built.
		BroadcastHub.getInstance().removeListener(this);
		super.onBeforeRelease();
		if (this.loginPage != null) {
			this.loginPage.refreshSwitch();
		}
	}

	@Override
	public boolean canGoBack() {
		// With no login UI or an idle one, the base rule applies. Otherwise the result is always
		// true: a focused panel is left as it is, and any other state is reset through
		// resetPanels.
		if ((loginPage == null) || (loginPage.isIdle())) {
			return super.canGoBack();
		}
		if (loginPage.isPanelFocused()) {
			return true;
		}
		loginPage.resetPanels();
		return true;
	}
}
