/*
 * Loading screen made of a background image, a text label and a LoadingView spinner, all added in
 * initLayout. onVisibilityChanged passes each of them a flag derived from the new visibility.
 */
package com.prirofen.tuzi.live.widgets;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.libgdx.ui.LiveView;
import com.prirofen.tuzi.live.libgdx.ui.LoadingView;
import com.prirofen.tuzi3.R;

public class LiveLoadingScreen extends LiveView {
	private Image background;
	private LoadingView spinner;
	private Label loadingLabel;

	public LiveLoadingScreen(BasePage2 basePage) {
		super(basePage);
		initLayout();
	}

	private void initLayout() {
		background = ViewFactory.createResourceActor(getPage(), R.drawable.bg1);
		background.c_(1280.0F, 720.0F);
		addActor(background);

		loadingLabel = new Label(host);
		loadingLabel.c_(400.0F, 100.0F);
		loadingLabel.setAlignFlags(1);
		loadingLabel.a_(440.0F, 150.0F);
		loadingLabel.setText((CharSequence) "正在进入直播,请稍候");
		addActor(loadingLabel);

		spinner = new LoadingView(host);
		spinner.c_(130.0F, 130.0F);
		spinner.initSprites();
		spinner.a_(575.0F, 295.0F);
		addActor(spinner);


	}

	/**
	 * Counts visible calls. The label receives true only while the count is 0, so only on the
	 * first visible call.
	 */
	private int frameCount = 0;

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			// Worked case: first show, 0 < 1 gives true and the count becomes 1. Every later show
			// gives 1 < 1, false. A hide passes false directly.
			loadingLabel.a_(frameCount < 1);
			frameCount++;
		} else {
			loadingLabel.a_(visible);
		}
		background.a_(visible);
		spinner.a_(visible);
	}
}
