/*
 * Base page for the About screens. On creation it puts a full-screen settings background, a title
 * label and a player-head icon on the stage. On resume it sets both image resources again before
 * the normal resume runs.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.BasePage;

public class AboutBasePage extends BasePage {
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image playerHead;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	@Override
	public void onCreatePage(Bundle bundle) {
		super.onCreatePage(bundle);
		// Sized 1280 by 720, the full stage area the subclasses centre their images in.
		background = ViewFactory.createResourceActor(this, R.drawable.setting_bg);
		background.c_(1280f, 720f);
		addActorToStage(background);

		titleLabel = new com.badlogic.gdx.a.a.b.Label(this); 
		titleLabel.c_(100f, 50f);
		titleLabel.a_(237f, 591f);
		titleLabel.setAlignFlags(40);
		titleLabel.setTextColor(-5457975);
		addActorToStage(titleLabel);
		// The title text comes from resources rather than a literal, so it follows the app's
		// string table.
		titleLabel.setText((CharSequence) Tuzi3App.getResString(R.string.index_setting_about));

		 playerHead = new com.badlogic.gdx.a.a.b.Image(this);
			playerHead.c_(20f, 25f);
		 playerHead.setResourceId(R.drawable.settings_player_head);
		 playerHead.a_(199f, 605f);
	     addActorToStage(playerHead);
	}
	@Override
	public void resume() {
		// The null checks let resume run even before onCreatePage has created the images.
		if(background!=null)
			background.setResourceId(R.drawable.setting_bg);
		if(playerHead!=null)
			playerHead.setResourceId(R.drawable.settings_player_head);
		// Resources are re-applied before the superclass resume.
		super.resume();
	}
}
