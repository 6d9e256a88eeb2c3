/*
 * Holds child actors in an inner content group that animateShow can scale up and down, with a clip
 * group behind it that carries a translucent overlay image. c_ records the base size and passes
 * content to super.c, resize records the outer size and adds the clip group, and computeClipRect
 * combines both sizes into a culling rectangle, so it needs both calls first. Showing sets the
 * clip group's boolean a_ flag true only after the scale animation ends, through ShowPanelTask,
 * while hiding sets it false at once. setShadowScale derives the height of the scale peak from the
 * panel's height.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;

public class AnimatedPanel extends com.badlogic.gdx.a.a.Group {
	/**
	 * height and width hold the size last passed to resize, while baseWidth and baseHeight hold
	 * the size last passed to c_; computeClipRect reads all four.
	 */
	private float height;
	/**
	 * offsetX, offsetY, innerWidth and innerHeight are outputs of computeClipRect, kept as fields
	 * between calls and 0 until it first runs.
	 */
	private float offsetX;
	private float offsetY;
	private float  innerHeight;
	private float innerWidth;
	private float baseWidth;
	private float baseHeight;
	private float width;
	/**
	 * 0 means no tint was set, so P leaves the overlay's resource alone.
	 */
	private int tint = 0;
	/**
	 * Extra scale above 1 at the peak of animateShow, so the default 0.09 peaks at 1.09.
	 */
	private float animScale = 0.09f;
	private com.badlogic.gdx.a.a.Group content;
	/**
	 * Package-private so ShowPanelTask can set its flag when the show animation finishes.
	 */
	ClipGroup scissor;
	private com.badlogic.gdx.a.a.b.Image overlay;
	public AnimatedPanel(BasePage2 page) {
		super(page);
		setFocusable(true);

		content = new com.badlogic.gdx.a.a.Group(getResources());
		scissor = new ClipGroup(getResources());
		overlay = new com.badlogic.gdx.a.a.b.Image(getResources());
		overlay.setAlpha(0.8f);
	}
	
	@Override
	public void P() {
		// Reapplies the stored tint before super.P, but only if setOverlayColor was given a
		// non-zero value.
		if (tint != 0) {
			overlay.setResourceId(tint);
		}
		
		super.P();
	}

	protected void resetContent() {
		// Drops running scale actions first, so a half-finished animateShow cannot push content
		// off scale 1 after the reset.
		content.clearActions();
		content.setScale(1.0f, 1.0f);
		content.a_(0, 0);
		scissor.a_(false);
	}

	/**
	 * The four flags give sixteen combinations and each has its own branch, so exactly one always
	 * runs. The centred gap per side is width/2 - baseWidth/2: width 1000 and baseWidth 800 give
	 * 100, so with all flags true the rectangle starts at x 100 with innerWidth 800, the base area
	 * centred.
	 */
	public void computeClipRect(boolean topVisible, boolean rightVisible,
			boolean bottomVisible, boolean leftVisible) {
		if (topVisible && rightVisible && bottomVisible && leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - offsetX * 2;
			innerHeight = height - offsetY * 2;
		}else if (topVisible && rightVisible && bottomVisible && !leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - offsetX ;
			innerHeight = height - offsetY * 2;
		}else if (topVisible && rightVisible && !bottomVisible && leftVisible) {
			offsetX = 0;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - (width / 2 - baseWidth/2) ;
			innerHeight = height - offsetY * 2;
		}
		
		else if (topVisible && rightVisible && !bottomVisible && !leftVisible) {
			offsetX = 0;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - (width / 2 - baseWidth/2) *0;
			innerHeight = height - offsetY * 2;
		}
		else if (topVisible && !rightVisible && bottomVisible && leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = 0;
			innerWidth = width - offsetX * 2;
			innerHeight = height - (height / 2 - baseHeight/2) *2;
		}
		else if (topVisible && !rightVisible && bottomVisible && !leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = 0;
			innerWidth = width - offsetX ;
			innerHeight = height - (height / 2 - baseHeight/2);
		}
		else if (topVisible &&!rightVisible && !bottomVisible && leftVisible) {
			offsetX = 0;
			offsetY = 0;
			innerWidth = width - (width / 2 - baseWidth/2) ;
			innerHeight = height - (height / 2 - baseHeight/2) ;
		}else if (topVisible &&!rightVisible && !bottomVisible && !leftVisible) {
			offsetX = 0;
			offsetY = 0;
			innerWidth = width;
			innerHeight = height - (height / 2 - baseHeight/2) ;
		}
		else if (!topVisible && rightVisible && bottomVisible && leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - offsetX * 2;
			innerHeight = height - (height / 2 - baseHeight/2);
		}else if (!topVisible && rightVisible && bottomVisible && !leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - offsetX ;
			innerHeight = height - (height / 2 - baseHeight/2);
		}else if (!topVisible && rightVisible && !bottomVisible && leftVisible) {
			offsetX = 0;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - (width / 2 - baseWidth/2) ;
			innerHeight = height - (height / 2 - baseHeight/2);
		}
		
		else if (!topVisible && rightVisible && !bottomVisible && !leftVisible) {
			offsetX = 0;
			offsetY = height / 2 - baseHeight/2;
			innerWidth = width - (width / 2 - baseWidth/2) *0;
			innerHeight = height - (height / 2 - baseHeight/2);
		}
		else if (!topVisible && !rightVisible && bottomVisible && leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = 0;
			innerWidth = baseWidth ;
			innerHeight = height - (height / 2 - baseHeight/2) *0;
		}else if (!topVisible && !rightVisible && bottomVisible && !leftVisible) {
			offsetX = width / 2 - baseWidth/2;
			offsetY = 0;
			innerWidth = width - (width / 2 - baseWidth/2) * 1 ;
			innerHeight = height - (height / 2 - baseHeight/2) *0 ;
		}
		else if (!topVisible && !rightVisible && !bottomVisible && leftVisible) {
			offsetX = 0;
			offsetY = 0;
			innerWidth = width - (width / 2 - baseWidth/2);
			
			innerHeight = height - (height / 2 - baseHeight/2) *0;
		}else if (!topVisible && !rightVisible && !bottomVisible && !leftVisible) {
			// With no flag set the rectangle covers the whole outer size from the origin.
			offsetX = 0;
			offsetY = 0;
			innerWidth = width - offsetX * 0;
			innerHeight = height - (height / 2 - baseHeight/2)*0 ;
		}
		
		scissor.setCullingArea(new Rectangle(offsetX, offsetY, innerWidth, innerHeight));
	}

	@Override
	public void c(com.badlogic.gdx.a.a.Actor act) {
		// Actors added through c go into content, so they follow the animateShow scaling;
		// addDirect is the way around this.
		content.c(act);
	}

	@Override
	public void c_(float width, float height) {
		// Sizes this group and content alike, and stores the same numbers as the base size that
		// computeClipRect centres.
		super.c_(width, height);
		content.c_(width, height);
		super.c(content);
		this.baseWidth = width;
		this.baseHeight = height;
	}

	public void setOverlayColor(int color) {
		overlay.setResourceId(color);
		this.tint = color;
	}

	public void addDirect(com.badlogic.gdx.a.a.Actor act) {
		// Uses super.c directly, so the actor sits beside content and is not scaled by
		// animateShow.
		super.c(act);
	}

	/**
	 * Centres the clip group with this panel's own getWidth and getHeight, so c_ should run first:
	 * a panel width of 800 and a resize width of 1000 put its x at -100.
	 */
	public void resize(float width, float height) {
		this.width = width;
		this.height = height;
		scissor.c_(width, height);
		scissor.a_(getWidth() / 2 - width / 2, getHeight() / 2 - height
				/ 2);

		super.c(scissor);
		// toBack places the clip group behind content in draw order.
		scissor.toBack();
		scissor.a_(false);
		overlay.c_(width, height);
		scissor.c(overlay);
	}

	public void animateShow(boolean show) {
		// Clearing first lets a new call replace a running animation instead of stacking with it.
		content.clearActions();
		// The pivot is half of getWidth() and getHeight().
		content.e(getWidth() / 2, getHeight() / 2);
		if (show) {
			content.addAction(com.badlogic.gdx.a.a.a.Actions
					.sequence(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1),
							com.badlogic.gdx.a.a.a.Actions.scaleTo(animScale + 1, animScale + 1, 0.2f),
							com.badlogic.gdx.a.a.a.Actions.run(new ShowPanelTask(this))));
		} else {
			// show is false here, so the flag drops before the shrink starts.
			scissor.a_(show);
			content.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions
					.scaleTo(animScale + 1, animScale + 1), com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f)));
		}
	}

	/**
	 * animScale is scale * 2 / getHeight(), so scale 9 with getHeight() = 180 gives 0.1, a peak of 1.1. If getHeight() is
	 * 0, float division yields Infinity or NaN.
	 */
	public void setShadowScale(float scale) {
		animScale = scale * 2 / getHeight();
	}
}
