package com.prirofen.lib.scroll;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirofen.lib.gdx.BasePage2;

/**
 * clipBounds stays null until a(Rectangle) is called.
 */
public class ClipGroup extends com.badlogic.gdx.a.a.Group {
	private Rectangle clipBounds = null;
	private Rectangle clipResult = new Rectangle();
	public ClipGroup(BasePage2 baseGdxPage) {
		super(baseGdxPage);
	}

	// draws the children clipped to clipBounds, or unclipped if that fails
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		boolean transformed = false;
		try {
			applyTransform(batch, computeTransform());
			transformed = true;
			ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), clipBounds, clipResult);
			// Children draw only when clipResult passes the check. popScissors follows only in that
			// case.
			if (ScissorStack.pushScissors(clipResult)) {
				super.c(batch, parentAlpha);
				ScissorStack.popScissors();
			}
			transformed = false;
			resetTransform(batch);
		} catch (Exception e) {
			// Any exception falls back to the unclipped super draw.
			if (transformed) {
				resetTransform(batch);
			}
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public void setCullingArea(Rectangle bounds) {
		super.setCullingArea(bounds);
		this.clipBounds = bounds;
	}

	// other names callers use

	public void setClipBounds(Rectangle bounds) {
		setCullingArea(bounds);
	}

	public void setClipArea(Rectangle bounds) {
		setCullingArea(bounds);
	}

	public void setClipRect(Rectangle bounds) {
		setCullingArea(bounds);
	}

}
