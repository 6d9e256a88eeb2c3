/*
 * Pages through adapter-supplied content by sliding a fixed ring of PageContainer children along
 * one axis. Key presses go first to the current container; an unhandled D-pad press whose next
 * focus target lies outside the pager calls nextPage. nextPage runs advancePage to pick the new
 * adapter page, recycleContainer to move an edge container to the opposite end of the child list,
 * and snapToPage to rotate the ring cursor, refill the incoming container and start the move
 * actions. The cursor matches each container's position field, while currentPage is the adapter
 * index. Every child must be a PageContainer, since lookups cast each one.
 */
package com.prirofen.lib.scroll;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Action;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.b.WidgetGroup;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.log.Logger;

@Deprecated
public class ViewPager extends WidgetGroup {

	private PageAdapter adapter;
	/**
	 * Margins and gaps are each subtracted twice from the size to give the inner page size; see
	 * getInnerWidth.
	 */
	private int marginX;
	private int marginY;
	private int gapX;
	private int gapY;
	/**
	 * Adapter page index; only advancePage changes it.
	 */
	private int currentPage;
	/**
	 * Ring slot of the selected container, kept in 0 to ringPositions.length-1 by moveCursor and
	 * matched against PageContainer.position.
	 */
	private int cursor;
	/**
	 * Only its length is read, as the ring size for cursor wrapping.
	 */
	private int[] ringPositions;
	/**
	 * Copied in the overrides of c, c_ and d below, so getInnerWidth and the key bounds checks
	 * read it directly.
	 */
	protected float width;
	protected float height;
	PageListener pageListener;
	boolean debug;
	private boolean horizontal;
	/**
	 * Applied to the generated move actions, and only when the matching preset action is null.
	 */
	Interpolation enterInterpolation;
	Interpolation exitInterpolation;
	/**
	 * When set, used instead of the generated move for the incoming (enter) or outgoing (exit)
	 * container on every page turn.
	 */
	Action enterAction;
	Action exitAction;
	/**
	 * Upper bound on the slide duration computed in snapToPage.
	 */
	private float maxDuration;

	/**
	 * 是否支持循环播放
	 */
	private boolean looping;

	/**
	 * Set to the focus candidate whose position triggered a key-driven page turn.
	 */
	Actor focusedChild;

	/**
	 * Run after the incoming container's enter action completes.
	 */
	Runnable onFinish;

	/**
	 * Local clip area; draw converts it into scissorRect.
	 */
	private Rectangle clipRect;

	private Rectangle scissorRect;

	/**
	 * Replaces a container's content with a fresh adapter view for the given page; the old content
	 * actor is passed to createView, and setContent comes last so the next refresh hands this
	 * actor back.
	 */
	private void refreshContainer(PageContainer container, int position) {
		if (container.getChildren().size > 0) {
			container.clearChildren();
		}
		Logger.verbose("viewpager", "freshContainer position is " + position);
		Actor actor = adapter.createView(container.getContent(), position);
		actor.sizeBy(getInnerWidth(), getInnerHeight());
		actor.a_(0, 0);
		container.c(actor);
		container.setContent(actor);
	}

	private void updateNextContainer(PageContainer next, int position,
									 boolean animation) {
		Logger.error(
				"viewpager",
				"更新下一个view index is " + next.getPosition() + " page is "
						+ position);
		refreshContainer(next, position);
	}

	/**
	 * Turns the ring one step. The old container is deselected before the cursor moves, so the
	 * second getCurrentContainer returns the incoming one, which is selected and refilled with
	 * page position. Both then get moves of the same signed scrollLength so they slide as a pair.
	 */
	private synchronized void snapToPage(boolean backward, int position,
										 boolean animation) {

		PageContainer current = getCurrentContainer();
		current.setSelected(false);
		moveCursor(backward);
		PageContainer next = getCurrentContainer();
		next.setSelected(true);
		updateNextContainer(next, position, animation);
		// Duration grows at 0.00022 s per unit of scroll length and is capped by maxDuration; a
		// scroll length of 950 gives 0.209 s, or maxDuration if that is smaller.
		float computeDuration = 0;
		/* 需要根据移动的距离动态调整 时间 */
		if (isHorizontal()) {
			computeDuration = 0.00022f * getScrollLength();
		} else {
			computeDuration = 0.00022f * getScrollLength();
		}
		float duration = 0;
		if (computeDuration > this.maxDuration) {
			duration = this.maxDuration;
		} else {
			duration = computeDuration;
		}
		Logger.info("viewpager", "翻页动画时间为：" + duration + "computeDuration is "
				+ computeDuration);
		
		float scrollLength = getScrollLength();
		
		// On a horizontal pager, going back (backward true) shifts by +length and going forward shifts
		// by -length. On a vertical pager both signs are flipped.
		if (!backward) {
			scrollLength = -scrollLength;
		}
		if (!isHorizontal()) {
			scrollLength = -scrollLength;
		}
		
		// Ring positions of the outgoing and incoming containers; the loop below leaves these two
		// alone.
		int actorIndex = current.getPosition();
		int nextActorIndex = next.getPosition();
		Interpolation enter = this.enterInterpolation;
		Interpolation exit = this.exitInterpolation;
		Logger.info("viewpager", "snap2Page lastIndex is " + actorIndex
				+ " nextIndex is " + nextActorIndex + " scrollLength is "
				+ scrollLength + " getwidth is " + width);
		// A preset action wins; otherwise a moveBy over duration, with the interpolation when one
		// is set. onFinish is sequenced after the enter action only.
		if (isHorizontal()) {
			Action exitAction = this.exitAction == null ? exit == null ? com.badlogic.gdx.a.a.a.Actions
					.moveBy(scrollLength, 0, duration) : com.badlogic.gdx.a.a.a.Actions.moveBy(
					scrollLength, 0, duration, exit) : this.exitAction;
			Action enterAction = this.enterAction == null ? enter == null ? com.badlogic.gdx.a.a.a.Actions
					.moveBy(scrollLength, 0, duration) : com.badlogic.gdx.a.a.a.Actions.moveBy(
					scrollLength, 0, duration, enter) : this.enterAction;
			current.addAction(exitAction);
			next.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(enterAction,
					com.badlogic.gdx.a.a.a.Actions.run(onFinish)));
		} else {
			Action exitAction = this.exitAction == null ? exit == null ? com.badlogic.gdx.a.a.a.Actions
					.moveBy(0, scrollLength, duration) : com.badlogic.gdx.a.a.a.Actions.moveBy(
					0, scrollLength, duration, exit) : this.exitAction;
			Action enterAction = this.enterAction == null ? enter == null ? com.badlogic.gdx.a.a.a.Actions
					.moveBy(0, scrollLength, duration) : com.badlogic.gdx.a.a.a.Actions.moveBy(
					0, scrollLength, duration, enter) : this.enterAction;
			current.addAction(exitAction);
			next.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(enterAction,
					com.badlogic.gdx.a.a.a.Actions.run(onFinish)));
		}

		// Every other container gets a_ called with its current coordinate plus scrollLength on
		// the moving axis, at once and without an action.
		for (int i = 0; i < getChildCount(); i++) {
			PageContainer container = (PageContainer) getChild(i);
			int index = container.getPosition();
			if (index != actorIndex && index != nextActorIndex) {
				if (isHorizontal()) {
					container.a_(container.getX() + scrollLength,
							container.getY());

				} else {
					container.a_(container.getX(), container.getY()
							+ scrollLength);
				}
				 Logger.info("viewpager",
				 "移动其他的container position x is " + container.getX()
				 + " y is " + container.getY() + " index is "
				 + container.getPosition() + " i is " + i
				 + " origin x is " + container.getOriginX());
			}

		}

		dumpChildren("更新其他坐标后: ");

	}

	/**
	 * Any negative index gives len-1 and others are taken modulo len; with len 3, -1 gives 2 and 3
	 * gives 0. A len of 0 throws ArithmeticException for a non-negative index.
	 */
	public static int wrapIndex(int index, int len) {
		return index < 0 ? len - 1 : index % len;
	}

	/**
	 * backward true steps the ring cursor back; false steps it forward.
	 */
	private int moveCursor(boolean backward) {
		// Wrapping by the ring size makes a step back from slot 0 land on the last slot.
		if (backward) {
			cursor--;
		} else {
			cursor++;
		}
		cursor = wrapIndex(cursor, ringPositions.length);
		return cursor;
	}

	/**
	 * Asks the page listener, if any, to load the given page, passing the adapter's total;
	 * advancePage calls it only when a forward move hits the last loaded page.
	 */
	private void requestPageData(int position) {
		Logger.error("viewpager", "需要拉取数据并且翻页 page is " + position
				+ " totoal page Count is " + adapter.getTotalPages());
		if (pageListener != null) {
			pageListener.onPageLoadNeeded(this, position,
					adapter.getTotalPages());
		}
	}

	/**
	 * Returns false without paging on a horizontal pager; dir true pages forward, false backward.
	 */
	private boolean scrollVertical(boolean dir) {
		if (!isHorizontal()) {
			return dir ? nextPage(false, -1) : nextPage(true, -1);
		}
		return false;
	}

	/**
	 * Mirror of scrollVertical for horizontal pagers.
	 */
	private boolean scrollHorizontal(boolean dir) {
		if (isHorizontal()) {
			return dir ? nextPage(false, -1) : nextPage(true, -1);
		}
		return false;
	}

	/**
	 * 复用Container
	 */
	private boolean recycleContainer(boolean backward) {
		// When the current container is the first child and the move is backward, the last child
		// is moved to index 0 through addActorAt; when it is the last child and the move is
		// forward, the first child is moved to the end. Returns whether a move happened.
		boolean atEdge = isCurrentAtEdge(backward);
		Logger.info("viewpager", "是否需要移动Container : " + atEdge);
		if (atEdge) {
			if (backward) {
				if (isHorizontal()) {
					/* 最后一个移动到最前 */
					Actor moveActor = getChild(getChildCount() - 1);
					float scrollLength = getScrollLength();
					// destX is one scroll length below zero, -950 for width 1000, gapX 10 and
					// marginX 20.
					float destX = -scrollLength;
					d(moveActor);
					addActorAt(0, moveActor);
					moveActor.a_(destX, 0);

					dumpChildren("更新actor在数组中的位置时：");
				} else {
					/* 最后一个移动到最前 */
					Actor moveActor = getChild(getChildCount() - 1);
					// The vertical backward case uses height - marginY, not the scroll length.
					float destY = height - marginY;
					d(moveActor);
					addActorAt(0, moveActor);
					moveActor.a_(0, destY);
					dumpChildren("更新actor在数组中的位置时：");
				}
			} else {
				if (isHorizontal()) {
					/* 第一个移动到末尾 */
					Actor moveActor = getChild(0);
					Actor lastActor = getChild(getChildCount() - 1);
					// The forward horizontal case uses width - marginX, 980 with the numbers
					// above.
					float destX = width - marginX;
					Logger.verbose("viewpager", "destX is " + destX);
					d(moveActor);
					c(moveActor);
					moveActor.a_(destX, 0);
					dumpChildren("更新actor在数组中的位置时：");
				} else {
					/* 第一个移动到末尾 */
					Actor moveActor = getChild(0);
					float scrollLength = getScrollLength();
					float destY = -scrollLength;
					Logger.verbose("viewpager", "destX is " + destY);
					d(moveActor);
					c(moveActor);
					moveActor.a_(0, destY);
					dumpChildren("更新actor在数组中的位置时：");
				}
			}
		}
		return atEdge;
	}

	/**
	 * Edge is judged by child order, which recycleContainer rearranges, not by coordinates.
	 */
	private boolean isCurrentAtEdge(boolean backward) {
		PageContainer current = getCurrentContainer();
		if (backward) {
			return current == getChild(0);
		} else {
			return current == getChild(getChildCount() - 1);
		}
	}

	/**
	 * Children are drawn only when pushScissors(scissorRect) returns true, and popScissors runs only
	 * in that case.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		/* 按自身区域裁剪后绘制子元素 */
		applyTransform(batch, computeTransform());
		// The transform is applied first so calculateScissors maps clipRect through this group's
		// batch transform into scissorRect; resetTransform undoes it afterward.
		ScissorStack.calculateScissors(getStage().getCamera(),
				batch.getTransformMatrix(), this.clipRect, this.scissorRect);
		if (ScissorStack.pushScissors(this.scissorRect)) {
			super.c(batch, parentAlpha);
			ScissorStack.popScissors();
		}
		resetTransform(batch);
	}

	/**
	 * pos -1 steps one page in the given direction and pos >= 0 jumps to that page; nothing moves
	 * when advancePage reports no change.
	 */
	protected synchronized boolean nextPage(boolean backward, int pos) {
		Logger.info("viewpager", "nextPage 子view个数：" + getChildCount());
		boolean update = advancePage(backward, pos);
		if (update) {
			boolean motion = recycleContainer(backward);
			// True when a container was recycled or a direct jump was asked for.
			motion = motion ? motion : pos >= 0;
			snapToPage(backward, this.currentPage, motion);
		}
		return update;
	}

	/**
	 * Width 1000, gapX 10 and marginX 20 give 1000 - 20 - 40 = 940.
	 */
	protected float getInnerWidth() {
		return width - gapX * 2 - marginX * 2;
	}

	protected float getInnerHeight() {
		return height - gapY * 2 - marginY * 2;
	}

	protected PageContainer getCurrentContainer() {
		return findContainer(cursor);
	}

	/**
	 * getChildCount:子元素个数
	 */
	public int getChildCount() {
		return getChildren().size;
	}

	/**
	 * 滚动的距离
	 */
	public float getScrollLength() {
		float scrollLength;
		if (isHorizontal()) {
			// One inner page plus one gap, so neighbouring pages sit gapX apart: 940 + 10 = 950 in
			// the example.
			scrollLength = getInnerWidth() + gapX;

		} else {
			scrollLength = getInnerHeight() + gapY;
		}
		return scrollLength;
	}

	public Actor getFocusRoot() {
		return getFocusContainer().getActor();
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	/**
	 * Updates currentPage and returns whether it changed; the listener hears the page being left,
	 * before the change. A direct jump to the current page does nothing. Stepping back from 0 or
	 * forward from the last page wraps only when looping. Otherwise a forward move at the end
	 * requests more data when getTotalPages exceeds getPageCount, which the default of -1 never
	 * does.
	 */
	protected boolean advancePage(boolean backward, int pos) {
		int totalPage = this.adapter.getPageCount();
		boolean update = true;
		if (pos >= 0) {
			if (pos == this.currentPage) {
				return false;
			}
			notifyPageSelected(currentPage);
			currentPage = pos;
			Logger.error("viewpager", "直接展示第 " + pos + "页");
			return true;
		}
		if (backward) {
			if (this.currentPage > 0) {
				notifyPageSelected(this.currentPage);
				this.currentPage--;
				Logger.error("viewpager", "上一页 游标值是 " + cursor + " currentPage is "
						+ this.currentPage);
			} else if (this.currentPage == 0 && looping) {
				notifyPageSelected(this.currentPage);
				this.currentPage = totalPage - 1;
				Logger.error("viewpager", "上一页 游标值是 " + cursor + " currentPage is "
						+ this.currentPage);
			} else {
				Logger.error("viewpager", "已经是第一页");
				update = false;
			}
		} else {
			if (this.currentPage < totalPage - 1) {
				notifyPageSelected(this.currentPage);
				this.currentPage++;
				Logger.error("viewpager", "下一页 游标值是 " + cursor + " currentPage is "
						+ this.currentPage);
			} else if (this.currentPage == totalPage - 1 && looping) {
				notifyPageSelected(this.currentPage);
				this.currentPage = 0;
				Logger.error("viewpager", "下一页 游标值是 " + cursor + " currentPage is "
						+ this.currentPage);
			} else {
				Logger.error("viewpager", "已经是最后一页 getTotalPage() is "
						+ adapter.getTotalPages() + " current page is "
						+ currentPage);
				if (adapter.getTotalPages() > adapter.getPageCount()) {
					requestPageData(currentPage + 1);
				}
				update = false;
			}
		}
		return update;
	}

	/**
	 * Keeps the width field equal to the value passed to the superclass.
	 */
	@Override
	public void c(float width) {
		super.c(width);
		this.width = width;
	}

	/**
	 * The current container gets the key first. An unhandled D-pad key pages only when the next
	 * focus candidate lies outside the pager: y above height for up, below 0 for down, x below 0
	 * for left, beyond width for right. Up and left page backward, down and right forward; on the
	 * wrong axis the key falls through to super.keyDown.
	 */
	@Override
	public boolean keyDown(int keycode) {
		Logger.verbose("viewpager", "viewpager dispatchKeyEvent!!! " + debug);
		PageContainer container = getCurrentContainer();
		boolean handle = container.keyDown(keycode);
		if (!handle) {
			switch (keycode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					Actor childUp = FocusFinder.findNextFocus(getFocusRoot(),
							FocusFinder.FOCUS_UP, this);
					if (childUp != null && childUp.getAbsoluteY() > height) {
						this.focusedChild = childUp;
						handle = scrollVertical(false);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					Actor childDown = FocusFinder
							.findNextFocus(getFocusRoot(), FocusFinder.FOCUS_DOWN, this);
					if (childDown != null && childDown.getAbsoluteY() < 0) {
						this.focusedChild = childDown;
						handle = scrollVertical(true);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					Actor childLeft = FocusFinder.findNextFocus(getFocusRoot(),
							FocusFinder.FOCUS_LEFT, this);
					if (childLeft != null && childLeft.getAbsoluteX() < 0) {
						this.focusedChild = childLeft;
						handle = scrollHorizontal(false);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					Actor childRight = FocusFinder.findNextFocus(getFocusRoot(),
							FocusFinder.FOCUS_RIGHT, this);
					if (childRight != null && childRight.getAbsoluteX() > width) {
						this.focusedChild = childRight;
						handle = scrollHorizontal(true);
					}
					break;
			}
			if (!handle) {
				handle = super.keyDown(keycode);
			}
		}
		return handle;
	}

	/**
	 * Keeps both mirrored fields equal to the values passed to the superclass.
	 */
	@Override
	public void c_(float width, float height) {
		super.c_(width, height);
		this.width = width;
		this.height = height;
	}

	public Actor getChild(int index) {
		return getChildren().get(index);
	}

	/**
	 * Keeps the height field equal to the value passed to the superclass.
	 */
	@Override
	public void d(float height) {
		super.d(height);
		this.height = height;
	}

	/**
	 * Linear search for the child whose position equals the ring index; returns null if none, so
	 * getCurrentContainer can return null.
	 */
	protected PageContainer findContainer(int ringIndex) {

		for (int i = 0; i < getChildCount(); i++) {
			PageContainer container = (PageContainer) getChild(i);
			if (container.position == ringIndex) {
				return container;
			}
		}
		return null;
	}

	/**
	 * Forwards to pageListener when set; advancePage passes the page being left, not the new one.
	 */
	protected void notifyPageSelected(int position) {
		if (this.pageListener != null) {
			this.pageListener.onPageSelected(this, position);
		}
	}

	/**
	 * Logs each container's ring position and coordinates, plus an extra line for the last child.
	 */
	public void dumpChildren(String prefix) {
		for (int i = 0; i < getChildCount(); i++) {
			PageContainer container = (PageContainer)getChild(i);

			Logger.warn("viewpager",  prefix + " dumpChildren container is " + container + " index is " + container.getPosition());
			Logger.warn("viewpager",  prefix + " child position x is " + container.getX() + " y is " + container.getY());
			if (i == getChildCount() - 1) {
				Logger.debug("viewpager", "最后一个container的 x is " + container.getX() + " y is " + container.getY());
			}
		}
	}

	protected ViewPager() {
		super(null);
	}

}
