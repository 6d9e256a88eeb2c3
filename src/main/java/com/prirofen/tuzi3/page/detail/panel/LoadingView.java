/*
 * Fixed-size spinner in which one image turns endlessly. The a_(boolean) override restarts the
 * rotation on true and stops it on false.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.a.a.b.Image;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class LoadingView extends com.badlogic.gdx.a.a.b.WidgetGroup{
	private BasePage2 screen;
	private Image loadingImage;
	public LoadingView(BasePage2 screen) {
		super(screen);
		// screen must be assigned before initLoading, which reads it to create the image.
		this.screen = screen;
		initLoading();
		this.setFocusable(false);

	}
	private void initLoading(){
		loadingImage = ViewFactory.createResourceActor(screen, R.drawable.media_detail_share_loading);
		loadingImage.setFocusable(false);
		loadingImage.c_(56f, 56f);
		// spin endlessly around the image centre
		loadingImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360, 0.7f)));
		loadingImage.e(56/2, 56/2);
		this.c(loadingImage);
		c_(56f, 56f);
	}

	/**
	 * Resets the image's resource id before super.P().
	 */
	@Override
	public void P() {
		if( loadingImage != null ){
			loadingImage.setResourceId( R.drawable.media_detail_share_loading );
		}
		super.P();
	}
	@Override
	public void a_(boolean visible) {
		super.a_(visible);
		if( visible ){
			showLoading();
		}else{
			hideLoading();
		}
	}

	public void showLoading(){
		loadingImage.a_(true);
		// Clearing first keeps a second forever rotation from piling onto one still running.
		// rotateBy(-360, 0.7f) makes one full turn every 0.7 s.
		loadingImage.clearActions();
		loadingImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360, 0.7f)));
		loadingImage.e(56/2, 56/2);
	}

	public void hideLoading(){
		loadingImage.a_(false);
		// Removing the actions stops the rotation while the view is hidden.
		loadingImage.clearActions();
	}

}
