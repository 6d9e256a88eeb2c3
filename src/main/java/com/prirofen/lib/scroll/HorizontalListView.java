/*
 * Shows a horizontal strip of actors built by an ActorAdapter, keeping only the items that cover
 * the visible width and handing removed ones back to an ActorPool keyed by item type.
 * startPosition is the adapter position of the first tracked child, so child i shows item
 * startPosition + i, and selectionPosition is always an adapter position. setAdapter must run
 * first, after c_ has given a size: it resets the pool, drops all children and lays out from
 * selectionPosition. D-pad keys and drags go through moveFocusLeftRight or moveFocusUpDown to
 * snapToNextSection, which recycles off-screen children, moves the selection and calls scrollBy.
 * scrollBy fills new children at the exposed edge and moves every child by the same offset, and
 * the last child's action calls run() to end the scroll. In circular mode positions wrap modulo
 * the item count; otherwise they are clamped, and fillEnd can ask a PageListener for more data.
 */
package com.prirofen.lib.scroll;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.gdx.TouchDownListener;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.resource.Sound;

import java.util.LinkedList;

/**
 * Implements TouchDownListener because createItem registers the list as every item's click
 * listener, and Runnable because animateScroll queues run() after the last child's move.
 */
@Deprecated
@SuppressLint("UseSparseArrays")
public class HorizontalListView extends AbstractFocusItem implements
		TouchDownListener, Runnable {

	private static final String TAG = "TuziListView";
	/**
	 * Each INTERCEPT_ value is its own bit of interceptKeys, and keyDown tests it with &, so a
	 * direction whose move was not handled still counts as consumed.
	 */
	private static int INTERCEPT_LEFT = 16;
	private static int INTERCEPT_RIGHT = 2;
	private static int INTERCEPT_DOWN = 4;
	private static int INTERCEPT_UP = 8;
	/**
	 * Horizontal gap added after each item by getItemSpan and before the first item by
	 * getPaddedStart.
	 */
	float itemSpacingX = 0;
	float itemSpacingY = 0;
	float paddingLeft = 0;
	float paddingTop = 0;

	/**
	 * Running total of every offset passed to scrollBy, including calls that do not animate.
	 */
	float scrollX = 0;
	float scrollY = 0;

	/**
	 * layoutChildren, fillStart, fillEnd, removeInvisibleItems, computeScrollDistance,
	 * scrollOnFocusChange and the animated path of scrollBy all do their work only while this is
	 * true.
	 */
	boolean horizontal = true;
	// 当前活动的position，从0开始，在进行position的平移的时候这个不用变
	int selectionPosition = 0;
	// 滚动速度的系数
	final float scrollFactor = 0.00033f;
	/**
	 * Supplies counts, item types and views; null until setAdapter, and getItemCount reports 0
	 * while it is null.
	 */
	ActorAdapter adapter;
	/**
	 * Made lazily by initPool and cleared on each later setAdapter.
	 */
	ActorPool viewPool;
	/**
	 * Latest FocusFinder result from a move; null means no visible next target, which makes
	 * fillStart and fillEnd start from selectionPosition and makes scrollOnFocusChange step by a
	 * whole item.
	 */
	Actor focusedActor = null;
	Actor previousSelected = null;
	Actor currentSelected = null;

	/**
	 * Raised once per onScrolled and lowered once per finished animation in onScrollFinished.
	 */
	int animatingCount = 0;

	float flingThreshold = 0.15f;

	// 第一个Actor 的position
	int startPosition = 0;

	/**
	 * Set together by setPadding; leftPadding offsets the first laid-out item and is the left
	 * margin when aligning in scrollOnFocusChange, while rightPadding is the right margin.
	 */
	int leftPadding = 0;
	int rightPadding = 0;

	private final Rectangle cullingArea = new Rectangle();


	private float dampingFactor = .85f;
	OnScrollListener recycleListener;
	/**
	 * Set once requestPullData has notified the listener and cleared only by setAdapter, so at
	 * most one page request goes out per adapter.
	 */
	private boolean pullingData = false;
	PageListener dataPullListener;

	private boolean enabled = true;

	/**
	 * Takes effect only through isCircular, which also needs more than 3 items.
	 */
	private boolean circular = false;

	protected boolean animating = false;
	/**
	 * Drawn stretched over the focused actor's bounds, behind the children.
	 */
	Texture background;
	private OnActorClickListener actorClickListener;

	Rectangle bounds = new Rectangle();
	/**
	 * Copied in c_ and used as the fill limit in layoutChildren and as the culling size.
	 */
	float width, height;

	/**
	 * Combination of INTERCEPT_ bits; 0 intercepts no direction.
	 */
	private int interceptKeys = 0;//拦截某些方向上的Key
	private float minDuration=0.15f;
	/**
	 * Tracks, in layout order, the actors added through c and addChildFirst and removed through d;
	 * its indexes are what toGlobalPosition and getSelectedActor map to adapter positions.
	 */
	LinkedList<Actor> children = new LinkedList<Actor>();
	public HorizontalListView(BasePage2 screen) {
		super(screen);

	}

	/**
	 * 计算将actor滚动到可视区域全部完整显示所需的距离
	 * 
	 * @param selected
	 * @param reverse
	 *            ：true表示为向右或向下滚动
	 * @return 返回滚动的像素偏移量
	 */
	private float  computeScrollDistance(Actor selected,
			boolean reverse) {
		float scrollDistance = 0f;
		// Vertical lists always get 0.
		if (horizontal) {
			if (reverse) {
				float realX = selected.getAbsoluteX();
				// How far the actor's absolute x lies left of getOriginX(); e.g. origin 0 and
				// actor at -40 give 40, then paddingLeft and itemSpacingX are added to get a
				// positive distance.
				float overLength = (getOriginX() - realX) ;
				Logger.info(TAG, "超出距离为:" + overLength + " realX is " + realX
						+ " getOriginX() is " + getOriginX());
				if (overLength > 0){
					scrollDistance = overLength + paddingLeft+itemSpacingX;
				}
			} else {
				final float actorRight = selected.getRight();
				// How far the actor's right edge passes this list's right edge; a positive excess
				// becomes a negative distance, i.e. a move to the left.
				float overLength = actorRight - getEndEdge() ;
				Logger.info(TAG, "超出距离为:" + overLength + " actorRight is "
						+ actorRight + " actor Width  is "+selected.getWidth()+" this right is "+getEndEdge());
				if (overLength > 0){
					scrollDistance = -(overLength + paddingLeft+itemSpacingX);
				}
			}
		}
		return scrollDistance;
	}

	private void animateScroll(float dX, float dY, float duration) {
		animating = true;
		// Every child gets the same moveBy so the strip moves as one piece; only the last child's
		// action is sequenced with run(this), so run fires once per scroll.
		for (int i = 0; i < this.getChildCount(); i++) {
			final Actor child = this.getChildAt(i);
			com.badlogic.gdx.a.a.a.MoveByAction action = com.badlogic.gdx.a.a.a.Actions.moveBy(dX, dY, duration);
			// 最后一个child的动作结束后执行run()
			if (i == this.getChildCount() - 1)
				child.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(action, com.badlogic.gdx.a.a.a.Actions.run(this)));
			else {
				child.addAction(action);
			}
		}
	}

	private void recycleItem(Actor actor, int position) {
		// The child index is turned into an adapter position only to look up the item type for the
		// pool.
		position = toGlobalPosition(position);
		Logger.debug("ConvertPool", "removeActorForRecycle position is "
				+ position + " type is " + adapter.getItemType(position));
		// d also drops the actor from children, so the pool gets only actors that are no longer
		// tracked; the pool and releaseActor are skipped when the adapter is empty.
		d(actor);
		if (adapter.getCount() > 0) {
			viewPool.release(adapter.getItemType(position), actor);
			releaseActor(actor);
		}
	}

	private void updateCullingArea() {
		Logger.debug(TAG, "configCullingArea oX is " + getX() + " oy is "
				+ getY() + " mWidth is " + width);
		// The rectangle uses the width and height stored by c_, so it is empty until a size has
		// been set.
		cullingArea.set(getOriginX(), getOriginY(),
				width, height);
		this.setCullingArea(cullingArea);
	}
	/**
	 * Index of the last child that reports isFocusedState(), or 0 if none does.
	 */
	private int findFocusedIndex(){
		int tempIndex = 0 ;
		for(int i=0;i<getChildCount();i++){
			if(getChildAt(i).isFocusedState()){
				tempIndex = i;
			}
		}
		// Returning 0 when no child is focused makes the caller select startPosition.
		return tempIndex;
	}
	private void initPool() {
		// The pool is created once and cleared on later calls, so it holds no actors from an
		// earlier adapter.
		if (viewPool == null)
			viewPool = new ActorPool(this);
		else
			viewPool.clear();
	}

	private void recycleAllChildren() {
		// Always removes index 0; d shrinks children, so the count falls and the loop ends. These
		// actors are not returned to the pool.
		while (getChildCount() > 0) {

			Logger.debug(TAG, "recyclePool i is 0 count is "
					+ getChildCount());
			d(this.getChildAt(0));
		}
	}

	/**
	 * 按当前选中位置布局并添加child
	 */
	private void layoutChildren() {
		// i counts placed children; the first (i == 0) gets special placement.
		int i = 0;
		Logger.error(TAG, "setupChildren is called");
		if (isCircular()) {
			if (horizontal) {
				float mItemStart = getPaddedStart() + 50;

				// With startPosition -1 and the first pos count - 1, child 0 shows the last item
				// wrapped in front of item 0, and child 1 shows position 0; that is why i == 1
				// gets the reset origin, scale and colour.
				startPosition = -1;
				// Stops once the next start reaches width; before c_ sets a size, width is 0 and
				// nothing is added.
				for (int pos = getItemCount() - 1; mItemStart < width; pos++, i++) {
					// 无论pos的值有多大都在循环的页面范围内
					Actor child = obtainItem(normalizePosition(pos));
					float deltaX = 0f;

					child.a_(mItemStart, 0);
					if (i == 0) {// 如果是第一个元素，因为这个元素可能在不是零的起始位置
						// The wrapped item is moved left by its own width, so only paddingLeft +
						// 50 of it stays inside the list.
						deltaX = -child.getWidth() + paddingLeft + 50;
						mItemStart = deltaX;
						// 移动到起始位置
						child.a_(mItemStart, 0);
					}
					if (i == 1) {
						child.e(child.getWidth() / 2, child.getHeight() / 2);
						child.setScaleUniform(1f);
						child.setColor(1f, 1f, 1f, 1f);
					} else {
						onItemAdded(child);
					}
					Logger.info(TAG, "layoutChild x is " + mItemStart
							+ " child Width is " + child.getWidth()
							+ " child is " + child + " mSelectionPosition is "
							+ selectionPosition);
					mItemStart += getItemSpan(child);
					c(child);
					child.toBack();
				}
			}
		} else {
			if (horizontal) {
				float mItemStart = getPaddedStart() + leftPadding;

				// A selection past the end is clamped to the last item, but only when items exist.
				if (selectionPosition > getItemCount() - 1
						&& getItemCount() > 0) {
					Logger.debug(
							TAG,
							"因为此时选中的页数大于总页数，所以显示最后一页");
					selectionPosition = getItemCount() - 1;
				}
				// 选中的不是第一个且有左边距时，从前一个item开始填充
				int pos = selectionPosition;
				boolean startWithNegative = false;
				// With a left padding and a selection past the first item, the previous item is
				// placed first. It is shifted left by child.getWidth() minus paddingLeft, so only a
				// sliver of it shows.
				if (selectionPosition > 0 && paddingLeft > 0) {
					pos -= 1;
					startWithNegative = true;

					Logger.debug(TAG,
							"如果选中的不是第一个 layoutX is " + mItemStart
									+ " startPosition is " + pos);
				}
				// Child 0 holds this position, so toGlobalPosition(index) = startPosition + index
				// matches the laid-out children.
				startPosition = pos;

				// Ends at the visible width or at the last item; an empty adapter adds nothing
				// because 0 > count - 1.
				while (mItemStart < width
						&& pos <= getItemCount() - 1
						&& pos >= 0) {
					Actor child = obtainItem(pos++);
					float deaX = 0f;
					// 把自己放到起始位置
					child.a_(mItemStart, 0);
					if (i == 0) {// 如果是第一个元素，因为这个元素可能在不是零的起始位置
						if (startWithNegative) {
							// E.g. item width 200, paddingLeft 30, leftPadding 10: x = 10 - 200 +
							// 30 = -160, so the item's right edge sits at 40.
							deaX = -child.getWidth() + paddingLeft;
							mItemStart = leftPadding + deaX;
							// 移动到起始位置
							child.a_(mItemStart, 0);
						}
						// Only the first placed child gets a centred origin, scale 1 and full
						// colour; the others go to onItemAdded, which does nothing.
						child.e(child.getWidth()/2, child.getHeight()/2);
						child.setScaleUniform(1f);
						child.setColor(1f, 1f, 1f, 1f);
						
					} else {
						onItemAdded(child);
					}
					Logger.info(TAG, "layoutChild x is " + mItemStart
							+ " child Width is " + child.getWidth()
							+ " child is " + child + " mSelectionPosition is "
							+ selectionPosition);
					// The next start moves on by the child's width plus itemSpacingX.
					mItemStart += getItemSpan(child);
					c(child);

					i++;
				}
			}

		}
	}

	/**
	 * Counts the tracked children list, not the group's own child array.
	 */
	protected int getChildCount() {
		return children.size();
	}

	private boolean performItemClick() {

		// Handled whenever a selected actor exists, even with no listener; the sound plays only
		// when a listener is set. Returns false when selectionPosition is outside the shown
		// children.
		boolean processed = false;
		Actor selectedActor = getSelectedActor();
		Logger.info(TAG, "onItemClick selectedActor is " + selectedActor);
		if (selectedActor != null) {
			int position = this.selectionPosition;
			Logger.debug(TAG, "onItemClick position is " + position
					+ " mOnItemClickListener is " + actorClickListener);

			if (actorClickListener != null) {
				Sound.okPlay();
				actorClickListener.onActorClick(selectedActor, position, this);
			}
			processed = true;
		}
		return processed;
	}

	private boolean hasPendingActions() {
		// With no children this stays false, so moves go ahead.
		boolean hasAction = false;
		for (int i = 0; i < getChildCount(); i++) {
			if (this.getChildAt(i).getActions().size > 0)
				hasAction = true;
			else {
				hasAction = false;
			}
		}
		Logger.debug("temp", "interruptLongKey hasAction is " + hasAction);
		return hasAction;
	}



	private float getPaddedStart() {
		// E.g. horizontal, itemSpacingX 8 and paddingLeft 20 give a first start of 28.
		return horizontal ? itemSpacingX + paddingLeft : itemSpacingY
				+ paddingTop;
	}

	private float getEndEdge() {
		return this.getRight();
	}

	private void onLayoutUpdated() {

	}

	/**
	 * 找到Touch事件或者方向导航事件的焦点
	 * 
	 * @return 焦点所在的actor，焦点不在本view里面时返回null
	 */
	private Actor getFocusedActor() {
		// Keeps the focus container's actor only when isDescendantOf puts it within this list;
		// with no container, or focus elsewhere, the result is null.
		Actor focus = null;
		final ActorHost focusContainer = getFocusContainer();
		if (focusContainer != null) {
			final Actor focused = focusContainer.getActor();
			if (focused != null && focused.isDescendantOf((Actor) this))
				focus = focused;
		}
		return focus;
	}

	/**
	 * 
	 * @return 返回的是这个view里面最后一个child的position，不是本身自己的position
	 */
	private int getLastPosition() {
		// E.g. startPosition 4 with 3 children gives 6; with no children it is startPosition - 1.
		return (startPosition) + (getChildCount() - 1);
	}

	private int getStartPosition() {
		return startPosition;
	}

	/**
	 * Called after removing a child from the front, so index 0 maps to the next adapter position.
	 */
	private synchronized void increaseStartPosition() {
		startPosition++;
		int count = getChildCount();
		Logger.debug("testStartPosition",
				"increaseStartPosition : " + startPosition + " count is "
						+ count);
	}

	/**
	 * Pairs with addChildFirst: every prepended child must shift startPosition down by one so
	 * indexes still map to positions.
	 */
	private synchronized void decreaseStartPosition() {
		int count = getChildCount();
		startPosition--;
		Logger.error("testStartPosition",
				"decreaseStartPosition : " + startPosition + " count is "
						+ count);
	}

	private Actor obtainItem(int position) {
		Logger.debug("TestListPosition", "getItem position is " + position);
		// The type picks a matching pooled actor in createItem.
		int type = adapter.getItemType(position);
		return createItem(position, type);

	}

	private Actor getChildAt(int index) {
		return children.get(index);
	}
	private Actor createItem(int position, int type) {
		Actor item = null;
		final Actor recycle = viewPool.obtain(type);

		{
			// The pooled actor of the same type goes to adapter.getView, and whatever it returns
			// is the actor shown.
			item = adapter.getView(position, recycle);

		}

		// Every item reports touches to this list, which is how onTouchDown gets called.
		item.setClickListener((TouchDownListener) this);
		return item;
	}

	/**
	 * Returns true while children still have actions, which swallows the key during an animation.
	 * Both branches end up calling snapToNextSection(!forward).
	 */
	private synchronized boolean moveFocusLeftRight(boolean forward) {
		// keyDown passes true for DPAD_RIGHT, so forward looks FOCUS_RIGHT and steps selection
		// forward with reverse false.
		boolean processed = true;

		if (!hasPendingActions()) {
			// 查找方向：4向右，3向左
			int direction = forward ? FocusFinder.FOCUS_RIGHT : FocusFinder.FOCUS_LEFT;
			focusedActor = FocusFinder.findNextFocus(this.getFocusedActor(),
					direction, this);
			Logger.verbose(TAG, "找到的焦点是：" + focusedActor + " getFocused is "
					+ this.getFocusedActor());
			if (focusedActor != null) {
				processed = snapToNextSection(!forward);
			} else {
				if (forward) {
					processed = false;
				} else {
					processed = true;
				}
				processed = snapToNextSection(processed);
			}
		}

		return processed;
	}

	private int normalizePosition(int nextSectionIndex) {
		if (!isCircular()) {
			// Linear mode clamps: with 5 items, -2 becomes 0 and 9 becomes 4; with no items, the
			// upper bound is -1.
			if (nextSectionIndex < 0)
				nextSectionIndex = 0;
			else if (nextSectionIndex >= getItemCount())
				nextSectionIndex = getItemCount() - 1;
		} else {
			// Circular wrap with 5 items: -1 gives redundant -1 and (5 - 1) % 5 = 4; 7 gives 2.
			// The modulo never divides by zero since isCircular needs more than 3 items.
			int redundant = nextSectionIndex % getItemCount();
			if (nextSectionIndex < 0) {
				nextSectionIndex = (getItemCount() + redundant) % getItemCount();
			} else if (nextSectionIndex >= getItemCount()) {
				nextSectionIndex = 0 + redundant;
			}
		}
		return nextSectionIndex;
	}

	private synchronized boolean moveFocusUpDown(boolean forward) {
		// Starts false, so in a horizontal list a missing target leaves the key to the intercept
		// flags or super; a running animation consumes the key.
		boolean processed = false;
		if (!hasPendingActions()) {
			// 查找方向：1向下，2向上
			int direction = forward ? FocusFinder.FOCUS_DOWN : FocusFinder.FOCUS_UP;

			// 找到显示中的下一个控件
			focusedActor = FocusFinder.findNextFocus(this.getFocusedActor(),
					direction, this);
			Logger.verbose(TAG, "找到的焦点是：" + focusedActor + " getFocused is "
					+ this.getFocusedActor());
			// A found target only takes focus through onSelectionChanged; selectionPosition is
			// unchanged and nothing scrolls here.
			if (focusedActor != null) {
				float scrollLenth = computeScrollDistance(focusedActor, !forward);

				onSelectionChanged(focusedActor);
				processed = true;
				Logger.debug("temp", "scrollLenth is " + scrollLenth);
			} else if (!horizontal) {
				if (forward) {
					processed = false;
				} else {
					processed = true;
				}
				processed = snapToNextSection(processed);
			}
		} else {
			processed = true;
		}

		return processed;
	}

	private int toGlobalPosition(int position) {

		// E.g. startPosition 3 and index 2 give 5; in circular layout startPosition can be -1.
		return startPosition + position;
	}

	private synchronized boolean snapToNextSection(boolean reverse) {
		int nextSectionIndex;
		// reverse false steps to selectionPosition + 1, true to - 1; in a linear list at the last
		// of 5 items, 5 clamps to 4, changeSelection sees no change and returns false, so the key
		// can fall through.
		if (!reverse)
			nextSectionIndex = this.selectionPosition + 1;
		else
			nextSectionIndex = this.selectionPosition - 1;
		Logger.verbose(TAG, "snapToNextSectionIfNeed nextSectionIndex is "
				+ nextSectionIndex);

		nextSectionIndex = normalizePosition(nextSectionIndex);
		Logger.debug(TAG, "snapToNextSectionIfNeed nextSectionIndex is "
				+ nextSectionIndex);

		// Children past the far edge are recycled before changeSelection scrolls and fills the
		// near edge.
		removeInvisibleItems(reverse);
		return changeSelection(nextSectionIndex, reverse);
	}

	private void addChildFirst(Actor actor) {
		// Inserts at the front of both the group and the tracked list; the caller must also call
		// decreaseStartPosition.
		super.addActorAt(0, actor);
		this.children.add(0, actor);
	}

	private synchronized void removeInvisibleItems(boolean addToLast) {

		int i = 0;
		for (int index = 0; index < getChildCount(); index++) {
			Actor child = this.getChildAt(index);
			if (horizontal) {
				float realX = child.getAbsoluteX();
				// true drops children whose absolute x starts past this list's right edge; false
				// drops those whose right edge lies left of it.
				if (addToLast) {
					if (realX > getAbsoluteX() + getWidth()) {
						Logger.error("temp", "删除后面不可见的actor i is " + index
								+ " actor is " + child + " child realX is "
								+ realX + " count is " + getChildCount());
						recycleItem(child, i);
						// Removal shifts the next child into this slot, so the index is revisited.
						index--;
					}
				} else {
					float width = child.getWidth();
					if (realX + width < this.getAbsoluteX()) {
						Logger.error("temp", "删除前面不可见的actor i is " + index
								+ " actor is " + child + " child realX is "
								+ realX + " count is " + getChildCount());
						recycleItem(child, index);
						index--;
						// Dropping from the front moves every index down, so startPosition moves
						// up to keep the mapping.
						this.increaseStartPosition();
					}
				}
			}
			i++;
		}
	}

	private synchronized void fillStart(float scrollLength, float dy) {
		int i = 0;

		if (isCircular()) {
			Actor firstActor = getChildAt(0);
			if (horizontal) {
				// firstX is the right edge of the slot left of child 0, and overLength how far it
				// lies left of 0; e.g. child 0 at 10 with spacing 10 gives 0 and 0, and a 150
				// scroll with 100-wide items adds items at -100 and -210 before overLength 220
				// passes 150.
				float firstX = firstActor.getX() - itemSpacingX - 0;
				float scrollDis = Math.abs(scrollLength);
				float overLength = 0 - firstX;
				int pos;
				// With no focus target the fill starts from the new selectionPosition, otherwise
				// from the position before the first child.
				if (focusedActor == null) {
					pos = selectionPosition;
				} else {
					pos = getStartPosition() - 1;
				}
				Logger.verbose(TAG, "addActorAtStartIfNeed fristX is " + firstX
						+ " overLength is " + overLength + " scrollLength is "
						+ scrollDis + " getWidth is " + getWidth());

				// Circular fill has no position bound, as normalizePosition wraps each pos.
				while (overLength < scrollDis) {
					Actor child = obtainItem(normalizePosition(pos--));
					float childX = firstX - child.getWidth();
					child.a_(childX, 0);
					decreaseStartPosition();
					addChildFirst(child);
					if (i == 0 && focusedActor == null) {
						// 如果没有焦点，以新添加进来的actor为第一个焦点
						onSelectionChanged(child);
					} else {
						onItemAdded(child);
					}
					firstX = childX - itemSpacingX;
					overLength += getItemSpan(child);
					i++;
				}
			}
		} else {
			Actor firstActor = getChildAt(0);
			if (horizontal) {
				float firstX = firstActor.getX() - itemSpacingX - 0;
				float scrollDis = Math.abs(scrollLength);
				float overLength = 0 - firstX;
				int pos;
				if (focusedActor == null) {
					pos = selectionPosition;
				} else {
					pos = getStartPosition() - 1;
				}
				Logger.verbose(TAG, "addActorAtStartIfNeed fristX is " + firstX
						+ " overLength is " + overLength + " scrollLength is "
						+ scrollDis + " getWidth is " + getWidth());

				// Linear fill also stops once pos drops below 0.
				while (overLength < scrollDis
						&& pos <= getItemCount() - 1
						&& pos >= 0) {
					Actor child = obtainItem(pos--);
					float childX = firstX - child.getWidth();
					child.a_(childX, 0);
					addChildFirst(child);
					if (i == 0 && focusedActor == null) {
						// 如果没有焦点，以新添加进来的actor为第一个焦点
						onSelectionChanged(child);
					} else {
						onItemAdded(child);
					}
					firstX = childX - itemSpacingX;
					overLength += getItemSpan(child);
					decreaseStartPosition();
					i++;
				}
			}
		}
	}

	protected synchronized boolean changeSelection(int selectionPosition, boolean addToLast) {
		boolean performAction = false;
		Logger.error(TAG, "doOnItemChange section is " + selectionPosition
				+ " get X is " + getX() + " mSelection is "
				+ this.selectionPosition + " total Count is "
				+ adapter.getTotalCount() + " item count is " + getItemCount());
		// Nothing changes and false is returned when the position is the current one or is out of
		// range: negative, or past the last item unless circular.
		if (this.selectionPosition == selectionPosition) {
			Logger.error(TAG, "当前显示的正是此section");
		} else if ((isCircular() || selectionPosition <= getItemCount() - 1)
				&& selectionPosition >= 0) {
			// The old selected actor is captured before selectionPosition changes, since
			// scrollOnFocusChange measures from it.
			previousSelected = getSelectedActor();
			this.selectionPosition = selectionPosition; // 选中项变化的时候改变选中位置
			Logger.warn("testStartPosition", "改变mSelectionPosition : "
					+ this.selectionPosition + " mStartPosition is "
					+ startPosition);
			// With focusedActor null this only reaches onLayoutUpdated; the new selected actor may
			// still be null when it is not yet laid out.
			onSelectionChanged(focusedActor);
			currentSelected = getSelectedActor();
			// Passes the new selection position to the recycle listener's onScrolled.
			notifyItemRecycled(selectionPosition);

			performAction = scrollOnFocusChange(addToLast,previousSelected);
		} else {
			Logger.error(TAG, "doOnItemChange position 不合法！");
		}

		return performAction;
	}

	private void onItemAdded(Actor actor) {

	}

	@Override
	public void F() {
		if (this.getChildCount() > 0) {
			Actor onFocusItem = getChildAt(0);
			if (onFocusItem != null) {
				onFocusItem.F();
			}
		}
	}

	@Override
	public void a(Group parent, boolean focused) {
		super.a(parent, focused);
		// When focus arrives, selection follows the focused child; e.g. startPosition 4 and
		// focused index 2 give selectionPosition 6.
		if (focused) {
			// 获得焦点的时候更新当前选中的position
			int al = findFocusedIndex();
			this.selectionPosition = toGlobalPosition(al);

			Logger.debug(TAG, " listView 获得焦点  选中位置 : " + al
					+ " mSelectionPosition is " + this.selectionPosition);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The transform is applied first, so the background is drawn in list space and before the
		// children from c(batch, parentAlpha), i.e. beneath them.
		applyTransform(batch, computeTransform());
		Actor focusedActor = getFocusedActor();
		if (background != null && focusedActor != null) {
			batch.draw(background, focusedActor.getX(), focusedActor.getY(),
					focusedActor.getWidth( ) , focusedActor.getHeight() );
		}
		c(batch, parentAlpha);
		resetTransform(batch);
	}



	public void setAdapter(ActorAdapter adapter) {
		if (adapter == null)
			throw new java.lang.IllegalAccessError("adapter 不能为空");
		this.adapter = adapter;
		pullingData = false;
		// Order matters: layoutChildren needs the pool ready and no old children, and the culling
		// area reads the size stored by c_.
		initPool();
		recycleAllChildren();
		layoutChildren();
		updateCullingArea();
	}

	public void setRecycleListener(OnScrollListener listener) {
		this.recycleListener = listener;
	}

	@Override
	public boolean c(int screenX, int screenY) {

		return super.c(screenX, screenY);

	}

	@Override
	public boolean touchDragged(int direction, int screenX, int screenY,
			int deltaX, int deltaY) {
		boolean processed = false;
		// 方向：3向左，4向右
		if (direction == FocusFinder.FOCUS_LEFT) {
			Log.i(TAG, "notifyTouchDragged left");
			processed = moveFocusLeftRight(true);
		} else if (direction == FocusFinder.FOCUS_RIGHT) {
			Log.i(TAG, "notifyTouchDragged right");
			processed = moveFocusLeftRight(false);
		}
		if (!processed) {
			return super.touchDragged(direction, screenX, screenY, deltaX,
					deltaY);
		}
		return processed;
	}

	@Override
	public boolean onTouchDown(Actor actor, int deltaX, int deltaY) {
		boolean processed = false;
		// Maps the touched actor through its index in children; handled whenever it is a tracked
		// child, even with no listener, and selectionPosition is left unchanged.
		int index = indexOfChild(actor);
		Logger.debug(TAG, "onTouchClick index : " + index);
		if (index >= 0) {
			int position = toGlobalPosition(index);
			Logger.verbose(TAG, "onTouchClick position : " + position);
			if (actorClickListener != null) {
				actorClickListener.onActorClick(actor, position, this);
			}
			processed = true;
		}
		return processed;
	}

	/**
	 * 焦点切换之后调用，处理滚动问题
	 * 
	 * @param reverse
	 *            true：按左边距对齐，false：按右边距对齐
	 * @param lastActor
	 *            切换之前的actor
	 * @return 总是返回true
	 */
	protected synchronized boolean scrollOnFocusChange(boolean reverse,
			Actor lastActor) {
		// Vertical lists and a null previous actor leave the strip where it is.
		if (this.horizontal && lastActor != null) {// 暂时没有处理竖向移动的时候
			if (reverse) {
				float _lD = leftPadding;
				if (focusedActor != null) {

					// Moves right by however far the target's x lies left of leftPadding; e.g.
					// leftPadding 20 and x -30 give overLength -50, so scrollBy(50).
					float overLength = focusedActor.getX() - _lD;
					if (overLength < 0) {
						this.scrollBy(-overLength, 0);
					}
				} else {
					// With no target the strip moves by one whole previous item: width 200,
					// spacing 10, paddingLeft 30 and leftPadding 20 give scrollBy(260).
					float scrollLength = lastActor.getWidth()
							+ itemSpacingX + paddingLeft;

					Logger.error(TAG, " 以list的方式滚动 scrollLength is "
							+ scrollLength + " mWidth is " + width);
					this.scrollBy(scrollLength + _lD, 0);
				}

			} else {
				float _lD = rightPadding;
				float overLength = 0;
				if (focusedActor != null) {
					// How far the target's right edge passes getWidth() minus rightPadding; e.g.
					// 800 wide, rightPadding 20 and right 850 give 70, so scrollBy(-70).
					overLength = focusedActor.getRight()
							- (getWidth() - _lD);
					Logger.debug(TAG,
							" 以list的方式滚动 overLength is " + overLength
									+ " mWidth is " + width
									+ " mNextFocus != null mNextFocus.getRight()\u3000is "
									+ focusedActor.getRight()
									+ " rightPadding is " + _lD);
					if (overLength > 0) {
						this.scrollBy(-overLength, 0);
					}
				} else {
					float scrollLength = lastActor.getWidth()
							+ itemSpacingX + paddingLeft;
					Logger.error(TAG, " 以list的方式滚动 scrollLength is "
							+ scrollLength + " mWidth is " + width);
					// Mirror of the reverse step: moves left by the previous item's width, spacing
					// and paddingLeft, plus rightPadding.
					scrollBy(-scrollLength - _lD, 0);
				}
			}

		} else {
			Logger.warn(TAG, "lastActor == null");
		}

		return true;
	}

	@Override
	public void a_(float x, float y) {

		super.a_(x, y);
	}

	public void ad() {
	}

	public Actor getSelectedActor() {
		Logger.debug(TAG, "getSelectedActor mSelectionPosition is "
				+ selectionPosition + " mStartPosition is " + startPosition
				+ " child count is " + getChildCount());
		// E.g. selection 6, startPosition 4 and 3 children give index 2; a selection outside the
		// tracked children yields null.
		int relativePos = selectionPosition - startPosition;
		if (relativePos >= 0 && relativePos <= getChildCount() - 1) {
			return this.getChildAt(relativePos);
		}
		return null;
	}

	public int getItemCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	public boolean isFocusInside() {
		// True when the focus container's actor lies within this list.
		return getFocusedActor() != null ? getFocusedActor()
				.isDescendantOf((Actor) this) : false;
	}

	public boolean isCircular() {
		// A circular list of 3 or fewer items acts as a linear one, which also keeps the modulo in
		// normalizePosition safe.
		return circular && getItemCount() > 3;
	}

	/**
	 * The total comes from adapter.getTotalCount(). It is 0 when there is no adapter.
	 */
	public int getTotalCount() {
		return adapter != null ? adapter.getTotalCount() : 0;
	}

	protected void onScrollFinished() {
		// Runs once per animation through run(), balancing the increment in onScrolled.
		animatingCount--;
		animating = false;

	}



	@Override
	public void c(Actor actor) {
		// Appends to both the group and the tracked list, so the actor gets the highest index.
		super.c(actor);
		children.add(actor);
	}

	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		super.c(batch, parentAlpha);
	}

	@Override
	public boolean keyDown(int keyCode) {

		boolean processed = false;
		Logger.info(TAG, "on Key");
		// RIGHT and LEFT call moveFocusLeftRight(true / false), UP and DOWN call moveFocusUpDown,
		// and CENTER or ENTER click the selected item. A move that is not handled is still
		// consumed when its interceptKeys bit is set; e.g. interceptKeys 18 (INTERCEPT_LEFT |
		// INTERCEPT_RIGHT) keeps both horizontal keys from super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:

			processed = moveFocusLeftRight(true);
			if (!processed) {
				if ((interceptKeys & INTERCEPT_RIGHT) != 0) {
					processed = true;
				}
			}

			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			processed = moveFocusLeftRight(false);
			Logger.debug("temp", "handleKeyRightAndLeft : " + processed
					+ " mInterceptKey is " + interceptKeys);
			if (!processed) {
				if ((interceptKeys & INTERCEPT_LEFT) != 0) {
					processed = true;
				}
			}

			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			processed = moveFocusUpDown(false);
			if (!processed) {
				if ((interceptKeys & INTERCEPT_UP) != 0) {
					processed = true;
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			processed = moveFocusUpDown(true);
			if (!processed) {
				if ((interceptKeys & INTERCEPT_DOWN) != 0) {
					processed = true;
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			processed = performItemClick();
			break;
		default:
			break;
		}
		if (!processed)
			return super.keyDown(keyCode);
		else
			return true;
	}

	@Override
	public void c_(float width, float height) {

		super.c_(width, height);
		// Stored for layoutChildren and the culling area; a size must be set before setAdapter, or
		// layout adds nothing.
		this.width = width;
		this.height = height;
	}

	protected void notifyItemRecycled(int position) {
		// Called from changeSelection with the new selection position.
		if (recycleListener != null)
			recycleListener.onScrolled(position);
	}

	@Override
	public boolean d(Actor actor) {
		// Removes the actor from the tracked list before the group and returns the group's result.
		this.children.remove(actor);
		return super.d(actor);
	}

	@Override
	public void e(float originX, float originY) {
		super.e(originX, originY);

	}

	protected boolean isPullNeeded(int nextPos) {
		Logger.info("TestListPosition", "notifyPullDataIfNeed nextPos is "
				+ nextPos + " isPullingData is " + pullingData);
		// true stops fillEnd. With 20 of 50 loaded, pos 20 asks for data and stops, since
		// requestPullData always returns true; pos 19 returns false and is filled.
		if (nextPos == getItemCount() && getTotalCount() > getItemCount()) {
			return requestPullData(nextPos, getTotalCount());
		}
		return nextPos < 0 || nextPos > getItemCount() - 1;
	}

	protected float getItemSpan(Actor child) {
		// Horizontal: width plus itemSpacingX; vertical: height plus itemSpacingY.
		float x = horizontal ? child.getWidth() + itemSpacingX : 0 + child
				.getHeight() + itemSpacingY;
		return x;
	}

	protected boolean requestPullData(int nextIndex, int totalCount) {

		// The listener is told once, with null as the first argument, until setAdapter resets
		// pullingData.
		if (this.dataPullListener != null && !pullingData) {
			dataPullListener.onPageLoadNeeded(null, nextIndex, totalCount);
			pullingData = true;
		}
		return true;

	}

	protected void onSelectionChanged(Actor nextFocus) {
		if (nextFocus != null) {// 有找到了焦点
			// Focus moves to the new actor only when it is already inside this list, so a change
			// in selection does not take focus from elsewhere.
			if (isFocusInside()) {// 如果原来列表里面是有焦点的，焦点在元素变化的时候自动变化
				Logger.verbose(TAG, "doSelectionChanged requestFocus focus is "
						+ nextFocus);
				nextFocus.F();

			}
		}

		onLayoutUpdated();
	}

	protected void scrollBy(float dX, float dY) {
		this.scrollX += dX;
		this.scrollY += dY;
		// Vertical lists and a zero dX only update the totals.
		if (horizontal && dX != 0) {
			// Children are filled before the animation starts, so new ones placed at pre-scroll
			// coordinates move along with the rest.
			this.onScrolled(dX, dY);

			// Duration grows with distance and is capped at 0.2 s: dX 300 gives 0.099 s; dX 900
			// gives 0.297, cut to 0.2.
			float time = Math.abs(scrollFactor * dX);

			if(minDuration==0){
				time = minDuration;
			}else if (!(time < 0.2f)) {
				time =0.2f;
			}
			Logger.debug(TAG, "duration is " + time);
			animateScroll(dX, 0, time);
		}
	}

	/**
	 * 释放actor的资源 使actor放回初始状态
	 * 
	 * @param actor
	 */
	protected void releaseActor(Actor actor) {
		// Groups are walked recursively; Image actors go to Utils.resetState, and other actors are
		// left as they are.
		if (actor instanceof Group) {
			for (int i = 0; i < ((Group) actor).getChildren().size; i++) {
				releaseActor(((Group) actor).getChildren().get(i));
			}
		} else  if (actor instanceof com.badlogic.gdx.a.a.b.Image) {
			com.badlogic.gdx.a.a.b.Image image = (com.badlogic.gdx.a.a.b.Image) actor;
			Utils.resetState(image);
		} 

	}

	public void logMessage(String msg) {
	}

	public int  indexOfChild(Actor actor) {
		for(int i=0;i<getChildCount();i++){
			// The actor must be non-null, since equals is called on it; -1 means it is not
			// tracked.
			if(actor.equals(getChildAt(i))){
				return i;
			}
		}
		return -1;
	}

	protected void onScrolled(float dx, float dy) {
		animatingCount++;
		logMessage("删除完毕:");
		// A positive dx moves content right and exposes the start, so fillStart runs; any other dx
		// goes to fillEnd.
		if (dx > 0) {
			fillStart(dx, dy);
		} else {
			fillEnd(dx, dy);

		}

		onLayoutUpdated();

		logMessage("添加完毕@@@:");

	}

	protected synchronized void fillEnd(float scrollLength, float dy) {
		int i = 0;

		if (isCircular()) {
			Actor lastActor = getChildAt(getChildCount() - 1);
			if (horizontal) {
				// lastX is the slot after the last child, and overLength how far it lies past
				// getWidth(); e.g. width 800, last right 700 and spacing 10 give 710 and -90, and
				// a -200 scroll with 100-wide items adds items at 710, 820 and 930 before
				// overLength 240 passes 200.
				float lastX = lastActor.getRight() + itemSpacingX;
				lastX -= 0;
				float scrollDis = Math.abs(scrollLength);
				float overLength = (lastX - this.getWidth());
				int pos;
				Logger.info(TAG, "addActorAtEndIfNeed nextFocus is "
						+ focusedActor);
				// With no focus target the fill starts just after the selection, otherwise just
				// after the last tracked child.
				if (focusedActor == null) {
					pos = selectionPosition + 1;
				} else {
					pos = getLastPosition() + 1;
				}
				Logger.error("TestListPosition", "addActorAtEndIfNeed lastX is "
						+ lastX + " overLength is " + overLength
						+ " scrollLength is " + scrollDis + " getWidth is "
						+ this.getWidth() + " nextPosition is " + pos);

				while (overLength < scrollDis) {
					Actor child;
					child = obtainItem(normalizePosition(pos++));
					child.a_(lastX, 0);
					c(child);
					if (i == 0 && focusedActor == null) {
						// 如果没有焦点，以新添加进来的actor为第一个焦点
						Logger.error(TAG, "此时焦点为空，将新添加的actor请求焦点");
						onSelectionChanged(child);
					} else {
						onItemAdded(child);
					}
					lastX += getItemSpan(child);

					lastX = lastX - 0;
					scrollDis = Math.abs(scrollLength);
					overLength += getItemSpan(child);
					i++;

				}
			}
		} else {
			Actor lastActor = getChildAt(getChildCount() - 1);
			if (horizontal) {
				float lastX = lastActor.getRight() + itemSpacingX;
				lastX -= 0;
				float scrollDis = Math.abs(scrollLength);
				float overLength = (lastX - this.getWidth());
				int pos;
				Logger.info("TestListPosition", "addActorAtEndIfNeed nextFocus is "
						+ focusedActor);
				if (focusedActor == null) {
					pos = selectionPosition + 1;
				} else {
					pos = getLastPosition() + 1;
				}
				Logger.error(
						"TestListPosition",
						"addActorAtEndIfNeed lastX is " + lastX
								+ " overLength is " + overLength
								+ " scrollLength is " + scrollDis
								+ " getWidth is " + this.getWidth()
								+ " nextPosition is " + pos);

				while (overLength < scrollDis) {
					// Linear fill ends at the loaded end or on any out-of-range position.
					if (isPullNeeded(pos)) {
						Logger.error("TestListPosition",
								"addActorAtEndIfNeed 不符合规定 ，break");
						break;
					}
					Actor child;
					child = obtainItem(pos++);
					child.a_(lastX, 0);
					c(child);
					child.toBack();

					if (i == 0 && focusedActor == null) {
						Logger.error(TAG, "此时焦点为空，将新添加的actor请求焦点 actor is "
								+ child);
						// 如果没有焦点，以新添加进来的actor为第一个焦点
						onSelectionChanged(child);
					} else {
						onItemAdded(child);
					}
					lastX += getItemSpan(child);

					lastX = lastX - 0;
					scrollDis = Math.abs(scrollLength);
					overLength += getItemSpan(child);
					i++;

				}

			}
		}
	}

	/**
	 * Sets both horizontal margins to the truncated value; e.g. 12.7 gives 12.
	 */
	public void setPadding(float sx) {
		// 目前的padding只支持水平

		rightPadding = leftPadding = (int) sx;
	}

	public void setItemSpacing(float spaceX) {
		// Only the horizontal gap changes; itemSpacingY keeps its value.
		this.itemSpacingX = spaceX;
	}

	@Override
	public void run() {
		Logger.error(TAG, "滚动结束！childCount is "+getChildCount()+" selection is "+getSelectedActor()+" mselectionPos is "+selectionPosition);
		logMessage("滚动结束");
		this.onScrollFinished();

	}
}
