/*
 * Shows a notice image before playback starts, then starts playback. open packs the detail,
 * history and series models into a Bundle under fixed keys. onCreatePage reads them back and
 * builds the full-screen image. dismissHelp sets the showPlayerHelp preference to false, finishes
 * the page and hands the same three models to PlayStats.reportAndPlay. A touch on the image, a
 * back action, or the centre or enter key all reach dismissHelp.
 */
package com.prirofen.tuzi3.page.help;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.play.PlayStats;

public class PlayHelpPage extends BasePage2 {
	
	private com.badlogic.gdx.a.a.b.Image helpImage;
	//播放信息
	private MediaDetailModel mediaDetail;
	private MediaHistoryModel mediaHistory;
	private MediaSeriesModel mediaSeries;
	
	/**
	 * The three key strings must match the ones onCreatePage reads back, or the models arrive as
	 * null.
	 */
	public static void open(BasePage2 page, MediaDetailModel mediaDetail,MediaHistoryModel mediaHistory,MediaSeriesModel mediaSeries ) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("mediaDetailModel", mediaDetail);
		bundle.putSerializable("mediaHistoryModel", mediaHistory);
		bundle.putSerializable("mediaSeriesModel", mediaSeries);
		page.startPageAnimated(PlayHelpPage.class, bundle, false);	
	}

	@Override
	public void onCreatePage(Bundle bundle) {
		mediaDetail = (MediaDetailModel) bundle.getSerializable("mediaDetailModel");
		mediaHistory = (MediaHistoryModel) bundle.getSerializable("mediaHistoryModel");
		mediaSeries = (MediaSeriesModel) bundle.getSerializable("mediaSeriesModel");
		helpImage = ViewFactory.createResourceActor(this, R.drawable.player_notice_image);
		helpImage.a_(0.0F, 0.0F);
		helpImage.c_(1280.0F, 720.0F);
		helpImage.setClickListener(new PlayHelpClickListener(this));
		helpImage.addAction(com.badlogic.gdx.a.a.a.Actions.alpha(1f));
		b(helpImage);
	}
	
	final void dismissHelp() {
		 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.instance);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putBoolean("showPlayerHelp", false);
		 // commit writes synchronously, so the flag is stored before the page finishes and
		 // playback is requested.
		 editor.commit();
		 finish();
		 PlayStats.reportAndPlay(mediaDetail, mediaHistory, mediaSeries);
	}
	
	
	/**
	 * Going back also counts as accepting the notice: it dismisses the help, starts playback and
	 * reports the back as allowed.
	 */
	@Override
	public boolean canGoBack() {
		dismissHelp();
		return true;
	}

	@Override
	public boolean onBackKey(int keyCode) {
		// Centre and enter dismiss the help as well, but every key is still passed on to the base
		// handler afterwards.
		switch(keyCode){
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:	
			dismissHelp();
			break;
		}
		return super.onBackKey(keyCode);
	}
	
}
