/*
 * Backs the settings tab. onSettingChanged dispatches each changed setting by name: it debounces
 * the favorites and history limits through messageHandler, opens the logout or unbind dialog, and
 * opens the phone page or the avatar picker. syncRecords sends a value for key 2 or 3 to the
 * server and stores it in the account data store if the call throws; the message codes 2 and 3
 * posted for the limits match these keys. sendSetting writes a value back into a settings row.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.usercenter.LogoutDialog;
import com.prirofen.tuzi3.page.usercenter.PhonePage;
import com.prirofen.tuzi3.page.usercenter.SettingChangeListener;
import com.prirofen.tuzi3.page.usercenter.UnbindPhoneDialog;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.AvatarHelper;

public class UserSettingsTab extends BaseTabPage implements SettingChangeListener {
    private com.prirofen.lib.gdx.BasePage2 navigator;
    private PlaylistHandler messageHandler;

    public UserSettingsTab(com.prirofen.lib.gdx.BasePage2 nav,String userId) {
        super(nav);
        this.navigator = nav;
        setupPage();
        // The handler is bound to the main looper, so the delayed messages are handled on the
        // Android main thread.
        this.messageHandler = new PlaylistHandler(this, Looper.getMainLooper());
    }
    
    // On failure the value is kept locally so it can be synced later
    void syncRecords(int key, String value) {
        if (key == 3) {
            try {
                // The key is sent as its decimal string, here "3", and value is passed both as the
                // value and as the last argument.
                new TuziApiClient().syncRecord(new StringBuilder(String.valueOf(key)).toString(), value, new HistoryUpdateCallback(this, value), value);
            } catch (DataException e) {
                AccountManager.getInstance().getDataStore().put("his", value);
            }
        }
        // Keys other than 2 and 3 send and store nothing.
        if (key == 2) {
            try {
                new TuziApiClient().syncRecord(new StringBuilder(String.valueOf(key)).toString(), value, new FavoriteUpdateCallback(this, value), value);
            } catch (DataException e2) {
                AccountManager.getInstance().getDataStore().put("fav", value);
            }
        }
    }

    private void setupPage() {
        pageView = new com.prirofen.tuzi3.page.usercenter.UserSettingsPage(navigator);
        getPage().setChangeListener(this);
        getPage().setCount(R.drawable.usercenter_icon_setting);
    }

    @Override
    public void onSettingChanged(String name, String value) {
        if (name.equals("limitFav")) {
            Message message = new Message();
            message.what = 2;
            message.obj = value;
            // Removing the pending message first keeps only the latest value: changes at 0 ms and
            // 1500 ms deliver just the second one, at 3500 ms.
            this.messageHandler.removeMessages(2);
            this.messageHandler.sendMessageDelayed(message, 2000L);
        }
        if (name.equals("limitHis")) {
            Message message2 = new Message();
            message2.what = 3;
            message2.obj = value;
            this.messageHandler.removeMessages(3);
            this.messageHandler.sendMessageDelayed(message2, 2000L);
        }
        if (name.equals("logout")) {
			// A new dialog is created for each logout request, and LogoutListener hides it after
			// the user answers.
			getPage().setPageListener(new LogoutDialog(navigator));
			getPage().getPageListener().setListener(
					new LogoutListener(this));
			getPage().showLogoutDialog(getPage().getPageListener());
        }
        if (name.equals("mobile")) {
            // An empty value or the unbound label means no phone is bound, so the binding page
            // opens instead of the unbind dialog.
            if (TextUtils.isEmpty(value) || "未绑定".equals(value)) {
            	navigator.startPage(PhonePage.class);
            	return;
            }
            getPage().setSelectionListener(new UnbindPhoneDialog(navigator));
            // The current number goes with the listener so that a failed unbind can put it back.
            getPage().getSelectionListener().setListener(new MobileBindListener(this, value));
            getPage().showUnbindDialog(getPage().getSelectionListener());
        }
        if (name.equals("photo")) {
            com.prirofen.tuzi3.page.usercenter.detail.AvatarPicker picker = new com.prirofen.tuzi3.page.usercenter.detail.AvatarPicker(navigator, value);
            getPage().setSubPage(picker);
            getPage().refreshSubPage();
            // The picker's listener is attached only after the picker is set and refreshed as the
            // subpage.
            picker.setListener(new PlaylistRefreshListener(this));
        }
    }

    public com.prirofen.tuzi3.page.usercenter.UserSettingsPage getPage() {
        return (com.prirofen.tuzi3.page.usercenter.UserSettingsPage) pageView;
    }

    public void sendSetting(String name, String value) {
        if (name.equals("photo")) {
            // Avatar values are shown by name: the value is parsed to an index, and the index is
            // mapped to its display name.
            int index = AvatarHelper.parseAvatarIndex(value);
            String text = AvatarHelper.getAvatarName(index);
            getPage().setItemValue(name, text);
            return;
        }
        getPage().setItemValue(name, value);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        getPage().setVisible(visible);
        // The config page is shown on every change to visible.
        if (visible) {
            getPage().showConfigPage();
        }
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        super.onFocusChanged(hasFocus);
        // The logged-in display follows focus, after the base class has handled the change.
        getPage().setLoggedIn(hasFocus);
    }

    public void resetIcon() {
        getPage().setCount(R.drawable.usercenter_icon_setting);
        getPage().refreshImages();
    }

    @Override
    public void refreshData() {
    }
}
