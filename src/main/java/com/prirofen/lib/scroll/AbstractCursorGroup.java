/*
 * Keeps one cursor actor inside a clipping group and moves it to points that subclasses translate
 * through toLocalX and toLocalY. A move adds offsetX and offsetY to the translated point, then
 * applies it at once or as a moveTo action over the given time. setCursor must run first: the
 * other cursor methods check for a null cursor, but runCursorAction does not.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirofen.lib.gdx.BasePage2;

public abstract class AbstractCursorGroup extends ClipGroup {
	protected float anchorX;
	protected float anchorY;
	protected com.badlogic.gdx.a.a.Actor cursor;
	protected boolean active = false;
	protected float offsetX;
	protected float offsetY = 0;
	public AbstractCursorGroup(BasePage2 baseGdxPage) {
		super(baseGdxPage);
	}

	@Override
	public void a(float dt) {
		super.a(dt);
	}

	public void moveCursorTo(float left, float top, float time) {
		if (cursor != null) {
			float x = toLocalX(left);
			float y = toLocalY(top);
			// A time of zero or less skips the action and places the cursor directly;
			// slideCursorTo always passes 0.1 seconds.
			if (time <= 0) {
				cursor.a_(x+offsetX, y + offsetY);
			} else {
				runCursorAction(com.badlogic.gdx.a.a.a.Actions.moveTo(x+offsetX, y + offsetY,
						time));
			}
			cursor.a_(true);
		}
	}

	public void deactivateCursor() {
		if (cursor != null) {
			cursor.a_(false);
		}
		active = false;
	}

	public float getCursorHeight() {
		return cursor == null ? 0 : cursor.getHeight();
	}

	public float getCursorWidth() {
		return cursor == null ? 0 : cursor.getWidth();
	}
	

	protected abstract float toLocalY(float top);

	protected abstract float toLocalX(float left);

	protected void runCursorAction(com.badlogic.gdx.a.a.Action action) {
		cursor.addAction(action);
	}

	public void activateCursor() {
		if (cursor != null) {
			cursor.a_(true);
			cursor.toFront();
		}
		active = true;
	}

	public void setCursor(com.badlogic.gdx.a.a.Actor cursor, float width, float height) {
		// A null cursor throws here, since a_, c_ and toFront are called on it right after it is
		// passed to c.
		this.cursor = cursor;
		c(this.cursor);
		this.cursor.a_(false);
		this.cursor.c_(width, height);
		this.cursor.toFront();
	}

	public void slideCursorTo(float left, float top) {
		moveCursorTo(left, top, 0.1f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

}
