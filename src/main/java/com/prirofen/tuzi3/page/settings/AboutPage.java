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
	private com.badlogic.gdx.a.a.b.Image focusHighlight;
	
	private com.badlogic.gdx.a.a.b.Image checkBackground;
	
	private com.badlogic.gdx.a.a.b.Label checkButton;
	
	private boolean checkRequested = false;

	private void freeTextures() {
		
		versionButton.a((CharSequence) "示例应用 339");
		wechatButton.a((CharSequence) "exampleapp");
		qqButton.a((CharSequence) "10000001");
	    sinaButton.a((CharSequence) "@示例应用");
	}

	@Override
	public boolean onBackKey(int keycode) {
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
		if (actor == wechatButton) {
			setTransitionScale(1f);
			startPage(AboutWechatPage.class);
		} else if (actor == versionButton) {
			setTransitionScale(1f);
			startPage(AboutVersionPage.class);
		}else if(actor ==  checkButton){
			checkRequested = true;
			Tuzi3Service.startUpdateCheck(App.instance);
		}
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean focus) {
		if(actor == qqButton){
			if(focus){
				qqButton.k(1f);
				qqLabel.k(1f);
			}else{
				qqButton.k(0.4f);
				qqLabel.k(0.4f);
			}
			focusHighlight.e();
			focusHighlight.a( com.badlogic.gdx.a.a.a.Actions.a(211f, 203f, 0.2f));
		}else if (actor == versionButton) {
			if(focus){
				versionButton.k(1f);
				versionLabel.k(1f);
			}else{
				versionButton.k(0.4f);
				versionLabel.k(0.4f);
			}
			focusHighlight.e();
			focusHighlight.a( com.badlogic.gdx.a.a.a.Actions.a(211f, 419f, 0.2f));
		}else if(actor == sinaButton){
			if(focus){
				sinaButton.k(1f);
				sinaLabel.k(1f);
			}else{
				sinaButton.k(0.4f);
				sinaLabel.k(0.4f);
			}
			focusHighlight.e();
			focusHighlight.a( com.badlogic.gdx.a.a.a.Actions.a(211f, 275f, 0.2f));
		}else if (actor == wechatButton) {
			if(focus){
				wechatButton.k(1f);
				wechatLabel.k(1f);
			}else{
				wechatButton.k(0.4f);
				wechatLabel.k(0.4f);
			}
			focusHighlight.e();
			focusHighlight.a( com.badlogic.gdx.a.a.a.Actions.a(211f, 347f, 0.2f));
		}else if(actor == checkButton){
			if(focus){
				checkBackground.d(R.drawable.settings_about_button);
				checkButton.k(1f);
				focusHighlight.a_(false);
			}else{
				checkBackground.d(R.drawable.settings_about_button_normal);
				checkButton.k(.4f);	
				focusHighlight.a_(true);
			}
		}
	}

	@Override
	public void onCreatePage(Bundle bundle) {
		super.onCreatePage(bundle);
		focusHighlight = ViewFactory.createResourceActor(this, R.drawable.settings_player_focus);
		focusHighlight.c_(818f, 134f);
		focusHighlight.a_(211f, 419f);
		addActorToStage(focusHighlight);
		
		arrowVersion = new com.badlogic.gdx.a.a.b.Image(this);
		arrowVersion.d(R.drawable.settings_player_wifiarrow);
		arrowVersion.a_(903f, 450f);
		addActorToStage(arrowVersion);

		arrowWechat = new com.badlogic.gdx.a.a.b.Image(this);
		arrowWechat.d(R.drawable.settings_player_wifiarrow);
		arrowWechat.a_(903f, 378f);
		addActorToStage(arrowWechat);

		dividerTop = new com.badlogic.gdx.a.a.b.Image(this);
		dividerTop.d(R.drawable.settings_player_line);
		dividerTop.c_(720f, 1f);
		dividerTop.a_(260f, 522f);
		addActorToStage(dividerTop);

		dividerVersion = new com.badlogic.gdx.a.a.b.Image(this);
		dividerVersion.d(R.drawable.settings_player_line);
		dividerVersion.c_(720f, 1f);
		dividerVersion.a_(260f, 450f);
		addActorToStage(dividerVersion);

		dividerWechat = new com.badlogic.gdx.a.a.b.Image(this);
		dividerWechat.d(R.drawable.settings_player_line);
		dividerWechat.c_(720f, 1f);
		dividerWechat.a_(260f, 378f);
		addActorToStage(dividerWechat);

		dividerSina = new com.badlogic.gdx.a.a.b.Image(this);
		dividerSina.d(R.drawable.settings_player_line);
		dividerSina.c_(720f, 1f);
		dividerSina.a_(260f, 306f);
		addActorToStage(dividerSina);

		dividerQq = new com.badlogic.gdx.a.a.b.Image(this);
		dividerQq.d(R.drawable.settings_player_line);
		dividerQq.c_(720f, 1f);
		dividerQq.a_(260f, 234f);
		addActorToStage(dividerQq);

		verticalDivider = new com.badlogic.gdx.a.a.b.Image(this);
		verticalDivider.d(R.drawable.settings_player_line_vertal);
		verticalDivider.c_(1f, 288f);
		verticalDivider.a_(405f, 234f);
		addActorToStage(verticalDivider);
		
		qqLabel = new com.badlogic.gdx.a.a.b.Label(this);
		qqLabel.c_(145f, 72f);
		qqLabel.a_(260f, 234f);
		qqLabel.g(1);
		qqLabel.a((CharSequence) Tuzi3App.getResString(R.string.about_qq));
		qqLabel.k(.4f);
		addActorToStage(qqLabel);

		
		versionLabel = new com.badlogic.gdx.a.a.b.Label(this);
		versionLabel.c_(145f, 72f);
		versionLabel.a_(260f, 450f);
		versionLabel.g(1);
		versionLabel.a((CharSequence) Tuzi3App.getResString(R.string.about_version));
		versionLabel.k(.4f);
	    addActorToStage(versionLabel);
		
		wechatLabel = new com.badlogic.gdx.a.a.b.Label(this);
		wechatLabel.c_(145f, 72f);
		wechatLabel.k(.4f);
		wechatLabel.a_(260f, 378f);
		wechatLabel.g(1);
		wechatLabel.a((CharSequence) Tuzi3App.getResString(R.string.about_wechat));
		addActorToStage(wechatLabel);
		
		sinaLabel = new com.badlogic.gdx.a.a.b.Label(this);
		sinaLabel.c_(145f, 72f);
		sinaLabel.k(.4f);
		sinaLabel.a_(260f, 306f);
		sinaLabel.g(1);
		sinaLabel.a((CharSequence) Tuzi3App.getResString(R.string.about_sina));
		addActorToStage(sinaLabel);
		
		versionButton = new com.badlogic.gdx.a.a.b.Label(this);
		versionButton.c_(572f, 72f);
		versionButton.a_(425f, 450f);
		versionButton.setFocusListener((ActorStateListener) this);
		versionButton.setEventListener((ActorSelectListener) this);
		versionButton.g(40);
		versionButton.k(.4f);
		versionButton.a((CharSequence) "");
		versionButton.b(true);
	    addActorToStage(versionButton);
	    
	    qqButton = new com.badlogic.gdx.a.a.b.Label(this);
		qqButton.c_(572f, 72f);
		qqButton.setFocusListener((ActorStateListener) this);
		qqButton.a_(425f, 234f);
		qqButton.g(40);
		qqButton.a((CharSequence) "");
		qqButton.k(.4f);
		qqButton.b(true);
		addActorToStage(qqButton);
		
		sinaButton = new com.badlogic.gdx.a.a.b.Label(this);
		sinaButton.c_(572f, 72f);
		sinaButton.a_(425f, 306f);
		sinaButton.setFocusListener((ActorStateListener) this);
		sinaButton.g(40);
		sinaButton.a((CharSequence) "");
		sinaButton.k(.4f);
		sinaButton.b(true);
		addActorToStage(sinaButton);


		wechatButton = new com.badlogic.gdx.a.a.b.Label(this);
		wechatButton.c_(572f, 72f);
		wechatButton.a_(425f, 378f);
		wechatButton.setFocusListener((ActorStateListener) this);
		wechatButton.setEventListener((ActorSelectListener) this);
		wechatButton.g(40);
		wechatButton.a((CharSequence) "");
		wechatButton.k(.4f);
		wechatButton.b(true);
	    addActorToStage(wechatButton);
	    
	    checkBackground = new com.badlogic.gdx.a.a.b.Image(this);
	    checkBackground.d(R.drawable.settings_about_button_normal);
	    checkBackground.c_(494f, 134f);
	    checkBackground.a_(393f, 90f);
	    addActorToStage(checkBackground);
	    

		freeTextures();
		
		checkButton = new com.badlogic.gdx.a.a.b.Label(this);
		checkButton.c_(494f, 134f);
		checkButton.k(.4f);
		checkButton.a((CharSequence) Tuzi3App.getResString(R.string.about_check));
		checkButton.g(1);
		checkButton.setEventListener((ActorSelectListener) this);
		checkButton.setFocusListener((ActorStateListener) this);
	    checkButton.a_(393f, 90f);
		checkButton.b(true);
		addActorToStage(checkButton);
		
	}



	@Override
	public boolean canGoBack(){
		if(checkRequested){
			Tuzi3Service.stopUpdateCheck(App.instance);
		}
		return super.canGoBack();
	}
	
}
