/*
 * Paged horizontal view that lays pages 1280 apart and slides between them by animating a shared
 * offset. Pages are registered with addItem and placed by layoutItems; each draw repositions page
 * i at i*1280 - offset and takes the page landing at x 0 as current. Keys go first to the
 * default-focused item, and a FocusFinder move that leaves the current page slides to the page
 * holding the new focus; drags of 5 or more slide one page back or forward. Each page change
 * reports its index to the PageChangeListener when one is set.
 */
package com.prirofen.lib.scroll.pager;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.a.TemporalAction;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.resource.Sound;

import java.util.ArrayList;
import java.util.List;

public class SnapPagerView extends Group {

	/**
	 * Scroll position, package-visible so PagerSlideAction can write it; page i sits at x 0 when
	 * offset is i*1280.
	 */
	float offset = 0;
	private float lastOffset = 0;
	/**
	 * Pages in order; their indices must match the child order that layoutItems creates, since
	 * scrollToPage and moveToNeighbor read getChildren() by index.
	 */
	private List<Actor> items = new ArrayList<Actor>();
	private PagerSlideAction scrollAction = null;
	private Actor currentItem;
	private int currentIndex = 0;
	private PageChangeListener pageListener;

	public SnapPagerView(BasePage2 page) {
		super(page);
	}

	/**
	 * action must be a PagerSlideAction or the cast throws; the old slide is finished before being
	 * replaced.
	 */
	private void setAction(TemporalAction action, boolean cancelCurrent) {
		if (cancelCurrent) cancelAction();
		this.scrollAction = (PagerSlideAction) action;
	}

	private void startAction(PagerSlideAction action) {
		setAction(action, true);
	}

	/**
	 * currentItem is re-read from the default focus on each key, so FocusFinder starts from the
	 * live focus; non-D-pad keys the item declines return false.
	 */
	private boolean moveByKey(int keyCode, float duration) {
		boolean handled = false;
		currentItem = getFocusContainer().findDefaultFocus();
		if (currentItem != null)
			handled = currentItem.keyDown(keyCode);
		if (handled)
			return handled;

		if (!handled) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				handled = moveToNeighbor(keyCode, duration);
				break;
			}
		}
		return handled;
	}

	private boolean moveByKeyRepeat(int keyCode, long flag, float duration) {
		return moveByKey(keyCode, 0.2f);
	}

	private Actor currentPage() {
		return items.get(currentIndex);
	}

	/**
	 * Focus moves inside the current page return false and are left to the base class.
	 */
	private boolean moveToNeighbor(int keyCode, float duration) {
		boolean handled = false;
		int dir = keyToDirection(keyCode);
		Actor newFocus = FocusFinder.findNextFocus(currentItem, dir, this);
		// only a focus target outside the current page switches pages
		if (newFocus != null && !newFocus.isDescendantOf(currentPage()))
			handled = true;
		if (handled) {
			// The index from items is used to read getChildren(), so both must hold the pages in the same
			// order.
			int index = indexOf(newFocus);
			float newX = getChildren().get(index).getX();
			// The child's getX() is passed as a delta relative to the current offset.
			scrollBy(newX, duration);
			newFocus.F();
			currentIndex = index;
			if (pageListener != null)
				pageListener.onPageSelected(currentIndex);
		}
		return handled;
	}

	// maps a D-pad key code to the direction code used by FocusFinder
	public static int keyToDirection(int code) {
		int dir = 0;
		switch (code) {
		case KeyEvent.KEYCODE_DPAD_UP:
			dir = FocusFinder.FOCUS_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			dir = FocusFinder.FOCUS_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			dir = FocusFinder.FOCUS_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			dir = FocusFinder.FOCUS_RIGHT;
			break;
		}
		return dir;
	}

	long lastKeyTime = 0;
	int lastKeyCode = -1;
	int keyHoldTime = 0;
	long lastMoveTime = 0;
	float flingVelocity = 0;

	/**
	 * The same key within 200 ms takes the 0.2 s repeat path, otherwise moveByKeyDefault uses 0.5
	 * s. Example: presses at 1000 and 1150 ms give interval 150; a gap of 250 ms resets
	 * keyHoldTime.
	 */
	private boolean handleKeyFirstPress(int keyCode) {
		boolean handled = false;
		long now = SystemClock.uptimeMillis();
		if (keyCode == lastKeyCode && lastKeyTime != 0) {
			long interval = now - lastKeyTime;
			if (interval < 200) {
				keyHoldTime += interval;
				if (interval <= 0)
					interval = 50;
				handled = moveByKeyRepeat(keyCode, interval, keyHoldTime);
			} else {
				keyHoldTime = 0;
				handled = moveByKeyDefault(keyCode);
			}
		} else {
			keyHoldTime = 0;
			handled = moveByKeyDefault(keyCode);
		}
		lastKeyTime = now;
		lastKeyCode = keyCode;
		return handled;
	}

	/**
	 * Returns the first page containing item, or 0 when none does, so an actor outside all pages
	 * maps to page 0.
	 */
	private int indexOf(Actor item) {
		for (int i = 0; i < items.size(); i++) {
			if (item.isDescendantOf(items.get(i)))
				return i;
		}
		return 0;
	}

	private boolean moveByKeyDefault(int keyCode) {
		return moveByKey(keyCode, 0.5f);
	}

	/**
	 * With offset 2560, page 2 lands at x 0 and becomes currentIndex; while no page is at exactly
	 * 0, currentIndex keeps its old value.
	 */
	private void updateChildOffsets(float offset) {

		if (lastOffset != offset)
			for (int i = 0; i < items.size(); i++) {
				items.get(i).a_(i * 1280 - offset, 0);
				if (items.get(i).getX() == 0)
					currentIndex = i;
			}
		else
			return;
		lastOffset = offset;
	}


	@Override
	public void a(float delta) {
		super.a(delta);
		// The slide action is advanced here by the frame delta.
		if (scrollAction != null)
			scrollAction.act(delta);
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// Offset changes reach page positions only at draw time.
		updateChildOffsets(offset);
		super.draw(batch, parentAlpha);
	}

	public void setPageListener(PageChangeListener listener) {
		this.pageListener = listener;
	}


	int touchY = 0;
	int touchX = 0;
	int lastY = 0;
	int lastX = 0;
	int lastDragX = 0;
	int lastDragY = 0;
	long touchDownTime = 0;

	/**
	 * Drags need |deltaX - x| of 5 or more. A delta (x - deltaX) below 0 slides to the previous
	 * page, otherwise to the next, staying at either end: x 100 and deltaX 130 give -30, so page 3
	 * goes to page 2. The base class still gets the event and its result is returned.
	 */
	@Override
	public boolean touchDragged(int pointer, int x, int y, int deltaX, int deltaY) {
		if (!getBounds().contains(x, y))
			return false;
		if (Math.abs(deltaX - x) >= 5) {
			int delta = x - deltaX;
			long touchTime = SystemClock.uptimeMillis() - touchDownTime;
			if (touchTime != 0) {
				if (delta < 0) {

					if (currentIndex == 0)
						scrollToPage(currentIndex);
					else
						scrollToPage(currentIndex - 1);
				} else {
					if (currentIndex == getChildren().size - 1)
						scrollToPage(currentIndex);
					else
						scrollToPage(currentIndex + 1);
				}
			}
			return super.touchDragged(pointer, x, y, deltaX, deltaY);
		}

		return false;

	}

	public void cancelAction() {
		if (scrollAction != null)
			scrollAction.finish();
	}

	/**
	 * Call after the addItem calls: each page is placed at i*1280 and passed to c in items order.
	 */
	public void layoutItems() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).a_(i * 1280, 0);
			c(items.get(i));
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}


	public int getItemCount() {
		return items.size();
	}

	// only children that overlap the screen horizontally are drawn
	@Override
	protected void c(SpriteBatch spriteBatch, float parentAlpha) {
		// begin and end bracket the loop so changes to children while drawing do not disturb it.
		SnapshotArray<Actor> children = getChildren();
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; ++i) {
			Actor child = actors[i];
			float x = child.getAbsoluteX();
			if (child.getWidth() + x > 0 && x < ScreenUtil.getScreenWidth()) {
				child.draw(spriteBatch, parentAlpha);
			}

		}
		spriteBatch.flush();
		children.end();
	}

	@Override
	public boolean keyDown(int keyCode) {
		boolean handled = handleKeyFirstPress(keyCode);
		if (!handled)
			handled = super.keyDown(keyCode);
		return handled;
	}


	/**
	 * Each touch-down, wherever it lands, finishes the running slide and resets tracking before
	 * the base class sees it.
	 */
	@Override
	public boolean c(int x, int y) {
		cancelAction();
		touchY = y;
		touchX = x;
		lastY = y;
		lastX = x;
		lastDragY = x;
		lastDragX = y;
		touchDownTime = SystemClock.uptimeMillis();
		return super.c(x, y);
	}

	/**
	 * Duration is 0.2 s when the previous page move was within 200 ms, else 0.5 s. The target
	 * page's current x is the distance to it: at offset 1280, page 2 sits at 1280, so the offset
	 * ends at 2560. The listener is told even when the index does not change.
	 */
	public void scrollToPage(int index) {
		long currentTime = System.currentTimeMillis();
		float velocity = 0.2f;
		if (currentTime - lastMoveTime > 200) {
			velocity = 0.5f;
		}
		lastMoveTime = currentTime;
		float newX = getChildren().get(index).getX();
		scrollBy(newX, velocity);
		currentIndex = index;
		if (pageListener != null)
			pageListener.onPageSelected(currentIndex);
	}

	public void addItem(Actor actor) {
		items.add(actor);
	}

	/**
	 * The end offset is not clamped; the slide sound plays for each started slide, and a negative
	 * duration follows distance at 0.001 s per unit, held between 0.2 and 0.4 s.
	 */
	public void scrollBy(float delta, float duration) {
		float start = offset;
		float end = offset + delta;
		if (start != end) {
			Sound.slidPlay();
			PagerSlideAction a = new PagerSlideAction(this, start, end);
			if (duration < 0) {
				final float absDistance = Math.abs(end - start);
				duration = Math.min(absDistance * 0.001f, 0.4f);
				if (duration < 0.2f)
					duration = 0.2f;
			}


			a.setDuration(duration);
			a.setInterpolation(Interpolation.pow4Out);

			startAction(a);
		}
	}


}
