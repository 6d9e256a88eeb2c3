/*
 * Builds the common settings page and serves as its listener for sound, screen time, the help link
 * and cache clearing, storing choices in the default SharedPreferences. The constructor binds the
 * listeners before loading, since loading reads prefs and fills the page created there. Sound is
 * kept as the string "0" or "1" and also toggles Sound's flag; screen time is kept as an int
 * position under screentimekey.
 */
package com.prirofen.tuzi3.page.settings.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.b.a.f;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.resource.Sound;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.settings.TuziCommonHelpPage;
import com.prirofen.tuzi3.page.settings.TuziCommonSettingPage;
import com.prirofen.tuzi3.page.settings.pages.CacheClearListener;
import com.prirofen.tuzi3.page.settings.pages.CommonSettingsPage;
import com.prirofen.tuzi3.page.settings.pages.ScreenChangeListener;
import com.prirofen.tuzi3.page.settings.pages.SettingsListener;
import com.prirofen.tuzi3.page.settings.pages.SoundChangeListener;
import com.prirofen.tuzi3.page.settings.pages.UrlActionListener;
import com.prirofen.tuzi3.util.CacheCleaner;

/**
*
* 声音、屏幕时间的设置,使用帮助的打开,缓存信息的清除 界面的逻辑处理
*
*/
public class SettingsPrefsController implements CacheClearListener,SettingsListener,ScreenChangeListener,SoundChangeListener,UrlActionListener {
	private BasePage2 page;
	private SharedPreferences prefs;
	private CommonSettingsPage settingsPage;
	
	public SettingsPrefsController(BasePage2 page) {
		this.page = page;
		bindListeners();
		loadSettings();
	}
	private void bindListeners() {
		prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
		settingsPage = new CommonSettingsPage(page);
		settingsPage.setSettingsListener(this);
		settingsPage.setScreenListener(this);
		settingsPage.setSoundListener(this);
		settingsPage.setUrlListener(this);
		settingsPage.setCacheClearListener(this);
	}
	
	private void loadSettings() { 
		int currentSound =  0;		
		// A missing key yields "1"; text that fails to parse leaves currentSound at 0.
		String soundValue = prefs.getString("soundswitch", "1");
		try {
			currentSound = Integer.parseInt(soundValue);
		} catch (Exception e) {
		}
		settingsPage.showSoundOptions(currentSound);
		settingsPage.showScreenOptions(prefs.getInt("screentimekey", 0));
	}

	public CommonSettingsPage getSettingsPage() {
		return settingsPage;
	}
	
	@Override
	public void onSoundSelected(int pos, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		// Comparing pos as text is the same as pos == 0: position 0 turns sound off, and any other
		// position, such as 1 or 2, stores "1".
		if("0".equals(pos+"")){
			//关闭声音
			Sound.setFlag(false);
			f.a(App.instance, "beep");
			editor.putString("soundswitch", "0");
		}else{
			Sound.setFlag(true);
			editor.putString("soundswitch", "1");
		}
		editor.commit();
	}
	@Override
	public void onUrlClicked() {
		if(page != null){
			((TuziCommonSettingPage)page).setTransitionScale(1);
			page.startPage(TuziCommonHelpPage.class);//打开使用帮助页面
		}
	}
	@Override
	public void onScreenSelected(int pos, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("screentimekey", pos);
		editor.commit();	
	}
	@Override
	public void onConfirm() {
		// The resource loader is reset only after the cache is cleared and the toast is shown.
		CacheCleaner.clear(Tuzi3App.instance);
		Utils.showToast("缓存信息清除成功");
		App.resetResourceLoader();
	}
}
