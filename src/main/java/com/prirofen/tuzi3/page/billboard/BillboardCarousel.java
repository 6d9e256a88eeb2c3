/*
 * Horizontal carousel that lays its items out left to right and scrolls them by animating
 * scrollPos. c(Actor) appends an item and registers the carousel as that item's listener. When a
 * focus change reaches a(child, group, gained), the carousel brings the child to the front, starts
 * a slide toward it, and tells the index listener and any LoadStateListener items which item is
 * current. draw re-runs the layout from scrollPos on every frame, and the child draw pass skips
 * actors that lie outside the screen width.
 */
package com.prirofen.tuzi3.page.billboard;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.ScreenUtil;

import java.util.ArrayList;

/**
 * Horizontal row of items scrolled by scrollPos. Each item is placed spacing past the previous
 * item's getX() plus getWidth().
 */
public class BillboardCarousel extends com.badlogic.gdx.a.a.Group implements ActorSelectListener {
	private ArrayList<com.badlogic.gdx.a.a.Actor> items;
	private CarouselIndexListener indexListener;
	private CarouselItemListener itemListener;
	private com.badlogic.gdx.a.a.Actor focusedItem;
	private float startX, startY;
	private float spacing;
	private boolean scrolling;
	private com.badlogic.gdx.a.a.Actor overlay;
	private float overlayX;
	private float overlayY;
	/**
	 * Only one slide is held at a time; a(delta) advances it before the children act, and
	 * replacing it calls finish() on the old one first.
	 */
	private BillboardSlideAction animation;
	/**
	 * Current horizontal scroll offset; only the first item subtracts it directly, and every other
	 * item is chained off the first, so the whole row shifts by it.
	 */
	float scrollPos;
	private float swipeDuration;

	public BillboardCarousel(BasePage2 page) {
		super(page);

		startX = 60.0F;
		startY = 0;
		spacing = 10.0F;
		scrolling = false;

		items = new ArrayList<com.badlogic.gdx.a.a.Actor>();
		scrollPos = 0;
		swipeDuration = 0.5f;
	}

	private void setAnimation(com.badlogic.gdx.a.a.a.TemporalAction action, boolean replace) {
		if (replace)
			stopAnimation();
		animation = (BillboardSlideAction) action;
	}

	private void runAnimation(BillboardSlideAction animation) {
		setAnimation(animation, true);
	}

	/**
	 * The first item gets startX - scrollPos, and each later item gets its left neighbour's getX()
	 * + getWidth() + spacing, so a change in one item's width moves every item after it. Example:
	 * startX 60, spacing 10, scrollPos 0 and 203-wide items give X values 60, 273 and 486.
	 */
	private void layoutItems(float scrollpos) {
		if (items == null || items.size() <= 0) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			if (i == 0) {
				items.get(i).a_(startX - scrollPos, startY);
			} else {
				items.get(i).a_(
						spacing + items.get(i - 1).getX()
								+ items.get(i - 1).getWidth(), startY);
			}
		}

		// The overlay keeps the offset passed to setOverlay and scrolls together with the row.
		if (overlay != null) {
			overlay.a_(startX - overlayX - scrollPos, startY - overlayY);
		}
	}// method end layoutItems

	@Override
	public void a(float delta) {
		if (animation != null) {
			animation.act(delta);
		}
		super.a(delta);
	}

	public void setOverlay(com.badlogic.gdx.a.a.Actor actor, float x, float y) {
		overlayX = x;
		overlayY = y;

		actor.a_(startX - x, startY - y);
		actor.toBack();
		overlay = actor;
		super.c(actor);
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				super.c(items.get(i));
				items.get(0).toFront();
			}
		}
	}

	@Override
	public void a(com.badlogic.gdx.a.a.Actor child, com.badlogic.gdx.a.a.Group parentFocused, boolean gained) {
		super.a(child, parentFocused, gained);
		focusedItem = child;
		child.toFront();

		// Scrolls by the child's distance from startX, which brings it into the first-item slot.
		// Example: at scrollPos 0, the child at X 273 gives scrollBy(213), and scrollPos then ends
		// at 213.
		scrollBy(child.getX() - startX, swipeDuration);

		if (indexListener != null) {
			indexListener.onIndexChanged(indexOf(focusedItem), items.size(),
					focusedItem);
		}

		// Each LoadStateListener item is told whether it is now the focused one, so exactly one of
		// them receives true.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof LoadStateListener) {
				((LoadStateListener) items.get(i)).onLoadStateChanged(indexOf(focusedItem) == i);
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		layoutItems(scrollPos);
		super.draw(batch, parentAlpha);
	}

	public void setIndexListener(CarouselIndexListener list) {
		indexListener = list;
	}

	public void setItemListener(CarouselItemListener componentListen) {
		itemListener = componentListen;
	}

	@Override
	public boolean touchDragged(int direction, int startX, int startY,
			int endX, int endY) {
		if (focusedItem == null)
			return false;
		int currentItem = indexOf(focusedItem);
		// Direction 3 moves one item forward, plus one more for every whole 213 px of startX -
		// endX (integer division), and a target past the end is clamped to the last item. Example:
		// index 2 with a drag from 600 to 100 gives 2 + 1 + 500/213 = 5.
		if (direction == 3) {
			int target = currentItem + 1 + ((startX - endX) / 213);
			if (target > items.size() - 1)
				(items.get(items.size() - 1)).F();
			else
				items.get(target).F();
		}

		// Direction 4 is the mirror case: one item back plus the same 213 px steps, clamped at the
		// first item.
		if (direction == 4) {
			int target = currentItem - 1 + ((startX - endX) / 213);
			if (target < 0)
				(items.get(0)).F();
			else
				items.get(target).F();
		}

		return super.touchDragged(direction, startX, startY, endX,
				endY);
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		if (itemListener != null) {
			itemListener.onItemChanged(indexOf(actor), actor);
		}
	}

	public void stopAnimation() {
		if (animation != null) {
			animation.finish();
		}
	}

	@Override
	public boolean b(int keycode, com.badlogic.gdx.a.a.Actor focused) {
		return super.b(keycode, focused);
	}

	@Override
	public void c(com.badlogic.gdx.a.a.Actor item) {
		// The first item goes at startX, and each later one goes spacing past the previous item's
		// getX() plus getWidth().
		if (items.isEmpty()) {
			item.a_(startX, startY);
		} else {
			item.a_(
					spacing + items.get(items.size() - 1).getX()
							+ items.get(items.size() - 1).getWidth(), startY);
		}
		items.add(item);
		// Registering the carousel here lets onActorSelected forward this item to itemListener
		// together with its index.
		item.setEventListener((ActorSelectListener) this);
	}

	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		SnapshotArray array = getChildren();
		// begin() hands out a snapshot so that children can change while they are being drawn; the
		// end() after the loop releases it, and flush() pushes the batched sprites first.
		com.badlogic.gdx.a.a.Actor[] actors = (com.badlogic.gdx.a.a.Actor[]) array.begin();
		for (int i = 0, n = array.size; i < n; i++) {

			com.badlogic.gdx.a.a.Actor actor = actors[i];
			// 只有在屏幕显示范围需要绘制的Actor才进行绘制
			if (actor.getWidth() + actor.getAbsoluteX() > 0
					&& actor.getAbsoluteX() < ScreenUtil.getScreenWidth()) {
				actor.draw(batch, parentAlpha);
			}
		}
		batch.flush();
		array.end();
	}

	public void focusItem(int index) {
		// Indexes at or beyond items.size() do nothing.
		if (index < items.size()) {
			items.get(index).F();
		}
	}

	/**
	 * Identity search; a null or unknown actor yields 0, the same value as for the first item.
	 */
	public int indexOf(com.badlogic.gdx.a.a.Actor actor) {
		int index = 0;
		if (actor != null) {
			for (int i = 0; i < items.size(); i++) {
				if (actor == items.get(i))
					return i;
			}
		}

		return index;
	}

	public void scrollBy(float f, float duration) {
		float posStart = scrollPos;
		float posEnd = scrollPos + f;
		if (posStart == posEnd) {
			return;
		}
		BillboardSlideAction action = new BillboardSlideAction(this, posStart,
				posEnd);
		if (duration < 0) {
			// 按滑动距离计算时长，限制在0.2~0.4秒
			float value = Math.abs(posEnd - posStart) * 0.001f;
			if (value > 0.4f) {
				value = 0.4f;
			}
			if (value < 0.2f) {
				value = 0.2f;
			}
			duration = value;
		}

		action.setDuration(duration);
		action.setInterpolation(Interpolation.pow5Out);
		runAnimation(action);
	}

}
