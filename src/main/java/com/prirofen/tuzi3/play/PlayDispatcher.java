/*
 * Routes a play request. If the configured player is the me2 player and that package is not
 * installed, it only triggers Tuzi3Service's player check. Otherwise it sets the page state and
 * then either shows the help page, on the first play tracked by the "showPlayerHelp" preference,
 * or goes straight to PlayStats.reportAndPlay.
 */
package com.prirofen.tuzi3.play;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.help.PlayHelpPage;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.ApkInstallUtil;

/**
 * 播放文件的中心调度
 *
 */
public class PlayDispatcher {

	public static void dispatch(BasePage2 page, MediaDetailModel detail, MediaHistoryModel history, MediaSeriesModel series) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);

		// 检验me2播放器是否安装
		if ("cn.riverrun.me2player".equals(Tuzi3App.playerPackage) && "cn.riverrun.player.activity.TvPlayerActivity".equals(Tuzi3App.playerActivity) && !ApkInstallUtil.isInstalled(App.instance, "cn.riverrun.me2player")) {
			Tuzi3Service.sendMe2PlayerCheck(App.instance);
		 
		} else {
			
			if(page != null){
				// Skipped when page is null; the help page below still receives the same page
				// argument.
				page.getNavigator().setPageState(80);
			}

			// 第一次播放时显示播放帮助
			if (prefs.getBoolean("showPlayerHelp", true)) {
				SharedPreferences.Editor editor = prefs.edit();
				// The flag is committed synchronously before help opens, so every later dispatch
				// goes to reportAndPlay instead.
				editor.putBoolean("showPlayerHelp", false);
				editor.commit();
				PlayHelpPage.open(page, detail, history, series);
			} else {
				PlayStats.reportAndPlay(detail, history, series);
			}
		}
	}
}
