/*
 * Builds a focusable button from up to five optional icon images plus a centred Label held in a
 * ClipGroup that clips it to the button's size. Icons are added through the TagFocusGroup add
 * path; topIcon and bottomIcon are named "1" and "3" so the tag lists swap them on focus change,
 * while unfocusedIcon and focusedIcon are toggled directly by applyFocusState. Focus changes
 * through c(boolean) also switch label scrolling and call the parent's a(this, null, true).
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.Releasable;
import com.prirofen.lib.texture.ImageLoadListener;

/**
 * Widget for displaying a clickable text-based, icon decorated button.
 */
public class TextButton extends TagFocusGroup implements
		ImageLoadListener, Releasable {

	private com.badlogic.gdx.a.a.b.Image topIcon;
	private com.badlogic.gdx.a.a.b.Image unfocusedIcon;
	private com.badlogic.gdx.a.a.b.Image focusedIcon;
	private com.badlogic.gdx.a.a.b.Image centerIcon;
	private com.badlogic.gdx.a.a.b.Image bottomIcon;

	private com.badlogic.gdx.a.a.b.Label label;
	private String text;
	private ClipGroup clipGroup;
	private boolean updatesEnabled = true;
	private int maxTextLength = -1;
	/**
	 * Still 0.11 when buildIcons runs, because field initialisers run before the constructor body.
	 */
	private float animSpeed = 0.11f;

	public TextButton(BasePage2 page, int resTop, int resBottom) {
		super(page);
		// resTop arrives as res_focused and resBottom as res_unfocused, so they become topIcon
		// named "1" and bottomIcon named "3".
		buildIcons(null, 0, 0, 0, resTop, resBottom);
	}

	public TextButton(BasePage2 page, int res_top, int res_bottom,
			int res_focused, int res_unfocused) {
		super(page);
		// res_top and res_bottom fill unfocusedIcon and focusedIcon; res_focused and res_unfocused
		// fill the tagged topIcon and bottomIcon.
		buildIcons(null, 0, res_top, res_bottom, res_focused, res_unfocused);
	}

	public TextButton(BasePage2 page, String text, int res_top,
			int res_bottom, int res_focused, int res_unfocused) {
		super(page);
		buildIcons(text, 0, res_top, res_bottom, res_focused, res_unfocused);
	}

	public TextButton(BasePage2 page, String text, int res_top_center,
			int res_top, int res_bottom, int res_focused, int res_unfocused) {
		super(page);
		buildIcons(text, res_top_center, res_top, res_bottom, res_focused,
				res_unfocused);
	}

	private void buildIcons(String text, int res_top_center,
			int res_top, int res_bottom, int res_focused,int res_unfocused) {
		
		// Icons are added in this order, and the clip group holding the label is added after all
		// of them.
		if (res_focused != 0) {
			topIcon = ViewFactory.createResourceActor(getResources(),
					res_focused);
			topIcon.withName("1");
			this.c(topIcon);
		}
		
		if (res_top != 0) {
			unfocusedIcon = ViewFactory.createResourceActor(getResources(),
					res_top);
			this.c(unfocusedIcon);
		}

		if (res_bottom != 0) {
			focusedIcon = ViewFactory.createResourceActor(getResources(),
					res_bottom);
			// Starts with a_(false); applyFocusState later sets it and unfocusedIcon to opposite
			// states.
			focusedIcon.a_(false);
			this.c(focusedIcon);
		}
		if (res_top_center != 0) {
			centerIcon = ViewFactory.createResourceActor(getResources(),
					res_top_center);
			this.c(centerIcon);
		}
		if (res_unfocused != 0) {
			bottomIcon = ViewFactory.createResourceActor(getResources(),
					res_unfocused);
			bottomIcon.withName("3");
			this.c(bottomIcon);
		}
		// children tagged "3" are shown only while focused, "1" only while not focused
		if (bottomIcon != null) {
			// Each tag setter reapplies the lists immediately, so the tagged icons already match
			// the current focus state after construction.
			this.setFocusOnTags(new String[]{"3"});
			this.setIdleOffTags(new String[]{"3"});
		}
		if (topIcon != null) {
			this.setFocusOffTags(new String[]{"1"});
			this.setIdleOnTags(new String[]{"1"});
		}
		// A null text gives an empty label, while the text field stays null until setText, so
		// getText returns null until then.
		if (text == null) {
			label = new com.badlogic.gdx.a.a.b.Label(getResources(), "");
		} else {
			label = new com.badlogic.gdx.a.a.b.Label(getResources(), text);
		}
		clipGroup = new ClipGroup(getResources());
		
		label.setAlignFlags(Align.center);
		clipGroup.c(label);
		this.c(clipGroup);
		setFocusable(true);
		// Replaces the 0.2f that TagFocusGroup passes to getX() with animSpeed.
		setAnimSpeed(animSpeed);
	}

	/**
	 * Called from c(boolean) after the superclass has applied the tag lists.
	 */
	private void applyFocusState(boolean focused) {
		if (unfocusedIcon != null) {
			unfocusedIcon.a_(!focused);
		}
		if (focusedIcon != null) {
			focusedIcon.a_(focused);
		}
	}

	private void applyTruncatedText(String text) {

		// Cuts only when maxTextLength is positive and the text is at least that long: with 8 and
		// a 12-character text, the first 8 characters of the text field are shown.
		if (maxTextLength > 0
				&& text.length() >= maxTextLength) {
			text = this.text.substring(0,
					maxTextLength);
 		}
		label.setText((CharSequence) text);
	}

	@Override
	public void F() {
		super.F();
	}

	@Override
	public void H() {
		// While onVisibilityChanged(false) holds, H is not passed on to the superclass.
		if (updatesEnabled == true) {
			super.H();
		}
	}

	public void layoutIcons(float width, float height, float centerImageWidth,
			float centerImageHeight, float rightImageWidth,
			float rightImageHeight) {
		// The button size goes through c_, which also resizes label and clip area; focusedIcon
		// takes the centerImage size, bottomIcon the rightImage size, and the rest the full size
		// before everything is recentred.
		this.c_(width, height);
		if (centerIcon != null) {
			centerIcon.c_(width, height);
		}
		if (focusedIcon != null) {
			focusedIcon.c_(centerImageWidth, centerImageHeight);
		}
		if (unfocusedIcon != null) {
			unfocusedIcon.c_(width, height);
		}
		if (topIcon != null) {
			topIcon.c_(width, height);
		}
		if (bottomIcon != null) {
			bottomIcon.c_(rightImageWidth, rightImageHeight);
		}
		layoutChildren();
	}

	public void setCenterIcon(int resId, float width, float height) {
		if (centerIcon != null) {
			centerIcon.setResourceId(resId);
			centerIcon.c_(width, height);
			layoutChildren();
		} else {
			centerIcon = ViewFactory.createResourceActor(getResources(),
					resId);
			centerIcon.c_(width, height);
			// Same values centerChild computes when the add path below centres it again: a button
			// 200 wide and an icon 40 wide give x 80 either way.
			centerIcon.a_(this.getWidth() / 2 - width / 2,
					this.getHeight() / 2 - height / 2);
			this.c(centerIcon);
		}
	}

	public String getText() {
		return this.text;
	}

	/**
	 * resId 0 is ignored. A new icon gets the button's current getWidth() and getHeight().
	 */
	public void setFocusedIcon(int resId, float width, float height) {
		if (resId == 0) {
			return;
		}
		if (this.focusedIcon != null) {
			focusedIcon.setResourceId(resId);
		} else {
			this.focusedIcon = ViewFactory.createResourceActor(getResources(),
					resId);
			this.focusedIcon.c_(this.getWidth(), this.getHeight());
			this.c(focusedIcon);
			// The label's z index is set one above the new icon's.
			if(label != null){
				label.setZIndex(focusedIcon.getZIndex() + 1);
			}
		}
	}

	public void setUnfocusedIcon(int resId) {
		if (resId == 0) {
			return;
		}
		if (unfocusedIcon != null) {
			unfocusedIcon.setResourceId(resId);
		} else {
			unfocusedIcon = ViewFactory.createResourceActor(getResources(),
					resId);
			unfocusedIcon.c_(this.getWidth(), this.getHeight());
			this.c(unfocusedIcon);
			if(label != null){
				label.setZIndex(unfocusedIcon.getZIndex() + 1);
			}
		}
	}

	@Override
	public void c(float width) {
		super.c(width);
		// Only unfocusedIcon follows c(float) and d(float); the other icons keep their size.
		if (unfocusedIcon != null) {
			unfocusedIcon.c(width);
		}
	}

	@Override
	public void c(com.badlogic.gdx.a.a.Actor actor) {
		super.c(actor);
	}

	@Override
	public void c(boolean focused) {
		super.c(focused);
		// Both branches set centre alignment; only scrolling depends on focus.
		if (focused) {
			label.setScrolling(true);
			label.setAlignFlags(Align.center);
		} else {
			label.setScrolling(false);
			label.setAlignFlags(Align.center);
		}
		applyFocusState(focused);
		if(focused){
			// Gaining focus requires a parent, because getParent() is dereferenced without a
			// check.
			getParent().a(this, null,true);
		}
	}

	@Override
	public void c_(float width, float height) {
		// Goes through this class's c and d rather than super.c_; each runs
		// CenteredGroup.layoutChildren before the label and clip group receive their new size
		// below.
		this.c(width);
		this.d(height);
		label.c_(width , height );
		label.a_(0, 0);
		clipGroup.c_(width , height );
		// Clip rectangle in the clip group's own coordinates from 0,0 to the new size, created
		// anew on each call.
		clipGroup.setCullingArea(new Rectangle(0,
				0 , width, height));
	}

	@Override
	public void d(float height) {
		super.d(height);
		if (this.unfocusedIcon != null) {
			this.unfocusedIcon.d(height);
		}
	}

	public void onVisibilityChanged(boolean visible) {
		updatesEnabled = visible;
	}

	public void setText(String text) {
		// The field keeps the full text; only the label gets the cut version.
		this.text = text;
		applyTruncatedText(text);
	}

	public void setAnimSpeed(float speed) {
		// Stored through setFocusScale, so it replaces the 0.2 set in TagFocusGroup's constructor.
		setFocusScale(speed);
	}

	@Override
	public void release() {
	}

	@Override
	public void onLoadComplete(String key, TextureRegion region, Object data) {
		if (topIcon != null) {
			topIcon.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
		} else {
			// A newly made topIcon gets the button's current size but not the name "1", so the tag
			// lists do not show or hide it.
			topIcon = ViewFactory.createRegionActor(getResources(), region);
			topIcon.c_(this.getWidth(), this.getHeight());
			this.c(topIcon);
		}
	}


}
