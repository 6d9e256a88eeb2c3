/*
 * Builds the player settings page and serves as its listener for player choice, scale and barrage
 * options. The constructor must run setupListeners before loadSettings, since loading reads the
 * prefs and fills the page created there. Loading lists the installed players, publishes them as
 * Tuzi3App.settingItems, marks the current one and shows the stored scale, which defaults to 4.
 * Option changes write their position into a player-specific SharedPreferences file; a player
 * choice saves the current global player on a new thread.
 */
package com.prirofen.tuzi3.page.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.b.a.f;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.settings.AppItem;
import com.prirofen.tuzi3.page.settings.pages.PlayerItemSelectListener;
import com.prirofen.tuzi3.page.settings.pages.PlayerScreenListener;
import com.prirofen.tuzi3.page.settings.pages.PlayerSettingsPage;
import com.prirofen.tuzi3.page.settings.pages.PlayerSoundListener;
import com.prirofen.tuzi3.util.PlayerListHelper;

import java.util.List;

/**
*
* 播放器设置界面逻辑处理
*
*/
public class PlayerSettingsPrefsController implements PlayerSoundListener,PlayerScreenListener,PlayerItemSelectListener {
	private BasePage2 page;
	private SharedPreferences prefs;
	private PlayerSettingsPage playerSettingsPage;
	private List<AppItem> players;
	private int currentIndex;
	
	public PlayerSettingsPrefsController(BasePage2 page) {
		this.page = page;
		setupListeners();
		loadSettings();
	}
	
	/**
	 * 添加监听
	 */
	private void setupListeners() {	
		// The file name is the app package plus "_player", kept apart from the default preferences
		// that SettingsPrefsController uses.
		prefs = Tuzi3App.instance.getSharedPreferences(Tuzi3App.instance.getPackageName()+"_player", Context.MODE_MULTI_PROCESS);
		playerSettingsPage = new PlayerSettingsPage(page);
		playerSettingsPage.setItemSelectListener(this);
		playerSettingsPage.setScreenListener(this);
		playerSettingsPage.setSoundListener(this);
	}
	
	/**
	 * 设置value的值
	 */
	private void loadSettings() {
		players = PlayerListHelper.listPlayers(App.instance);
		Tuzi3App.settingItems = players;
		currentIndex = PlayerListHelper.findCurrentPlayerIndex();
		playerSettingsPage.showItems(players,currentIndex);
		//缩放
		playerSettingsPage.showScreenOptions(prefs.getInt("scaleType", 4));
	}
	
	public PlayerSettingsPage getPlayerSettingsPage() {
		return playerSettingsPage;
	}

	/**
	 * 
	 * 缩放设置
	 * 
	 */	
	@Override
	public void onScreenSelected(int pos, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		// The position is stored, not the label text, so the value string is ignored.
		editor.putInt("scaleType", pos);
		editor.commit();	
	}
	/**
	 * 播放器选择监听
	 */
	@Override
	public void onItemSelected(AppItem item, int pos) {
		if(item != null){
			f.a(App.instance, "thirdPlayer", item.getName());
		}
		// The thread starts even when item is null; SavePlayerInfoTask reads the globals that
		// PlayerItemActor sets when a row is marked.
		new Thread(new SavePlayerInfoTask(this)).start();
	}
	
	/**
	 * 
	 * 弹幕设置
	 * 
	 */
	@Override
	public void onSoundSelected(int pos, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("barrage", pos);
		editor.commit();	
	}
}
