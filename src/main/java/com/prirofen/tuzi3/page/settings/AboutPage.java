/*
 * Settings About page with four rows: version, WeChat, Weibo and QQ. Each row has a dim name
 * label, a focusable value label and a divider, plus a check button at the bottom. Focus changes
 * raise the focused row to full alpha and slide one shared highlight image to that row. Selecting
 * version or WeChat, or pressing DPAD right on them, opens their sub-page, and selecting the check
 * button starts an update check. canGoBack stops that check if it was started.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.service.Tuzi3Service;

public class AboutPage extends AboutBasePage implements ActorSelectListener,ActorStateListener {

	private com.badlogic.gdx.a.a.b.Image arrowVersion;
	private com.badlogic.gdx.a.a.b.Image arrowWechat;

	private com.badlogic.gdx.a.a.b.Image verticalDivider;

	private com.badlogic.gdx.a.a.b.Label wechatButton;
	private com.badlogic.gdx.a.a.b.Label sinaButton;
	private com.badlogic.gdx.a.a.b.Label qqButton;
	private com.badlogic.gdx.a.a.b.Label versionButton;


	private com.badlogic.gdx.a.a.b.Label wechatLabel;
	private com.badlogic.gdx.a.a.b.Label sinaLabel;
	private com.badlogic.gdx.a.a.b.Label qqLabel;
	private com.badlogic.gdx.a.a.b.Label versionLabel;
	
	
	private com.badlogic.gdx.a.a.b.Image dividerTop;
	private com.badlogic.gdx.a.a.b.Image dividerVersion;
	private com.badlogic.gdx.a.a.b.Image dividerWechat;
	private com.badlogic.gdx.a.a.b.Image dividerSina;
	private com.badlogic.gdx.a.a.b.Image dividerQq;
	/**
	 * Shared highlight image that is moved to whichever row has focus. It starts at y 419, the
	 * version row.
	 */
	private com.badlogic.gdx.a.a.b.Image focusHighlight;
	
	private com.badlogic.gdx.a.a.b.Image checkBackground;
	
	private com.badlogic.gdx.a.a.b.Label checkButton;
	
	/**
	 * Set once the check button is selected. It means an update check may be running and must be
	 * stopped on leaving.
	 */
	private boolean checkRequested = false;

	/**
	 * Fills the four value labels with fixed texts. It needs all four buttons to exist already.
	 */
	private void freeTextures() {
		
		versionButton.setText((CharSequence) "示例应用 339");
		wechatButton.setText((CharSequence) "exampleapp");
		qqButton.setText((CharSequence) "10000001");
	    sinaButton.setText((CharSequence) "@示例应用");
	}

	@Override
	public boolean onBackKey(int keycode) {
		// DPAD right on the focused version or WeChat row opens the same page as selecting it.
		// Other keys go to the default handling.
		if ((keycode == KeyEvent.KEYCODE_DPAD_RIGHT)
				&& versionButton.isFocusedState()) {
			setTransitionScale(1f);
			startPage(AboutVersionPage.class);
			return true;
		} else if ((keycode == KeyEvent.KEYCODE_DPAD_RIGHT)
				&& wechatButton.isFocusedState()) {
			setTransitionScale(1f);
			startPage(AboutWechatPage.class);
			return true;
		}
		return super.onBackKey(keycode);
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// Only wechatButton, versionButton and checkButton register this listener, so only they
		// reach this method. The QQ and Weibo rows only react to focus.
		if (actor == wechatButton) {
			setTransitionScale(1f);
			startPage(AboutWechatPage.class);
		} else if (actor == versionButton) {
			setTransitionScale(1f);
			startPage(AboutVersionPage.class);
		}else if(actor ==  checkButton){
			// Recorded before starting the check so canGoBack knows to stop it.
			checkRequested = true;
			Tuzi3Service.startUpdateCheck(App.instance);
		}
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean focus) {
		// The highlight y is the row y minus 31. The QQ row at 234 gives 203, Weibo at 306 gives
		// 275, WeChat at 378 gives 347 and version at 450 gives 419.
		if(actor == qqButton){
			if(focus){
				qqButton.setAlpha(1f);
				qqLabel.setAlpha(1f);
			}else{
				qqButton.setAlpha(0.4f);
				qqLabel.setAlpha(0.4f);
			}
			// clearActions cancels an unfinished move, so a quick focus change does not leave two
			// moves competing.
			focusHighlight.clearActions();
			focusHighlight.addAction( com.badlogic.gdx.a.a.a.Actions.moveTo(211f, 203f, 0.2f));
		}else if (actor == versionButton) {
			if(focus){
				versionButton.setAlpha(1f);
				versionLabel.setAlpha(1f);
			}else{
				versionButton.setAlpha(0.4f);
				versionLabel.setAlpha(0.4f);
			}
			focusHighlight.clearActions();
			focusHighlight.addAction( com.badlogic.gdx.a.a.a.Actions.moveTo(211f, 419f, 0.2f));
		}else if(actor == sinaButton){
			if(focus){
				sinaButton.setAlpha(1f);
				sinaLabel.setAlpha(1f);
			}else{
				sinaButton.setAlpha(0.4f);
				sinaLabel.setAlpha(0.4f);
			}
			focusHighlight.clearActions();
			focusHighlight.addAction( com.badlogic.gdx.a.a.a.Actions.moveTo(211f, 275f, 0.2f));
		}else if (actor == wechatButton) {
			if(focus){
				wechatButton.setAlpha(1f);
				wechatLabel.setAlpha(1f);
			}else{
				wechatButton.setAlpha(0.4f);
				wechatLabel.setAlpha(0.4f);
			}
			focusHighlight.clearActions();
			focusHighlight.addAction( com.badlogic.gdx.a.a.a.Actions.moveTo(211f, 347f, 0.2f));
		}else if(actor == checkButton){
			// The check button has its own background, so focus swaps that drawable instead of
			// moving the row highlight. The highlight's a_ gets false on focus and true on blur.
			if(focus){
				checkBackground.setResourceId(R.drawable.settings_about_button);
				checkButton.setAlpha(1f);
				focusHighlight.a_(false);
			}else{
				checkBackground.setResourceId(R.drawable.settings_about_button_normal);
				checkButton.setAlpha(.4f);	
				focusHighlight.a_(true);
			}
		}
	}

	@Override
	public void onCreatePage(Bundle bundle) {
		super.onCreatePage(bundle);
		// 818 by 134 at x 211, starting over the version row to match the initial focus position.
		focusHighlight = ViewFactory.createResourceActor(this, R.drawable.settings_player_focus);
		focusHighlight.c_(818f, 134f);
		focusHighlight.a_(211f, 419f);
		addActorToStage(focusHighlight);
		
		arrowVersion = new com.badlogic.gdx.a.a.b.Image(this);
		arrowVersion.setResourceId(R.drawable.settings_player_wifiarrow);
		arrowVersion.a_(903f, 450f);
		addActorToStage(arrowVersion);

		arrowWechat = new com.badlogic.gdx.a.a.b.Image(this);
		arrowWechat.setResourceId(R.drawable.settings_player_wifiarrow);
		arrowWechat.a_(903f, 378f);
		addActorToStage(arrowWechat);

		// The top divider at 522 and the four row dividers step down by 72, matching the 72-high
		// rows at 450, 378, 306 and 234.
		dividerTop = new com.badlogic.gdx.a.a.b.Image(this);
		dividerTop.setResourceId(R.drawable.settings_player_line);
		dividerTop.c_(720f, 1f);
		dividerTop.a_(260f, 522f);
		addActorToStage(dividerTop);

		dividerVersion = new com.badlogic.gdx.a.a.b.Image(this);
		dividerVersion.setResourceId(R.drawable.settings_player_line);
		dividerVersion.c_(720f, 1f);
		dividerVersion.a_(260f, 450f);
		addActorToStage(dividerVersion);

		dividerWechat = new com.badlogic.gdx.a.a.b.Image(this);
		dividerWechat.setResourceId(R.drawable.settings_player_line);
		dividerWechat.c_(720f, 1f);
		dividerWechat.a_(260f, 378f);
		addActorToStage(dividerWechat);

		dividerSina = new com.badlogic.gdx.a.a.b.Image(this);
		dividerSina.setResourceId(R.drawable.settings_player_line);
		dividerSina.c_(720f, 1f);
		dividerSina.a_(260f, 306f);
		addActorToStage(dividerSina);

		dividerQq = new com.badlogic.gdx.a.a.b.Image(this);
		dividerQq.setResourceId(R.drawable.settings_player_line);
		dividerQq.c_(720f, 1f);
		dividerQq.a_(260f, 234f);
		addActorToStage(dividerQq);

		// 288 high from y 234, which spans exactly four 72-high rows. At x 405 it separates the
		// 145-wide name labels at x 260 from the value labels at x 425.
		verticalDivider = new com.badlogic.gdx.a.a.b.Image(this);
		verticalDivider.setResourceId(R.drawable.settings_player_line_vertal);
		verticalDivider.c_(1f, 288f);
		verticalDivider.a_(405f, 234f);
		addActorToStage(verticalDivider);
		
		qqLabel = new com.badlogic.gdx.a.a.b.Label(this);
		qqLabel.c_(145f, 72f);
		qqLabel.a_(260f, 234f);
		qqLabel.setAlignFlags(1);
		qqLabel.setText((CharSequence) Tuzi3App.getResString(R.string.about_qq));
		// Name labels start at 0.4 alpha, the same dim level onActorStateChanged uses for an
		// unfocused row.
		qqLabel.setAlpha(.4f);
		addActorToStage(qqLabel);

		
		versionLabel = new com.badlogic.gdx.a.a.b.Label(this);
		versionLabel.c_(145f, 72f);
		versionLabel.a_(260f, 450f);
		versionLabel.setAlignFlags(1);
		versionLabel.setText((CharSequence) Tuzi3App.getResString(R.string.about_version));
		versionLabel.setAlpha(.4f);
	    addActorToStage(versionLabel);
		
		wechatLabel = new com.badlogic.gdx.a.a.b.Label(this);
		wechatLabel.c_(145f, 72f);
		wechatLabel.setAlpha(.4f);
		wechatLabel.a_(260f, 378f);
		wechatLabel.setAlignFlags(1);
		wechatLabel.setText((CharSequence) Tuzi3App.getResString(R.string.about_wechat));
		addActorToStage(wechatLabel);
		
		sinaLabel = new com.badlogic.gdx.a.a.b.Label(this);
		sinaLabel.c_(145f, 72f);
		sinaLabel.setAlpha(.4f);
		sinaLabel.a_(260f, 306f);
		sinaLabel.setAlignFlags(1);
		sinaLabel.setText((CharSequence) Tuzi3App.getResString(R.string.about_sina));
		addActorToStage(sinaLabel);
		
		// The value label is what takes focus and selection for each row; the name label beside it
		// only follows its alpha.
		versionButton = new com.badlogic.gdx.a.a.b.Label(this);
		versionButton.c_(572f, 72f);
		versionButton.a_(425f, 450f);
		versionButton.setFocusListener((ActorStateListener) this);
		versionButton.setEventListener((ActorSelectListener) this);
		versionButton.setAlignFlags(40);
		versionButton.setAlpha(.4f);
		versionButton.setText((CharSequence) "");
		versionButton.setFocusable(true);
	    addActorToStage(versionButton);
	    
	    // Has a focus listener but no event listener, so selecting it does nothing.
	    qqButton = new com.badlogic.gdx.a.a.b.Label(this);
		qqButton.c_(572f, 72f);
		qqButton.setFocusListener((ActorStateListener) this);
		qqButton.a_(425f, 234f);
		qqButton.setAlignFlags(40);
		qqButton.setText((CharSequence) "");
		qqButton.setAlpha(.4f);
		qqButton.setFocusable(true);
		addActorToStage(qqButton);
		
		// Like the QQ row, focus only and no selection handler.
		sinaButton = new com.badlogic.gdx.a.a.b.Label(this);
		sinaButton.c_(572f, 72f);
		sinaButton.a_(425f, 306f);
		sinaButton.setFocusListener((ActorStateListener) this);
		sinaButton.setAlignFlags(40);
		sinaButton.setText((CharSequence) "");
		sinaButton.setAlpha(.4f);
		sinaButton.setFocusable(true);
		addActorToStage(sinaButton);


		wechatButton = new com.badlogic.gdx.a.a.b.Label(this);
		wechatButton.c_(572f, 72f);
		wechatButton.a_(425f, 378f);
		wechatButton.setFocusListener((ActorStateListener) this);
		wechatButton.setEventListener((ActorSelectListener) this);
		wechatButton.setAlignFlags(40);
		wechatButton.setText((CharSequence) "");
		wechatButton.setAlpha(.4f);
		wechatButton.setFocusable(true);
	    addActorToStage(wechatButton);
	    
	    // Drawn at the same position and size as checkButton, giving the button its normal and
	    // focused background.
	    checkBackground = new com.badlogic.gdx.a.a.b.Image(this);
	    checkBackground.setResourceId(R.drawable.settings_about_button_normal);
	    checkBackground.c_(494f, 134f);
	    checkBackground.a_(393f, 90f);
	    addActorToStage(checkBackground);
	    

		// Must run after all four value labels exist, since it writes text into each of them.
		freeTextures();
		
		checkButton = new com.badlogic.gdx.a.a.b.Label(this);
		checkButton.c_(494f, 134f);
		checkButton.setAlpha(.4f);
		checkButton.setText((CharSequence) Tuzi3App.getResString(R.string.about_check));
		checkButton.setAlignFlags(1);
		checkButton.setEventListener((ActorSelectListener) this);
		checkButton.setFocusListener((ActorStateListener) this);
	    checkButton.a_(393f, 90f);
		checkButton.setFocusable(true);
		addActorToStage(checkButton);
		
	}



	@Override
	public boolean canGoBack(){
		// Stops the update check only if one was requested, then leaves the back decision to the
		// superclass.
		if(checkRequested){
			Tuzi3Service.stopUpdateCheck(App.instance);
		}
		return super.canGoBack();
	}
	
}
