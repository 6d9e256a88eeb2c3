/*
 * Builds a full-height column whose look depends on a numeric type code given at construction.
 * initViews picks a width and two images from the code, then stacks a background image, a
 * LiveControlWidget list that takes a focus image as its cursor, and a LoadingView indicator. The
 * constructor must store context and type before calling initViews, because the switch and the
 * image lookups read them. getCategoryView exposes the list, while isFocused and setFocused work
 * through the indicator.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.libgdx.LiveControlWidget;
import com.prirofen.tuzi.live.libgdx.ui.LoadingView;
import com.prirofen.tuzi3.R;

public class ChannelPanel extends com.badlogic.gdx.a.a.Group {

	public ChannelPanel(BasePage2 context,int type) {
		super(context);
		this.context = context;
		this.type = type;
		initViews();
	}

	LiveControlWidget categoryView;

	com.badlogic.gdx.a.a.b.Image background;

	com.badlogic.gdx.a.a.b.Image focusImage;

	LoadingView indicator;
	
	int type = 0;
	
	com.prirofen.lib.gdx.BasePage2 context;

	private void initViews() {
		int panelWidth = 0;
		int imgId = 0;
		int focusId = 0;
		// panel type decides width, background and focus images
		switch (type) {
		case 113:
			panelWidth = 161;
			imgId = R.drawable.live_all_category_bg;
			focusId = R.drawable.live_all_category_focus_img;
			break;

		case 114:
			panelWidth = 300;
			imgId = R.drawable.live_all_channel_bg;
			focusId = R.drawable.live_all_channel_focus_img;
			break;
		case 115:
			panelWidth = 300;
			imgId = R.drawable.live_one_channel_all_program_bg;
			focusId = R.drawable.live_all_channel_focus_img;
			break;
		case 116:
			panelWidth = 81;
			imgId = R.drawable.live_channel_time_bg;
			focusId = R.drawable.live_all_time_focus_img;
			break;
		// Any other code leaves the width and both image ids at 0, and those zeros still reach
		// getRegion and the calls below.
		default:
			break;
		}

		background = ViewFactory.createRegionActor(context, getRegion(imgId));
		background.c_(panelWidth, 720.0F);
		background.a_(0.0F, 0.0F);
		c(background);
		
		// The focus image is never added as a child of the panel; it is only handed to the list as
		// its cursor, together with the panel width and the 102 height that the item views also
		// use.
		focusImage = ViewFactory.createRegionActor(context, getRegion(focusId));
		focusImage.c_(panelWidth, 102.0F);
		focusImage.a_(0.0F, 0.0F);
		
		
		categoryView = new LiveControlWidget(getResources());
		categoryView.c_(panelWidth, 720.0F);
		categoryView.a_(0.0F, 0.0F);
		categoryView.setCursor(focusImage, panelWidth, 102.0F);
		c(categoryView);

		c_(panelWidth, 720.0F);

		indicator = new LoadingView(getResources());
		indicator.c_(100.0F, 100.0F);
		indicator.initSprites();
		indicator.a_(false);
		c(indicator);
	}

	public GridView getCategoryView() {
		return categoryView;
	}

	/**
	 * Reports the loading indicator's visibility, not any state of the list.
	 */
	public boolean isFocused() {
		return indicator.isVisible();
	}

	public void setFocused(boolean b) {
		indicator.a_(b);
	}

}
