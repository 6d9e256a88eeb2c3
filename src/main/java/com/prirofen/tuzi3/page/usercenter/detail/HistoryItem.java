/*
 * A focusable 236-by-80 list row with a cover image, a title label and a badge image. Cover and
 * title are drawn at alpha 0.4 unless the row is focused or marked selected. Focus changes arrive
 * through c(boolean), which recomputes the alpha from both the focus argument and the selected
 * field. setSelected only dims, on deselection, so a newly selected row brightens on the next c
 * call. The left D-pad key stops here.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import android.view.KeyEvent;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class HistoryItem extends Group {
	private Image coverImage, newBadge;
	private Label titleLabel;
	private boolean selected = false;

	public HistoryItem(BasePage2 parent, int coverResourseId, String titleURL) {
		super(parent);
		c_(236, 80);
		setFocusable(true);
		setCullingArea(new Rectangle(0, 0, 236, 80));
		coverImage = ViewFactory.createResourceActor(getResources(), coverResourseId);
		coverImage.a_(7, 0);
		coverImage.c_(80, 80);
		coverImage.setAlpha(.4f);
		c(coverImage);
		titleLabel = new Label(getResources());
		titleLabel.setFontSize(22);
		titleLabel.a_(80 + 7, 0);
		// The title starts at x 87 (cover width 80 plus 7) and is 106 wide (236 − 80 − 50), so it
		// spans x 87 to 193.
		titleLabel.c_(236 - 80 - 50, 80);
		titleLabel.setAlignFlags(40);
		titleLabel.setText((CharSequence) titleURL);
		titleLabel.setAlpha(.4f);
		c(titleLabel);
		newBadge = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_icon_new);
		newBadge.a_(165, 27);
		newBadge.c_(23, 23);
		newBadge.a_(false);
		c(newBadge);
	}

	@Override
	public void F() {
		super.F();
	}

	@Override
	public void H() {
		super.H();
	}

	@Override
	public void c(boolean focused) {
		if ((focused == true) || selected) {
			coverImage.setAlpha(1.0f);
			titleLabel.setAlpha(1.0f);
		} else {
			coverImage.setAlpha(.4f);
			titleLabel.setAlpha(.4f);
		}

		// Only a loss of focus also passes false to setNewBadgeVisible; gaining focus leaves the
		// badge as it was.
		if (focused == false) {
			setNewBadgeVisible(focused);
		}
		super.c(focused);
	}

	@Override
	public boolean keyDown(int keyCode) {
		// consume the left key
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			return true;
		} else {
			return super.keyDown(keyCode);
		}
	}

	public void setCoverResource(int resourceId) {
		coverImage.setResourceId(resourceId);
		newBadge.setResourceId(R.drawable.usercenter_icon_new);
	}

	public void d(int resourceId) {
		setCoverResource(resourceId);
	}

	public void setSelected(boolean select) {
		if (selected != select) {

			if (select) {
				selected = select;
			} else {
				selected = select;
				coverImage.setAlpha(.4f);
				titleLabel.setAlpha(.4f);
			}
		}
	}

	public void setNewBadgeVisible(boolean visible) {
		newBadge.a_(visible);
	}
}
