/*
 * Builds a fixed help screen from four actors in onCreatePage: a background, a title label showing
 * the common-settings string, a head icon and a help image. resume sets the drawables of the three
 * images again, before the base resume runs.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.BasePage;

public class TuziCommonHelpPage extends BasePage {
	private com.badlogic.gdx.a.a.b.Image background;

	private com.badlogic.gdx.a.a.b.Label titleLabel;

	private com.badlogic.gdx.a.a.b.Image headIcon;

	private com.badlogic.gdx.a.a.b.Image helpImage;

	@Override
	public void onCreatePage(Bundle args) {
		// The base page is set up before any actor here is created.
		super.onCreatePage(args);
		background = ViewFactory.createResourceActor(this, R.drawable.setting_bg);
		background.c_(1280, 720);
		this.addActorToStage(background);

		titleLabel = new com.badlogic.gdx.a.a.b.Label(this);
		titleLabel.c_(100, 50);
		titleLabel.a_(237, 591);
		titleLabel.setAlignFlags(40);
		titleLabel.setTextColor(-5457975);
		this.addActorToStage(titleLabel);
		titleLabel.setText((CharSequence) Tuzi3App
				.getResString(R.string.index_setting_common));

		headIcon = new com.badlogic.gdx.a.a.b.Image(this);
		headIcon.c_(20, 25);
		headIcon.setResourceId(R.drawable.settings_player_head);
		headIcon.a_(199, 605);
		this.addActorToStage(headIcon);

		helpImage = new com.badlogic.gdx.a.a.b.Image(this);
		helpImage.setResourceId(R.drawable.setting_common_help);
		helpImage.c_(717, 720);
		// The position is 1280/2 and 720/2 minus half of getWidth() and getHeight(). If getWidth() gives 717, x comes to
		// 640 minus 358.5, about 282.
		helpImage.a_(1280 / 2 - helpImage.getWidth() / 2, 720 / 2
				- helpImage.getHeight() / 2);
		this.addActorToStage(helpImage);
	}
	
	@Override
	public void resume() {
		// The null checks keep resume from throwing a NullPointerException if it runs before
		// onCreatePage has built the images.
		if(background!=null){
			background.setResourceId(R.drawable.setting_bg);
		}
		if(headIcon!=null){
			headIcon.setResourceId(R.drawable.settings_player_head);
		}
		if(helpImage!=null){
			helpImage.setResourceId(R.drawable.setting_common_help);
		}
		super.resume();
	}
}
