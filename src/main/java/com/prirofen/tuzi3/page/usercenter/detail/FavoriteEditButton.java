/*
 * A focusable button for the header's favourites action. Its title is handed to a ClipGroup whose
 * clip rectangle is 120 by 55, matching the arguments given to the button's own c_. A frame image
 * named "1" is referenced by both focus-tag lists. The title's alpha tracks focus: 0.5 at creation
 * and when unfocused, 1 when focused.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class FavoriteEditButton extends TagFocusGroup {

	private Label titleLabel;
	private Image background;
	private ClipGroup container;

	public FavoriteEditButton(BasePage2 screen) {
		super(screen);
		setElapsed(0);
		initLayout();
	}

	private void initLayout() {
		setFocusable(true);
		c_(120, 55);

		container = new ClipGroup(getResources());
		container.c_(120, 55);
		container.a_(0, 0);
		container.setClipBounds(new Rectangle(0, 0, 120, 55));
		c(container);

		background = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_channel_focus);
		background.c_(154, 92);
		background.withName("1");
		c(background);
		

		titleLabel= new Label(getResources());
		titleLabel.c_(120, 55);
		titleLabel.setFontSize(24);
		titleLabel.setAlpha(0.5f);
		titleLabel.setAlignFlags(1);
		titleLabel.setWrapLines(1);
		titleLabel.setText((CharSequence) "编辑收藏");
		container.c(titleLabel);

		// Both tag lists use the name given to background through withName, so the two strings
		// have to stay equal.
		setFocusOnTags(new String[]{"1"});
		setIdleOffTags(new String[]{"1"});
	}


	@Override
	public void P() {
		// The override reapplies the focus frame's drawable before delegating to super.P().
		if(background != null){
			background.setResourceId(R.drawable.usercenter_channel_focus);
		}
		super.P();
	}
	

	public Label getTitleLabel() {
        return titleLabel;
	}
	
	@Override
	public void c(boolean focused) {
		if(focused){
			titleLabel.setAlpha(1f);
		}else{
			titleLabel.setAlpha(0.5f);
		}
		super.c(focused);
	}
	
}
