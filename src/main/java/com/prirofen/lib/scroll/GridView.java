/*
 * Lays out item actors from a PageItemBase adapter in rows of columnCount items along one scroll
 * axis, horizontal or vertical, with an optional header before the rows and footer after them.
 * Scrolling reaches onScrolled through scrollToPosition: it maps the offset to a first and last
 * visible index, recycles actors that left that range, obtains new ones from the recycler and
 * adapter, and repositions items, header and footer. Direction keys go from onKeyDirection to
 * dispatchKeyAction, which moves the focus and scrolls so the focused item stays in view;
 * pendingPosition holds an index to focus once its actor is laid out. Touch down, move and up
 * track drags and turn a quick release into a fling. measureGrid must run before any layout, since
 * the item size, spacing, row step and content length used everywhere else come from it.
 */
package com.prirofen.lib.scroll;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.resource.Sound;

import java.util.List;

/**
 * Grid is designed for user interface elements, which usually need to be
 * scrolled and aligned. It listens to touch event gesture and updates drawable
 * positions.
 */
public class GridView extends AbsListView2 implements ActorStateListener {

	/**
	 * use this method to determine the scrolling direction
	 * 
	 * @param keyCode
	 *            key code of the pressed key
	 * @return direction, 0 if the key is not a direction key
	 */
	public static int directionOfKey(int keyCode) {
		int direction;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			direction = FocusFinder.FOCUS_UP;
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			direction = FocusFinder.FOCUS_DOWN;
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			direction = FocusFinder.FOCUS_LEFT;
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			direction = FocusFinder.FOCUS_RIGHT;
			break;

		default:
			direction = 0;
			break;
		}
		return direction;
	}

	/**
	 * Notified with the first and last visible index after each full updateLayout pass, not after
	 * incremental scrolls.
	 */
	protected SelectListener listener;
	private PageItemBase adapter; // the data source
	/**
	 * Cached result of computeContentLength, returned as the scroll range; refreshed by
	 * measureGrid, refreshContentLength and notifyDataSetChanged.
	 */
	private float contentLength = 0;
	/**
	 * The value -1 marks "nothing laid out yet", so the first onScrolled never matches it and
	 * always lays out.
	 */
	private float lastScrollPosition = -1f;
	/**
	 * Every index and row calculation divides or steps by this value, so it must be at least 1;
	 * setColumnCount stores it without remeasuring.
	 */
	public int columnCount = 1; // item count on each line
	/**
	 * Zero means unmeasured; measureItemSize then reads the size of adapter item 0, and resetGrid
	 * sets both dimensions back to zero.
	 */
	private float itemWidth = 0;
	private float itemHeight = 0;
	private int startIndex = 0;
	private int endIndex = 0;

	/**
	 * Both stay -1 until the first layout; layoutVisibleRange does nothing while either is
	 * negative, so the first scroll after a reset lays out without recycling.
	 */
	private int firstVisibleIndex = -1;
	private int lastVisibleIndex = -1;
	private float lastDelta = 0;
	private float scrollStep = 0;

	/**
	 * While this is above zero, onScrolled ignores scroll changes and onKeyDirection swallows
	 * direction keys; startFadeIn increments it and resetPending zeroes it.
	 */
	int pendingCount = 0; // count the items that has fade animation not
							// finish
	private int pendingPosition = -1;
	/**
	 * columnGap and rowGap are added to the scroll offsets computed for key navigation; they do
	 * not change item placement, which uses getSpacingX.
	 */
	private float columnGap = 0;
	private float rowGap = 0;
	private float spacingZ = 0;
	/**
	 * spacingAfter and spacingBefore are page lengths that onFling snaps to; zero keeps the fixed
	 * fling distances.
	 */
	private float spacingAfter = 0;
	private float spacingBefore = 0;
	/**
	 * Set by dispose; a later rebuildGrid with items then releases the grid through
	 * Utils.releaseActor.
	 */
	protected boolean disposed = false; // whether need to dispose
	private boolean autoFocus = false;
	/**
	 * Runs on the main looper; startFadeIn posts each faded actor to it as message 0 after
	 * handleDelay milliseconds.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new PageSnapHandler(this,
			Looper.getMainLooper());
	/**
	 * Delay in milliseconds for the fade messages posted by startFadeIn; resetPending sets it back
	 * to zero.
	 */
	int handleDelay = 0;
	/**
	 * Scroll offset captured by alignItem before it starts a new alignment.
	 */
	float savedPosition = 0f;
	float velocity = 0f;
	/**
	 * Touch-down point, used by dispatchTouchMoved and dispatchTouchUp for the bounds test and by
	 * dispatchTouchUp for the total drag distance.
	 */
	int touchDownY = 0;
	int touchDownX = 0;
	int lastTouchY = 0;
	int lastTouchX = 0;
	int dragY = 0;
	int dragX = 0;
	/**
	 * Uptime in milliseconds at touch-down; dispatchTouchUp divides the drag distance by the
	 * elapsed time to get the fling velocity in pixels per millisecond.
	 */
	long touchTime = 0;
	/**
	 * When true, updateFocusedChild stops the running animation and defers focus work to a
	 * ClipAnimationHelper finish listener.
	 */
	boolean pendingRelayout = false;

	int measuredItemCount = 0; // item count at the last measure
	float itemSpacing = 0; // spacing computed by computeRowGap
	float customSpacing = -1; // spacing set by the caller, -1 if unset
	float lastTweenValue = 0; // scroll value of the last tween step
	boolean dragging = false; // true from touch-down until the first drag

	/**
	 * Factor passed to scrollTo when scrollToAligned gets a positive position.
	 */
	private float flingFactor = 0.18f;
	/**
	 * A negative value makes scrollToAligned jump with scrollToOffset instead of animating with a
	 * factor.
	 */
	private float scrollToItemFactor = -1;

	public GridView(BasePage2 page) {
		super(page);
		setClipEnabled(true);
	}

	/**
	 * Lay out the drawables for the given scroll offset
	 * 
	 * @param offset
	 *            scroll offset
	 */
	private void updateLayout(float offset) {

		// Full rebuild of the visible rows at one offset: the header branch starts drawing at item
		// 0 below the header, the other branch finds the first row that is at least partly on
		// screen.
		float length = this.isHorizontal() ? this.viewWidth : this.viewHeight;
		float itemLength = this.isHorizontal() ? this.itemWidth : this.itemHeight;
		// Pitch of one row along the scroll axis; for example itemHeight 100 and spacing 20 give a
		// 120 pixel step.
		float size = itemLength + getSpacingX();
		int end = 0;
		int start = 0;
		float headerLength = headerLength();
		// Leading inset before the header, from getOffsetX; updateFocusBounds sets it so the
		// cursor frame fits around the first item.
		float came = this.getOffsetX();

		// The header is still on screen, so rows start right after it and the last index comes
		// from the space left below the header.
		if (offset < headerLength + came) { // fill header
			float y = -offset + came;
			y = alignHeader(y);
			// find last item on header
			float edge = length - (headerLength + came - offset)
					- getSpacingX();
			// Clamped so the range never passes the last adapter item.
			end = computeClampedIndex(0, 0, edge, size);
			y = fillItems(y, 0, end);
			alignFooter(y);
		} else {
			float edge = offset - headerLength - came;
			// Same row mapping as onScrolled. When the scroll lands in the gap between rows, the
			// next row is placed size - lineOffset below the leading edge.
			int line = (int) (edge / size); // line number
			float lineOffset = edge % size;
			if (lineOffset < itemLength) { // first index and y offset
				start = line * columnCount;
				offset = -lineOffset;
			} else {
				// start from next line
				start = (line + 1) * columnCount;
				offset = size - lineOffset;
			}
			end = computeClampedIndex(start, offset, length, size);
			offset = fillItems(offset, start, end);
			alignFooter(offset);
		}

		// Stored so the next onScrolled can compare the old range with the new one and recycle
		// only the difference.
		this.lastVisibleIndex = end;
		this.firstVisibleIndex = start;
		if (listener != null) {
			listener.onSelect(start, end);
		}
		this.onLayoutDone();
	}

	/**
	 * Searches the index of an item at the specified scrolling position.
	 */
	final int indexAtScroll(float scroll) {

		// Same row mapping as updateLayout; with step 120, item length 100 and 3 columns, scroll
		// 250 lands in row 2 and returns index 6, while scroll 350 lands in the gap and returns 9.
		float length = this.isHorizontal() ? this.itemWidth : this.itemHeight;
		float size = getSpacingX() + length;
		int index;
		float header = headerLength();
		float offset = getOffsetX();
		// Any scroll that still shows the header maps to index 0.
		if (scroll < header + offset) { // scroll in header
			index = 0;
		} else {
			float edge = scroll - header - offset;
			int line = (int) (edge / size); // line number
			if (edge % size < length) { // first index
				index = columnCount * line;
			} else {
				// start from next line
				index = (line + 1) * columnCount;
			}
		}
		return index;
	}

	/**
	 * Fade in the footer and move it to the given position
	 * 
	 * @param dy
	 *            new position
	 * @return the end of the footer area
	 */
	private float alignFooter(float dy) {
		// startFadeIn hides the footer and raises pendingCount, which holds back scrolling and
		// keys until the fade is counted down.
		if (this.footerView != null) {
			startFadeIn(footerView);
			dy = offsetTrailing(dy);
		}
		return dy;
	}

	/**
	 * Fade in the header and move it to the given position
	 * 
	 * @param dy
	 *            new position
	 * @return the end of the header area
	 */
	private float alignHeader(float dy) {
		if (this.headerView != null) {
			startFadeIn(headerView);
			dy = offsetLeading(dy);
		}
		return dy;
	}

	/**
	 * Scroll the container to the given position Update item visibilities and
	 * offsets as needed
	 * 
	 * @param scroll
	 */
	private void onScrolled(float scroll) {
		// Sub-pixel changes truncate to the same value as lastScrollPosition and are skipped
		// below.
		scroll = (int) scroll; // truncate to whole pixels
		// Scrolls that arrive during a header or footer fade are dropped, not queued.
		if (pendingCount > 0) {
			return;
		}
		// A pending layout request forces a pass even at an unchanged offset, and the flag is
		// consumed here.
		if (needsLayout) {
			this.needsLayout = false;
		} else if (scroll == this.lastScrollPosition) {
			// do nothing when scroll is unchanged
			return;
		}

		// Only a larger item count remeasures; a smaller count keeps the old measurements until a
		// rebuild.
		if (getItemCount() > this.measuredItemCount) { // measure in case of
														// data source changed
			measureGrid();
		}

		this.measuredItemCount = getItemCount();

		// item-wise scrolling
		float length = this.isHorizontal() ? this.viewWidth : this.viewHeight;
		float itemLength = this.isHorizontal() ? this.itemWidth : this.itemHeight;
		float size = itemLength + this.getSpacingX();
		float edge = headerLength();
		float offsetBase = this.getOffsetX(); // get relative offset
		boolean headerShown;
		float gap;
		int start;
		int end;

		// Header visible: the last index is computed from the space left after the header, or is 0
		// when gap is not smaller than the view length.
		if (scroll < edge + offsetBase) {
			gap = -scroll + offsetBase;
			end = gap < length ? this.computeClampedIndex(0, 0, length
					- (edge + offsetBase - scroll) - getSpacingX(), size) : 0;
			headerShown = true;
			start = 0;
		} else {
			edge = scroll - edge - offsetBase;
			int line = (int) (edge / size);
			// Both branches mirror updateLayout, but gap is truncated to whole pixels so the rows
			// stay on pixel boundaries.
			float lineOffset = edge % size;
			if (lineOffset < itemLength) {
				// start at a blank area
				start = columnCount * line;
				gap = (int) -lineOffset;
			} else {
				// start from a item
				start = columnCount * (line + 1);
				gap = (int) (size - lineOffset);
			}
			end = computeClampedIndex(start, gap, length, size);
			headerShown = false;
		}

		// recycle and request visible items
		float d = scroll - this.lastScrollPosition;
		boolean scrolled = d >= 0; // true if forward scrolling
		// Only actors that left the range are recycled and only new indices are obtained;
		// updateHeaderFooter then repositions every kept child.
		this.layoutVisibleRange(start, end, this.firstVisibleIndex,
				this.lastVisibleIndex, scrolled);

		// request header and footer
		updateHeaderFooter(gap, headerShown, length, start, end);

		// update focused view location
		if (targetScroll == scroll && this.isFocused()) {
			// Reached when the scroll has arrived at targetScroll while the grid has focus; the
			// cursor is moved onto the focused child and targetScroll is reset to -1 so this runs
			// once.
			if (this.focusedChild != null) {
				this.scrollToView(focusedChild);
			}
			targetScroll = -1;
		}

		// Recorded after layout so the next call can compute its delta and detect an unchanged
		// offset.
		this.lastScrollPosition = scroll;
		this.firstVisibleIndex = start;
		this.lastVisibleIndex = end;

		// handle selection
		if (!active && this.focusedChild != null && isFocused()) {
			// The first scroll after the grid gains focus snaps the cursor onto the focused child
			// and sets active, so this happens once.
			scrollToItem(focusedChild, 0);
			markNeedsLayout();
			active = true;
		}

	}

	/**
	 * Move the header to the given position
	 * 
	 * @param y
	 *            new position
	 * @return the end of the header area
	 */
	private float offsetLeading(float y) {
		// Horizontal grids put the header at (y, 0); vertical ones at (offsetX, y).
		if (this.isHorizontal()) {
			placeItem(headerView, y, 0);
		} else {
			placeItem(headerView, this.getOffsetX(), y);
		}
		// Leading edge of the first row: header position plus header length plus one spacing.
		return this.getSpacingX() + y + this.headerLength();
	}

	/**
	 * Move the footer to the given position
	 * 
	 * @param y
	 *            new position
	 * @return the position plus spacing and header length
	 */
	private float offsetTrailing(float y) {
		if (this.isHorizontal()) {
			placeItem(footerView, y, this.paddingBottom);
		} else {
			placeItem(footerView, this.paddingLeft, y);
		}
		return this.getSpacingX() + y + headerLength();
	}

	/**
	 * Create the 'fade in' action
	 * 
	 * @param duration
	 * @return the action
	 */
	final com.badlogic.gdx.a.a.Action createFadeAction(float duration) {
		// Paired with startFadeIn, which sets alpha to 0, so the actor fades from invisible to
		// opaque over the duration.
		com.badlogic.gdx.a.a.a.AlphaAction fa = com.badlogic.gdx.a.a.a.Actions.alpha(1.0F,
				duration);
		fa.setInterpolation(Interpolation.fade);
		return fa;
	}

	/**
	 * Layout the UI elements starting from given offset
	 * 
	 * @param start
	 *            the offset of first item on major orientation
	 * @param startIndex
	 *            the first visible element index
	 * @param endIndex
	 *            the last visible element index
	 * @return the end of last visible child
	 */
	private float fillItems(float start, int startIndex, int endIndex) {

		// Items fill the cross axis starting at the padding; a new row begins once the cross
		// position passes rowLimit, so row breaks follow geometry rather than columnCount.
		float canvasSize = this.isHorizontal() ? this.paddingBottom
				: this.paddingLeft;
		float itemOffset = this.getStep();
		// Example for a vertical grid: viewWidth 1000, itemWidth 300, paddingLeft 20 and
		// itemSpacing 40 give rowLimit 700 and cross positions 20, 360 and 700, then 1040 starts a
		// new row.
		float rowLimit = this.isHorizontal() ? (this.viewHeight - this.itemHeight)
				: (this.viewWidth - this.itemWidth);
		float orthSize = this.isHorizontal() ? (this.itemHeight + this.itemSpacing)
				: (this.itemWidth + this.itemSpacing);
		float orthProgress = canvasSize;

		// The range is inclusive of endIndex.
		for (int i = startIndex; i < endIndex + 1; i++) {

			// move to next row if possible
			if (orthProgress > rowLimit) {
				start += itemOffset;
				orthProgress = canvasSize;
			}
			// Each actor comes from the recycler through the adapter and is attached before it is
			// placed.
			Actor obj = this.obtainItem(i);
			this.addChild(obj);
			this.appendChild(obj);
			computeInverseY(start, obj.getHeight());
			if (this.isHorizontal()) {
				placeItem(obj, start, orthProgress);
			} else {
				placeItem(obj, orthProgress, start);
			}
			// check pending index
			focusIfPending(obj, i);
			// The cross position advances after placement, so the row check at the top of the loop
			// decides the next item's row.
			orthProgress += orthSize;
		}
		// Returns the leading edge of the row after the last one filled, where alignFooter puts
		// the footer.
		return start + itemOffset;
	}

	/**
	 * Repositions actors that are already children, using the same row wrapping as fillItems;
	 * child slots run from startIndex while i tracks the adapter index for the pending-focus
	 * check.
	 */
	private float fillRange(float currentY, int startIndex, int firstIndex,
			int lastIndex) {
		float canvasSize = this.isHorizontal() ? this.paddingBottom
				: this.paddingLeft;
		float itemOffset = this.getStep();
		float rowLimit = this.isHorizontal() ? (this.viewHeight - this.itemHeight)
				: (this.viewWidth - this.itemWidth);
		float orthSize = this.isHorizontal() ? (this.itemHeight + this.itemSpacing)
				: (this.itemWidth + this.itemSpacing);
		int index = startIndex;
		float orthProgress = canvasSize;
		for (int i = firstIndex; i < lastIndex + 1; i++) {
			// move to next row if possible
			if (orthProgress > rowLimit) {
				currentY += itemOffset;
				orthProgress = canvasSize;
			}
			// A missing child is skipped, but index still advances so later children keep their
			// slots.
			Actor obj = this.getChild(index++);
			if (obj == null) {
				continue;
			}
			if (this.isHorizontal()) {
				placeItem(obj, currentY, orthProgress);
			} else {
				placeItem(obj, orthProgress, currentY);
			}
			orthProgress += orthSize;
			this.focusIfPending(obj, i);
		}
		return currentY + itemOffset;
	}

	/**
	 * Find the visible index range at the given scroll offset
	 * 
	 * @param offset
	 * @param indice
	 *            receives the first and last visible index
	 * @param dragging
	 * @return the offset of the first visible item
	 */
	private float computeSection(float offset, int[] indice,
			float canvasSize, float itemSize, float step, float header,
			boolean dragging) {

		// Fills indice with the first and last visible index and returns the gap at the leading
		// edge; dragging picks the clamped end index, otherwise the end may run past the last
		// item.
		float base = this.getOffsetX();
		int gap;
		int firstIndex;
		int lastIndex;
		if (offset < header + base) {
			// header displayed
			gap = (int) -(offset + base);
			if (gap < canvasSize) {
				float margin = canvasSize - (base + header - offset)
						- getSpacingX();
				// The clamped variant is used while dragging so the range never points past the
				// adapter's data.
				if (dragging) {
					lastIndex = this.computeClampedIndex(0, 0, margin, step);
				} else {
					lastIndex = this.computeEndIndex(0, gap, margin, step);
				}
			} else {
				lastIndex = 0;
			}
			firstIndex = 0;
		} else {
			// start from non-header
			float edge = offset - header - base;
			int line = (int) (edge / step); // line number
			float lineOffset = edge % step;
			if (lineOffset < itemSize) {
				// start at a blank area
				firstIndex = columnCount * line;
				gap = (int) -lineOffset;
			} else {
				// start from a item
				firstIndex = columnCount * (line + 1);
				gap = (int) (step - lineOffset);
			}
			lastIndex = dragging ? this.computeClampedIndex(firstIndex, 0f,
					canvasSize, step) : this.computeEndIndex(firstIndex, gap,
					canvasSize, step);
		}
		indice[0] = firstIndex;
		indice[1] = lastIndex;
		return gap;
	}

	/**
	 * the visible range at given offset
	 * 
	 * @param offset
	 * @param indice
	 * @param dragging
	 * @return offset of the first visible item
	 */
	private float computeSectionOffset(float offset, int[] indice,
			boolean dragging) {

		// Supplies the view length, item length and row step for the current orientation.
		float canvasSize = this.isHorizontal() ? viewWidth : viewHeight;
		float itemSize = this.isHorizontal() ? this.itemWidth : this.itemHeight;
		return computeSection(offset, indice, canvasSize, itemSize, itemSize
				+ this.getSpacingX(), this.headerLength(), dragging);
	}

	/**
	 * Scrolls so the item's centre sits at the view's centre, focuses it, and returns the distance
	 * from the view centre to the item's centre after focusing.
	 */
	private float alignItem(Actor obj, int position, boolean playSound) {

		float sy = scrollOffset;
		float y1 = this.focusedChild == null ? 0 : this.isHorizontal() ? this.getItemScrollX(focusedChild)
				: getItemScrollY(focusedChild);
		float y = this.isHorizontal() ? this.getItemScrollX(obj) : this
				.getItemScrollY(obj);
		float oldY = this.focusedChild == null ? 0 : this.isHorizontal() ? this.focusedChild.getX()
				: this.focusedChild.getY();
		float newY = this.isHorizontal() ? obj.getX() : obj.getY();
		// Shifts by half the item to its centre, then by half the view, giving the scroll that
		// centres the item.
		y = this.isHorizontal() ? (obj.getWidth() * 0.5F + y)
				: (y - obj.getHeight() * 0.5F);
		y = this.isHorizontal() ? (y - this.viewWidth * 0.5F)
				: (y - this.viewHeight * 0.5F);
		focusItem(obj);
		oldY = this.isHorizontal() ? getItemX(obj) : getItemY(obj);
		float half = (this.isHorizontal() ? obj.getWidth() : obj.getHeight()) * 0.5F;
		scrollToAligned(y, position);
		// update new scroll offset
		this.savedPosition = sy;
		// Example: viewHeight 600, item at y 100 with height 200 gives 300 - 100 - 100 = 100; zero
		// means the item was already centred.
		return (this.isHorizontal() ? this.viewWidth : this.viewHeight) * 0.5F - oldY - half;

	}

	private float alignItemAt(Actor obj, int direction, boolean forward,
			int spanCount) {

		// A null target on the last row plays the edge sound; handleKeyEvent treats the returned 0
		// as not dispatched.
		float offset = 0;
		if (obj != null) {
			offset = alignItem(obj, spanCount, forward);
		} else if (this.getSelectedIndex() / columnCount == (this
				.getItemCount() - 1) / columnCount) {
			// at the last row
			playEdgeSound();
		}
		return offset;
	}

	private int computeClampedIndex(int start, float offset,
			float canvasSize, float step) {
		return clampIndex(computeEndIndex(start, offset, canvasSize, step));
	}

	/**
	 * scroll to the given offset
	 * 
	 * @param offset
	 *            to scroll
	 * @param position
	 *            a positive value scrolls with the fling factor
	 */
	private void scrollToAligned(float offset, int position) {
		// Three speeds: a positive position animates with flingFactor, a non-negative
		// scrollToItemFactor animates with that factor, and otherwise the jump is immediate.
		if (position > 0) {
			scrollTo(offset, this.flingFactor);
		} else if (this.scrollToItemFactor >= 0) {
			scrollTo(offset, this.scrollToItemFactor);
		} else {
			// scroll only
			scrollToOffset(offset);
		}
	}

	/**
	 * update the header and footer along with their visibilities
	 * 
	 * @param offset
	 *            init offset, usually the first visible child's y value
	 * @param headerVisile
	 *            the visible state of header
	 * @param limit
	 *            length limit of major axis
	 * @param firstIndex
	 *            first visible child's index
	 * @param index
	 *            last visible child's index
	 */
	private void updateHeaderFooter(float offset, boolean headerVisile,
			float limit, int firstIndex, int index) {
		// The header is positioned only while visible, and then the offset moves past it to the
		// first row.
		if (this.headerView != null) {
			if (headerVisile) // header shown
			{
				offset = offsetLeading(offset);
			}
			this.headerView.a_(headerVisile);
		}

		// Children are repositioned only when the first row starts inside the view length.
		if (offset < limit) { // fix the bottom
			offset = fillRange(offset, 0, firstIndex, index);
		}

		// The footer is shown only when the rows end before limit, and it sits right after them.
		if (this.footerView != null) { // fix the footer
			if (offset < limit) {
				offsetTrailing(offset);
				footerView.a_(true);
			} else {
				footerView.a_(false);
			}
		}
	}

	/**
	 * Recycle items out of given visible range and request the new ones
	 * 
	 * @param visibleStart
	 * @param visibleEnd
	 * @param lastVisibleStart
	 * @param lastVisibleEnd
	 * @param forward
	 *            whether scrolling forward
	 */
	private void layoutVisibleRange(int visibleStart, int visibleEnd,
			int lastVisibleStart, int lastVisibleEnd, boolean forward) {

		// No diffing before the first layout or with a negative range.
		if (lastVisibleStart < 0 || lastVisibleEnd < 0 || visibleStart < 0
				|| visibleEnd < 0) {
			return;
		}
		if (forward) { // scrolling forward, recycle invisible items at the start

			// the item count need to recycle
			int count = lastVisibleEnd - lastVisibleStart + 1;
			// Example: old range 0..11, new 4..15 gives count 12 and delta 4, so four actors are
			// recycled from the front and items 12..15 are obtained. A jump to 20..31 recycles all
			// 12 and obtains 20..31.
			int delta = visibleStart - lastVisibleStart;
			if (delta <= count) {
				count = delta;
			}
			for (int i = 0; i < count; i++) {
				this.recycleChildAt(0);
			}
			// request new items after the last visible one
			int startPos = lastVisibleEnd + 1;
			// When the ranges overlap, only indices after the old end are new.
			if (startPos >= visibleStart) {
				visibleStart = startPos;
			}
			for (; visibleStart < visibleEnd + 1; visibleStart++) {
				Actor actor = this.obtainItem(visibleStart);
				this.addChild(actor);
				// Inserting before the footer keeps the footer after the last item.
				if (this.footerView != null) {
					insertBefore(this.footerView, actor);
				} else {
					appendChild(actor);
				}
			}
			return;
		}

		// scrolling backward, recycle invisible items at the end
		int delta = lastVisibleEnd - visibleEnd;
		int childCount = this.getChildCount();
		int invisibleCount = delta > childCount ? childCount : delta;
		if (childCount > 0) {
			int index = childCount - 1;
			for (int i = 0; i < invisibleCount; i++) {
				this.recycleChildAt(index--);
			}
		}

		// When the ranges do not overlap, the new range is requested from its own end.
		if (lastVisibleStart > visibleEnd + 1) {
			lastVisibleStart = visibleEnd + 1;
		}
		// Each new actor goes right after the header when there is one, so items stay between
		// header and footer.
		for (; lastVisibleStart > visibleStart; lastVisibleStart--) {
			// request new item
			Actor actor = this.obtainItem(lastVisibleStart - 1);
			if (this.headerView != null) {
				this.insertAfter(this.headerView, actor);
			} else {
				this.addChildAt(0, actor);
			}
			insertChild(actor, 0);
		}
	}

	void replaceAction(Actor obj, com.badlogic.gdx.a.a.Action action) {
		// Earlier actions on the actor are dropped, and a CountdownRunnable is queued to run once
		// the new action finishes.
		obj.clearActions();
		obj.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(action,
				com.badlogic.gdx.a.a.a.Actions.run(new CountdownRunnable(this))));
	}

	/**
	 * dispatch the key action according to the span count
	 * 
	 * @param actor
	 * @param direction
	 * @param spanCount
	 * @return true if dispatched
	 */
	private boolean dispatchKeyAction(Actor actor, int direction, int spanCount) {
		// The content length is recomputed first so the scroll bounds match the current item
		// count; span count 1 routes to handleKeyAction, 0 to handleKeyEvent, and any other value
		// reports not dispatched.
		this.refreshContentLength();
		return this.getSpanCount() == 1 ? this.handleKeyAction(actor, direction,
				spanCount) : this.getSpanCount() == 0 ? this.handleKeyEvent(
				actor, direction, spanCount) : false;

	}

	/**
	 * Move the focus to the given view
	 * 
	 * @param focusView
	 * @param playSound
	 * @param force
	 *            whether to notify the selection change
	 * @return if focus changed
	 */
	private boolean changeFocus(Actor focusView, boolean playSound, boolean force) {
		// Also runs for the same view when it has lost its focused state, so focus can be restored
		// on it.
		if (focusView != null
				&& (!focusView.equals(this.focusedChild) || !this.focusedChild
						.isFocusedState())) {
			// nothing to do when the given view already has the focus

			this.setItemSelected(this.focusedChild, false);
			// The old child is deselected before the new one is selected, so at most one item is
			// shown as selected.
			if (playSound) {
				Sound.movePlay();
			}
			setItemSelected(focusView, true);
			// focus the view
			if (!focusView.isFocusedState()) {
				focusView.F();
			}

			// The grid registers itself as the focus listener of the new child, so onActorSelected
			// fires for clicks on it.
			this.focusedChild = focusView;
			this.markNeedsLayout();
			// Only the forced path, used by focusAndScroll, reports the selection change.
			if (force) {
				this.onItemSelectedChange(focusView);
			}

			// listen to the state of the focused view
			focusView.setFocusListener((ActorStateListener) this);

			return true;
		}
		return false;
	}

	private void clearFocusChain() {
		Group g = this;
		// Walks from the grid up through its parents clearing o_3 and the focus flag, but only
		// when the grid itself is focused.
		if (this.isFocused()) {
			for (; g != null; g = g.getParent()) {
				g.o_3 = false;
				g.setHasFocus(false);
			}
		}
	}

	private void measureGrid() {
		// Order matters: item size needs the view size, spacing needs the item size, and the
		// content length needs both.
		this.viewWidth = getWidth();
		this.viewHeight = getHeight();
		measureItemSize();
		this.itemSpacing = computeRowGap();
		this.updateContentLength();
	}

	private void updateContentLength() {
		this.contentLength = this.computeContentLength();
	}

	/**
	 * Measure the item size
	 */
	private void measureItemSize() {
		// Measures only when a dimension is not yet positive and the adapter has items; item 0 is
		// created, read and handed straight back to the recycler.
		if ((!(itemWidth > 0f) || !(itemHeight > 0f)) && getItemCount() > 0) {
			Actor obj = obtainItem(0);
			itemWidth = obj.getWidth();
			itemHeight = obj.getHeight();
			// recycle view
			this.recycler.recycle(0, obj);

			// A zero or negative item size throws, since every row and index calculation divides
			// by the step.
			if (itemWidth <= 0f || itemHeight <= 0f) {
				throw new IllegalArgumentException("item size is unavailable");
			}
			this.updateFocusBounds();
		}
	}

	/**
	 * measure the content length on major orientation
	 * 
	 * @return content length
	 */
	private float computeContentLength() {
		float length;
		boolean major = this.isHorizontal();
		// Example: 10 items, 3 columns, itemHeight 100, spacing 20 and no header, footer or insets
		// give 4 rows of 100 plus 3 gaps of 20, which is 460.
		int count = rowCount();
		if (major) {
			length = count * itemWidth + (count - 1) * this.getSpacingX()
					+ headerLength() + footerLength() + this.getOffsetX()
					+ this.getOffsetY();
		} else {
			length = count * itemHeight + (count - 1) * this.getSpacingX()
					+ headerLength() + footerLength() + this.getOffsetX()
					+ this.getOffsetY();
		}
		return length;
	}

	/**
	 * The length of header area
	 */
	private float headerLength() {
		return (headerView == null) ? 0 : (this.isHorizontal() ? headerView
				.getWidth() : this.headerView.getHeight());
	}

	/**
	 * The length of footer area
	 */
	private float footerLength() {
		return this.footerView == null ? 0 : (this.isHorizontal() ? footerView
				.getWidth() : footerView.getHeight());
	}

	/**
	 * calculate the grid row count
	 */
	private int rowCount() {
		int count = this.getItemCount();
		// Rounds up; 10 items in 3 columns give 4 rows.
		if (count % columnCount == 0) {
			return count / columnCount;
		} else {
			return count / columnCount + 1;
		}
	}

	/**
	 * Invoked when layout is done
	 */
	private void onLayoutDone() {
	}

	/**
	 * Lay out the drawables again at the current scroll offset
	 */
	private void relayoutFromStart() {
		// Lays out at the current offset and also requests another pass, which onScrolled takes
		// even though the offset is unchanged.
		this.updateLayout(this.scrollOffset);
		markNeedsLayout();
	}

	/**
	 * @return maximum scrolling length
	 */
	private float maxScrollLength() {
		// The upper scroll bound depends on span count: span 1 vertical allows both gaps of slack,
		// span 0 horizontal one extra step plus offsetY, and any other span count pins scrolling
		// at 0.
		if (this.getSpanCount() == 1) {
			if (this.isHorizontal()) {
				return this.getScrollRange() - this.getViewWidth();
			}
			return this.getScrollRange() - this.getViewHeight()
					+ this.columnGap + this.rowGap;
		} else if (this.getSpanCount() == 0) {
			if (this.isHorizontal()) {
				return this.getScrollRange() - this.getViewWidth()
						+ this.getStep() + this.getOffsetY();
			}
			return this.getScrollRange() - this.getViewHeight();
		}
		return 0;
	}

	/**
	 * @return minimum scrolling length
	 */
	private float minScrollLength() {
		return 0;
	}

	/**
	 * @return last visible index
	 */
	private int computeEndIndex(int firstIndex, float offset, float viewport,
			float step) {
		// Returns an unclamped last index; a null adapter gives 0.
		if (this.adapter == null) {
			return 0;
		}

		// Counts the rows the viewport spans, rounding up.
		int lineCount = (int) (viewport / step);
		if (viewport % step != 0) {
			lineCount++;
		}
		float gap = lineCount * step - viewport;
		// A first row that starts above the edge by more than the slack left by rounding up pushes
		// one more row into view.
		if (offset < 0 && Math.abs(offset) > gap) {
			lineCount++;
		}
		// Example: viewport 600, step 120, 3 columns, first index 6 and offset -10 give 5 rows
		// plus 1 for the offset, so 6 * 3 + 6 - 1 = 23.
		return lineCount * columnCount + firstIndex - 1; // last index
	}

	com.badlogic.gdx.a.a.Action createScrollAction(float value,
			float duration, float delta) {
		com.badlogic.gdx.a.a.a.MoveToAction action = com.badlogic.gdx.a.a.a.Actions.moveTo(value,
				duration, delta);
		// The move eases out with pow5Out, then the actor fades to full alpha.
		action.setInterpolation(Interpolation.pow5Out);

		return com.badlogic.gdx.a.a.a.Actions.sequence(action,
				com.badlogic.gdx.a.a.a.Actions.alpha(1.0F, delta, Interpolation.fade));

	}

	/**
	 * y that centres an item of the given height on a screen of the given height
	 */
	float computeTargetOffset(float screenHeight, float itemHeight) {
		// Example: screen 1080 and item 200 give 440.
		return (screenHeight - itemHeight) * 0.5f;
	}

	private void selectItem(int position, boolean requestFocus,
			float duration) {
		// Logs the requested position and the clamped visible range computed at the current
		// offset.
		this.onBeforeSelect(position);
		int firstIndex = getDrawStart();
		int lastIndex = getDrawEnd();

		Logger.d("focus", "用户设置Selection position is " + position
				+ " requestFocus is " + requestFocus + " drawStart is "
				+ firstIndex + " drawEnd is " + lastIndex);

		Logger.d("AbsListView", "用户设置Selection position is " + position
				+ " requestFocus is " + requestFocus + " drawStart is "
				+ firstIndex + " drawEnd is " + lastIndex + " this is "
				+ this);

		float lastScroll = this.scrollOffset;
		// The raw position is stored, while spanCount holds it clamped to the adapter's index
		// range.
		this.selectedIndex = position;
		int spanCount = position;
		// Example: 10 items and position 15 clamp to 9; backward below is then true.
		if (this.getItemCount() > 0 && position > (this.getItemCount() - 1)) {
			spanCount = this.getItemCount() - 1;
		} else if (position < 0) {
			spanCount = 0;
		}
		boolean backward = this.selectedIndex > spanCount;

		// Absolute scroll offset of the target's row, from computeScrollTo.
		float offset = this.computeScrollTo(spanCount, backward);

		// When the content fits in the view, only focus changes, or a pending position is set if
		// the target has no actor yet.
		if (computeContentLength() < this.getHeight()) {
			if (requestFocus) {
				Actor actor = this.getItemInRange(spanCount);
				if (this.getSpanCount() == 0) {
					scrollByWithCallback(offset, 0);
				}
				if (actor != null) {
					focusItem(actor);
					scrollToItem(actor, 0);
				} else {
					scrollToPending(spanCount);
				}
			}
			return;
		}

		// The target is in the current drawn range, so its actor may exist and scrolling can be
		// short.
		if (spanCount >= firstIndex && spanCount <= lastIndex) {
			Actor actor = this.getItemInRange(spanCount);

			// For span count 1, a target that lies before or past the view edge scrolls by an
			// amount derived from its position; a target already on screen is just focused.
			if (actor != null && (this.getSpanCount() == 1)) {
				if (this.isHorizontal()) {
					float x = getItemX(actor);
					if (x < 0) {
						scrollByAnimated(offset + offset, 0);
						if (requestFocus) {
							focusItem(actor);
						}
						return;
					}
					if (x > this.getWidth()) {
						scrollByAnimated(offset + (x - this.getWidth()), 0);
						if (requestFocus) {
							focusItem(actor);
						}
						return;
					}

					if (actor != null && requestFocus) {
						focusItem(actor);
						scrollToItem(actor, 0);
					}
				} else {
					float y = getItemY(actor);
					if (y < 0) {
						scrollByAnimated(offset + offset, 0);
						if (requestFocus) {
							focusItem(actor);
						}
						return;
					}
					if (y > this.getHeight()) {
						scrollByAnimated(offset + (this.getHeight() - y), 0);
						if (requestFocus) {
							focusItem(actor);
						}
						return;
					}

					if (actor != null && requestFocus) {
						focusItem(actor);
						scrollToItem(actor, 0);
					}
				}
				return;
			} else if (lastScroll <= offset && requestFocus) {

				if (this.getSpanCount() == 0) {
					scrollByAnimated(offset, 0);
				}

				if (actor != null) {
					focusItem(actor);
					scrollToItem(actor, 0);
				} else {
					scrollToPending(spanCount);
				}
				return;
			}
		}

		// A negative duration, as from selectItemQuick, becomes 0.2 seconds.
		if (duration < 0) {
			duration = 0.2f;
		}

		// The target is focused by focusIfPending once its actor is laid out during the animated
		// scroll.
		if (requestFocus) {
			scrollToPending(spanCount);
		}
		// switch to offset item, callback when reach offset
		scrollByAnimated(offset, duration);
	}

	private boolean handleKeyAction(Actor actor, int direction, int spanCount) {

		boolean dispatched;

		// A cross-axis key moves within a row, so no scroll along the main axis is needed.
		if (this.isCrossAxisDirection(direction)) {
			this.scrollToView(actor);
			dispatched = focusItem(actor);
		} else {
			// down or right moves forward
			boolean forward = direction == FocusFinder.FOCUS_DOWN || direction == FocusFinder.FOCUS_RIGHT;
			dispatched = forward ? scrollToFocusForward(actor, spanCount)
					: scrollToFocusBackward(actor, spanCount);
		}
		return dispatched;
	}

	private boolean isOutOfBounds() {
		float end = this.isHorizontal() ? this.getViewWidth() : this
				.getViewHeight();
		// True when the content is shorter than the view; the touch handlers then ignore input
		// because there is nothing to scroll.
		return this.getScrollRange() < end;
	}

	private void updateFocusBounds() {
		float visualX = this.getCursorWidth();
		float visualY = this.getCursorHeight();
		float itemHeight = this.itemHeight;
		// The cursor is larger than an item by this amount; half of it, negated, offsets the
		// cursor to centre it over an item. Example: cursor 240 and item 200 give offsetX -20.
		float anchorX = visualX - this.itemWidth;
		float anchorY = visualY - itemHeight;
		this.offsetX = -anchorX * 0.5f;
		this.offsetY = -anchorY * 0.5f;
		this.anchorY = anchorY * 0.5f;
		this.anchorX = anchorX * 0.5f;
		// A cursor still at the origin is moved onto the first item; in vertical grids that is the
		// top, at height minus itemHeight in libGDX's upward y axis.
		if (this.cursor != null && this.cursor.getX() == 0
				&& this.cursor.getY() == 0) {
			if (isHorizontal()) {
				this.cursor.a_(offsetX, offsetY);
			} else {
				this.cursor.a_(offsetX, offsetY + getHeight() - itemHeight);
			}
		}
	}

	private void selectItemSilently(int position, boolean requestFocus,
			float duration) {

		// Same as selectItem except that a target within the drawn range does not take the short
		// path, so a fitting content still only focuses and everything else animates.
		this.onBeforeSelect(position);
		getDrawStart();
		getDrawEnd();

		float lastScroll = this.scrollOffset;
		this.selectedIndex = position;
		int spanCount = position;
		if (this.getItemCount() > 0 && position > (this.getItemCount() - 1)) {
			spanCount = this.getItemCount() - 1;
		} else if (position < 0) {
			spanCount = 0;
		}
		boolean backward = this.selectedIndex > spanCount;

		float offset = this.computeScrollTo(spanCount, backward);

		if (computeContentLength() < this.getHeight()) {
			if (requestFocus) {
				Actor actor = this.getItemInRange(spanCount);
				if (this.getSpanCount() == 0) {
					scrollByWithCallback(offset, 0);
				}
				if (actor != null) {
					focusItem(actor);
					scrollToItem(actor, 0);
				} else {
					scrollToPending(spanCount);
				}
			}
			return;
		}

		// A negative duration becomes 0.2 seconds, as in selectItem.
		if (duration < 0) {
			duration = 0.2f;
		}
		if (requestFocus) {
			scrollToPending(spanCount);
		}
		// switch to offset item, callback when reach offset
		scrollByAnimated(offset, duration);
	}

	private boolean scrollToFocusForward(Actor actor, int spanCount) {
		boolean dispatched = true;
		if (actor != null) {
			float offset;
			// Horizontal: when the item's right edge is past the view, scroll to line that edge up
			// with the view edge plus rowGap, adding columnGap when the item starts within 10 px
			// of the edge or beyond it.
			if (this.isHorizontal()) {
				float x = getItemX(actor);
				if (actor.getWidth() + x > this.getViewWidth()) {
					offset = getItemScrollX(actor) - (this.viewWidth - actor.getWidth())
							+ this.rowGap;
					if (x + 10 >= this.getViewWidth()) {
						offset += this.columnGap;
					}
				} else {
					offset = 0;
				}
			} else {
				float y = getItemY(actor);
				// Vertical, with y growing upward: an item within 10 px of the bottom or below it
				// scrolls into view, with columnGap added when it is fully below.
				if (y < 10) {
					offset = this.getItemScrollY(actor) - this.viewHeight
							+ this.rowGap;
					if (y + actor.getHeight() <= 0) {
						offset += this.columnGap;
					}
				} else {
					offset = 0;
				}
			}

			// Only forward offsets scroll; otherwise the item is just focused.
			if (offset > 0) {
				scrollToAligned(offset, spanCount);
			}

			focusItem(actor);
			scrollToView(actor);
		} else { // focus to next row
			// No focusable actor lies in the key's direction. Example: 3 columns, 10 items,
			// selected 4 gives next 7; selected 7 gives next 7 because index 10 clamps to 9, so
			// the second branch queues item 9.
			int selected = this.getSelectedIndex();
			int selectedRow = selected / columnCount;
			int lastRow = (this.getItemCount() - 1) / columnCount;
			int nextLine = columnCount + selected;
			int next = nextIndex(selected);

			// A next row exists, so that index is queued for focus and the view scrolls one row
			// on.
			if (selected != next) {
				checkArgument(focusedChild != null,
						"status error mFocused must not be null");
				scrollToPending(next);
				scrollToAligned(forwardRowOffset(), spanCount);
			} else if (next < this.getItemCount() - 1
					&& selectedRow != lastRow) {
				checkArgument(focusedChild != null,
						"status error mFocused must not be null");
				if (selected / columnCount != (this.getItemCount() - 1)
						/ columnCount) {
					// handleKeyDown only stores the position. The item gets focus once it is laid
					// out, in focusIfPending.
					handleKeyDown(nextLine, this.getItemCount() - 1);
				}
				scrollToAligned(forwardRowOffset(), spanCount);
			} else {
				// Already on the last row: the edge sound plays and the key is reported as not
				// dispatched.
				dispatched = playEdgeSound();
			}
		}
		return dispatched;
	}

	/**
	 * scroll offset that shows the row after the focused child
	 */
	private float forwardRowOffset() {
		// Vertical: focused child's scroll position plus one row minus the view height, plus both
		// gaps; horizontal does the same along x.
		return (this.isHorizontal() ? getItemScrollX(focusedChild)
				- (this.viewWidth - focusedChild.getWidth()) + itemWidth
				+ this.getSpacingX() : getItemScrollY(focusedChild)
				+ itemHeight + this.getSpacingX() - this.viewHeight)
				+ (this.columnGap + this.rowGap);
	}

	private boolean handleKeyEvent(Actor actor, int direction, int spanCount) {
		boolean dispatched = false;
		// Major-axis keys align the target to the view centre, and the key counts as dispatched
		// only when the returned offset is non-zero.
		boolean forward = direction == FocusFinder.FOCUS_DOWN || direction == FocusFinder.FOCUS_RIGHT;
		if (this.isCrossAxisDirection(direction)) {
			if (actor != null) {
				this.scrollToView(actor);
				dispatched = this.focusItem(actor);
			}
		} else if (this.alignItemAt(actor, direction, forward, spanCount) != 0) {
			// alignItemAt returns 0 both when the target was already centred and when there was
			// none.
			dispatched = true;
		}
		return dispatched;
	}

	private boolean focusAndScroll(Actor actor, boolean playSound) {
		return changeFocus(actor, playSound, true);
	}

	private Actor createItem(int index, Actor actor) {
		// let the adapter create or reuse the view
		Actor item = this.adapter.getView(index, actor);
		// The focus container is handed to the item's a method only when the grid has one.
		if (this.getFocusContainer() != null) {
			item.a(getFocusContainer());
		}
		return item;
	}

	private boolean scrollToFocusBackward(Actor actor, int spanCount) {
		boolean dispatched = true;
		// The value -1 marks "no scroll needed"; any offset of 0 or more scrolls.
		float offset = -1;
		boolean fixForward = false;
		if (actor != null) {
			if (this.isHorizontal()) {
				float x = getItemX(actor);
				// Mirror of scrollToFocusForward for the backward direction, with the same 10 px tolerance.
				if (x < 0) {
					// An item starting left of the view scrolls to its own start, and columnGap
					// more when at most 10 px of it is visible.
					offset = getItemScrollX(actor);
					if (x + actor.getWidth() <= 10) {
						offset = offset - columnGap;
					}
				}
			} else {
				float y = getItemY(actor);
				// With y growing upward, an item whose top edge is past the view height is above
				// the view; one within 10 px of the top gets columnGap subtracted as well.
				if (actor.getHeight() + y > this.getViewHeight()) {
					offset = getItemScrollY(actor) - actor.getHeight();
					if (y >= this.getViewHeight() - 10) {
						fixForward = true;
					}
				}
			}

			if (offset >= 0) {
				offset = fixForward ? offset - columnGap : offset;
				scrollToAligned(offset - spacingZ, spanCount);
			}
			scrollToView(actor);
			focusItem(actor);
		} else {
			// Example with 3 columns: selected 4 gives previous 1, while selected 2 gives 2,
			// because index -1 clamps to 0 and the difference is under a row.
			int selected = this.getSelectedIndex();
			int previous = this.previousIndex(selected);
			// A previous row exists, so its index is queued and the view scrolls back one row and
			// gaps.
			if (selected != previous) { // navigate to previous row
				checkArgument(focusedChild != null,
						"status error mFocused must not be null");
				scrollToPending(previous);
				if (this.isHorizontal()) {
					offset = getItemScrollX(focusedChild) - this.getSpacingX()
							- this.itemWidth;
				} else {
					offset = getItemScrollY(focusedChild) - this.itemHeight
							- this.getSpacingX() - focusedChild.getHeight();
				}
				scrollToAligned(offset - (this.columnGap + this.spacingZ),
						spanCount);
			} else if (this.headerView != null && selected == 0) {
				// no previous row, move the focus into the header
				this.headerView.a_(true);
				// Item 0 was selected and a header exists: the header is shown and placed at the
				// current offset, and the key is passed on to the header's actor.
				scrollToFocusedStart(focusedChild);
				boolean headerDispatched = false;
				if (this.isHorizontal()) {
					// Only headers that implement ActorProvider receive the key; otherwise it is
					// reported as not dispatched.
					if (headerView instanceof ActorProvider) {
						headerDispatched = this.dispatchKeyAction(
								((ActorProvider) headerView).getActor(), 21, 0);
					}
					return headerDispatched;
				}
				if (headerView instanceof ActorProvider) {
					headerDispatched = this.dispatchKeyAction(
							((ActorProvider) headerView).getActor(), 19, 0);
				}
				return headerDispatched;
			} else {
				// Item 0 without a header, or an empty grid: the key is not handled.
				dispatched = false;
			}
		}
		return dispatched;
	}

	public float computeScrollTo(int spanCount, boolean forward) {
		// Example: step 120, header 80, spacing 20, index 7 and 3 columns give row 2 and 80 + 20 +
		// 240 = 340; span count 0 adds rowGap for any row after the first.
		float row = rowOfIndex(spanCount);
		float offset;
		if (this.headerLength() > 0) {
			offset = this.headerLength() + this.getSpacingX()
					+ this.getStep() * row;
		} else {
			offset = this.getStep() * row;
		}
		if (this.getSpanCount() == 0) {
			if (row != 0) {
				offset += this.rowGap;
			}
		} else if (this.getSpanCount() == 1 && forward) {
			offset -= 0;
		}
		return offset;
	}

	/**
	 * focus the item laid out at the pending position
	 * 
	 * @param obj
	 * @param index
	 */
	private void focusIfPending(Actor obj, int index) {
		// Resets the position to -1 so the item is focused once, not on every later layout.
		if (this.pendingPosition == index) {
			focusItem(obj);
			scrollToItem(obj, 0);
			this.pendingPosition = -1;
		}
	}

	private void scrollByAnimated(float offset, float delay) {
		// The finish listener is registered before the scroll starts so it sees that scroll's end.
		this.addOnFinishListener(new SnapAnimationListener(this, this));
		this.scrollByWithCallback(offset, delay);
	}

	/**
	 * scroll by with callback
	 * 
	 * @param offset
	 * @param duration
	 */
	private void scrollByWithCallback(float offset, float duration) {
		// Passes the offset to smoothScrollTo with a DragStateListener, then asks for a layout so
		// items follow.
		smoothScrollTo(offset, new DragStateListener(this), duration);
		markNeedsLayout();
	}

	/**
	 * refresh view based on changed data source
	 */
	private void rebuildGrid(boolean updateItem) {
		// The recycling flag is set before the null check, so it applies even without an adapter.
		this.setRecyclingEnabled(updateItem);
		if (this.adapter == null) {
			return;
		}
		this.measureGrid();
		// Any non-empty adapter must yield a positive item size.
		checkArgument(this.getItemCount() <= 0 || (this.itemHeight > 0 && this.itemWidth > 0),
				"Grid的item必须设置大小");
		// An empty adapter drops focus along the parent chain; otherwise the rows are laid out at
		// the current offset.
		if (this.getItemCount() <= 0) {
			clearFocusChain();
		} else {
			this.relayoutFromStart();
			// After dispose, a rebuild with items releases the grid.
			if (this.disposed) {
				Utils.releaseActor(this);
			}
		}
	}

	private void resetGrid(boolean clear) {
		// Selection and focus are dropped before the scroll state is reset.
		this.setItemSelected(focusedChild, false);
		this.focusedChild = null;
		if (clear) {
			deactivateCursor();
		}

		// The scroll and range values go back to their unlaid-out state so the next onScrolled
		// lays out from scratch.
		this.scrollOffset = 0;
		// Zero sizes make the next measureItemSize measure again from the new data.
		this.itemWidth = 0;
		this.itemHeight = 0;
		this.lastScrollPosition = -1;
		this.startIndex = 0;
		this.firstVisibleIndex = -1;
		this.endIndex = 0;
		this.lastVisibleIndex = -1;
		this.lastDelta = 0;
		this.releaseChildren(clear);

	}

	private float releaseOffset(boolean horizontal) {
		// Cross-axis space inside the padding, divided among columns by computeRowGap.
		return horizontal ? (this.viewHeight - paddingBottom - paddingTop)
				: (this.viewWidth - paddingLeft - paddingRight);
	}

	/**
	 * hide the actor and post it to the handler
	 */
	private int startFadeIn(Actor obj) {
		pendingCount++;
		// The actor is hidden now and handed to the handler with message 0 after handleDelay.
		obj.getColor().a = 0.0F;
		Message message = handler.obtainMessage(0);
		message.obj = obj;
		handler.sendMessageDelayed(message, handleDelay);
		handleDelay += 0;
		return 0;
	}

	private void scrollToFocusedStart(Actor actor) {
		// Puts the header where it sits at the current scroll offset.
		offsetLeading(-scrollOffset + getOffsetX());
	}

	private int indexOfItemOnScreen(Actor actor) {
		float scroll = this.scrollOffset;
		int index = childIndexOf(actor);
		// Adapter index = index of the first row at the current scroll plus the actor's child
		// position; example: scroll mapping to 6 and child 2 give 8.
		return indexAtScroll(scroll) + index;
	}

	private int childIndexOf(Actor actor) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i) == actor) {
				return i;
			}
		}
		return -1;
	}

	private Actor obtainItem(int index) {
		// Recycler type 0 is the only type this grid obtains or recycles.
		return createItem(index, recycler.obtain(0));
	}

	private boolean focusItem(Actor actor) {
		// Focus moves with the move sound and a selection-change notification.
		return focusAndScroll(actor, true);
	}

	private int clampIndex(int index) {
		// With an empty adapter the upper bound is -1, so any non-negative index becomes -1.
		if (index > getItemCount() - 1) {
			index = getItemCount() - 1;
		} else if (index < 0) {
			index = 0;
		}
		return index;
	}

	private boolean isNavigationKey(int direction) {
		// True for keys along the main scroll axis: left and right for horizontal grids, up and
		// down for vertical ones.
		if (isHorizontal()) {
			switch (direction) {
			case FocusFinder.FOCUS_LEFT:
			case FocusFinder.FOCUS_RIGHT:
				return true;
			default:
				break;
			}
		} else {
			switch (direction) {
			case FocusFinder.FOCUS_DOWN:
			case FocusFinder.FOCUS_UP:
				return true;
			default:
				break;
			}
		}
		return false;
	}

	/**
	 * Set reference to the source of a new collection of views
	 */
	public void setAdapter(PageItemBase adapter) {
		// A null adapter clears everything, including the cursor and focus chain; a replacement
		// keeps the cursor.
		if (adapter == null) {
			resetGrid(true);
			clearFocusChain();
		} else {
			if (this.adapter != null) {
				resetGrid(false);
			}

			boolean updateRefresh;
			// Recycling stays on only when the new adapter has the same concrete class as the old
			// one.
			if (this.adapter == null
					|| (this.adapter.getClass() != adapter.getClass())) {
				updateRefresh = false;
			} else {
				updateRefresh = true;
			}
			this.adapter = adapter;
			rebuildGrid(updateRefresh);
		}
	}

	/**
	 * Set the focus container
	 */
	@Override
	public void a(ActorHost focusParent) {
		super.a(focusParent);

		// A non-null host is also stored as listParent.
		if (focusParent != null) {
			this.listParent = focusParent;
		}
	}

	public void releaseChildren(boolean resetContainer) {
		if (this.headerView != null) {
			headerView.clearActions();
		}

		if (this.footerView != null) {
			footerView.clearActions();
		}

		if (this.getChildCount() > 0) {
			for (int i = 0; i < this.getChildCount(); i++) {
				Actor child = getChild(i);
				// A focused child loses its focus state first, and with resetContainer its focus
				// container's removeActor is also called.
				if (child.isFocusedState()) {
					child.updateFocus(false);
					if (resetContainer) {
						child.getFocusContainer().removeActor(null);
					}
				}

				child.removeFromParent();
			}
		}
	}

	@Override
	protected void scrollToPosition(float position) {
		// The base scroller reports each new position here, and onScrolled turns it into a layout.
		onScrolled(position);
	}

	public void selectItemAt(int position) {
		selectItemWithScroll(position, false, 0);
	}

	@Override
	protected float computeScrollPosition(float position) {
		// Example: with a maximum of 800, a request of 950 becomes 800 and -30 becomes 0.
		if (position < minScrollLength()) {
			position = minScrollLength();
		} else if (position > maxScrollLength()) {
			position = maxScrollLength();
		}
		return position;
	}

	/**
	 * Scroll to given position in the list
	 * 
	 * @param position
	 *            item index to show
	 */
	protected void scrollToPending(int position) {
		// The index is focused by focusIfPending when fillItems or fillRange places it.
		this.pendingPosition = position;
		markNeedsLayout();
	}

	/**
	 * next item index calculator
	 * 
	 * @param from
	 * @return the index one row later, or from if there is none
	 */
	protected int nextIndex(int from) {
		int next = clampIndex(columnCount + from);
		// Example with 3 columns and 10 items: from 4 gives 7; from 8 gives 8, because 11 clamps
		// to 9, which is less than a row away.
		return next - from >= columnCount ? next : from;
	}

	/**
	 * calculate the previous index
	 * 
	 * @param from
	 * @return the index one row earlier, or from if there is none
	 */
	protected int previousIndex(int from) {
		int previous = clampIndex(from - columnCount);
		// Returns from itself when clamping at 0 leaves less than a full row.
		return from - previous >= columnCount ? previous : from;
	}

	public boolean isCrossAxisDirection(int direction) {
		// Cross-axis keys move within a row: up and down for horizontal grids, left and right for
		// vertical ones.
		return this.isHorizontal() && (direction == FocusFinder.FOCUS_DOWN || direction == FocusFinder.FOCUS_UP)
				|| !this.isHorizontal() && (direction == FocusFinder.FOCUS_LEFT || direction == FocusFinder.FOCUS_RIGHT);
	}

	@Override
	protected void notifyScrollEnd(float delta) {
		super.notifyScrollEnd(delta);
	}

	public Actor getItemInRange(int index) {
		int start = this.firstVisibleIndex;
		int end = this.lastVisibleIndex;
		int range = this.getChildCount();
		// The child slot is the index minus firstVisibleIndex; indices outside the last laid-out
		// range, or an empty grid, give null.
		Actor actor = (index <= end && index >= start) && range > 0 ? this
				.getChild(index - start) : null;
		return actor;
	}

	/**
	 * event before select
	 * 
	 * @param index
	 */
	protected void onBeforeSelect(int index) {

	}

	@Override
	public String toString() {
		return super.toString();
	}

	public int rowOfIndex(int index) {
		return index / this.columnCount;
	}

	public void setSpacingX(float spacingX) {
		// Adjusts the navigation gap and remeasures when an adapter is set.
		this.columnGap = spacingX;
		if (adapter != null) {
			measureGrid();
		}
	}

	public void setSpacingY(float spacingY) {
		this.rowGap = spacingY;
	}

	public void setSpacingZ(float spacingZ) {
		this.spacingZ = spacingZ;
	}

	public void setSpacingBefore(float spacingBefore) {
		this.spacingBefore = spacingBefore;
	}

	public void setSpacingAfter(float spacingAfter) {
		this.spacingAfter = spacingAfter;
	}

	public void setFlingFactor(float flingFactor) {
		this.flingFactor = flingFactor;
	}

	public void setScrollToItemFactor(float scrollToItemFactor) {
		this.scrollToItemFactor = scrollToItemFactor;
	}

	@Override
	public void F() {
	}

	@Override
	public void onExit() {
		super.onExit();
	}

	@Override
	public void a(float delta) {
		super.a(delta);
	}

	public void selectItemWithScroll(int position, boolean requestFocus,
			float duration) {
		this.selectItem(position, requestFocus, duration);
	}

	@Override
	public void scrollToItem(Actor actor, float duration) {
		// A duration above -1 starts moveCursorTo first; slideCursorTo runs in both cases.
		if (actor != null) {
			float x = getItemX(actor);
			float y = getItemY(actor);
			if (duration > -1) {
				moveCursorTo(x, y, duration);
			}
			slideCursorTo(x, y);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public void setListener(SelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void setItems(List<Actor> focusableList) {
		// With autoFocus on and the grid not yet focused, only the selected item is offered when
		// it is on screen.
		if (this.selectedIndex >= 0 && autoFocus && !this.isFocused()) {
			Actor actor = getItemInRange(selectedIndex);
			if (actor != null) {
				focusableList.add(actor);
				return;
			}
		}
		this.collectFocusableChildren(focusableList, this);
	}

	public void collectFocusableChildren(List<Actor> focusableList, Group group) {
		int size = group.getChildren().size;
		for (int i = 0; i < size; i++) {
			Actor child = group.getChildren().get(i);
			// Visible focusable children are added; other visible groups are searched recursively.
			if (child.isVisible()) {
				if (child.A()) {
					focusableList.add(child);
				} else if (child instanceof Group) {
					collectFocusableChildren(focusableList, (Group) child);
				}
			}
		}
	}

	public void setSizes(int[] sizes) {
	}

	@Override
	public boolean touchClicked(int clicks, int button) {
		return super.touchClicked(clicks, button);
	}

	protected boolean onDragDelta(int x, int y, int delta) {
		// Scrolls by the drag delta with no animation, records the point, and always reports
		// handled.
		scrollBy(delta, 0);
		dragX = x;
		dragY = y;
		Logger.d("FinalGrid", "delta is " + delta);
		return true;
	}

	protected boolean onFling(int downX, int downY, int upX, int upY,
			float velocityX) {
		// Velocity is in pixels per millisecond: above 2.2 pushes about three pages, above 1.2
		// about one, and the negative thresholds do the same backward; between -1.2 and 1.2
		// nothing scrolls, yet the fling is still reported handled.
		if (velocityX > 2.2f) {
			float offset = 3000;
			if (spacingAfter != 0) {
				int line = (int) this.scrollOffset / (int) spacingAfter;
				float dif = this.scrollOffset - line * spacingAfter;
				offset = spacingAfter * 2 + spacingAfter - dif;
			}
			scrollBy(offset, 0.5f);
		} else if (velocityX > 1.2f) {
			float offset = 1500;
			if (spacingAfter != 0) {
				int line = (int) this.scrollOffset / (int) spacingAfter;
				float dif = this.scrollOffset - line * spacingAfter;
				offset = spacingAfter - dif;
			}
			scrollBy(offset, 0.5f);
		} else if (velocityX < -2.2f) {
			float offset = -3000;
			// Backward example: page 400 at offset 1000, slow fling, scrolls by -600 to 400, the
			// page start before the current one.
			if (spacingBefore != 0) {
				int line = (int) this.scrollOffset / (int) spacingBefore;
				float dif = this.scrollOffset - line * spacingBefore;
				offset = -spacingBefore - dif - spacingBefore * 2;
			}
			scrollBy(offset, 0.5f);
		} else if (velocityX < -1.2f) {
			float offset = -1500;
			if (spacingBefore != 0) {
				int line = (int) this.scrollOffset / (int) spacingBefore;
				float dif = this.scrollOffset - line * spacingBefore;
				offset = -spacingBefore - dif;
			}
			scrollBy(offset, 0.5f);
		}
		return true;
	}

	@Override
	public boolean touchDragged(int direction, int x, int y, int deltaX,
			int deltaY) {
		Logger.i("FinalGrid",
				"notifyTouchDragged direction is " + direction + " Grid: "
						+ this.scrollOffset);
		this.isNavigationKey(direction);
		// Reports handled whenever the grid is scrolled away from 0.
		return this.scrollOffset != 0;
	}

	public float getSpacingX() {
		// A caller-set spacing of -1 or more overrides the value from computeRowGap.
		return customSpacing > -1 ? customSpacing : itemSpacing;
	}

	protected void refreshContentLength() {
		this.contentLength = this.computeContentLength();
	}

	protected float computeRowGap() {
		float spacing;
		// One column uses a fixed spacing of 5; more columns spread the leftover cross space.
		// Example: vertical, 1000 wide with padding 20 on each side and 3 items of 300 gives (960
		// - 900) / 2 = 30.
		if (columnCount == 1) {
			spacing = 5;
		} else {
			spacing = this.isHorizontal() ? ((this.releaseOffset(true) - columnCount
					* this.itemHeight) / (columnCount - 1))
					: ((this.releaseOffset(false) - columnCount
							* this.itemWidth) / (columnCount - 1));
		}
		return spacing;
	}

	public int getItemCount() {
		return this.adapter == null ? 0 : this.adapter.getCount();
	}

	public float getStep() {
		// Item length along the scroll axis plus spacing, the pitch used by the row and index
		// maths.
		return this.isHorizontal() ? this.itemWidth + this.getSpacingX()
				: this.itemHeight + this.getSpacingX();
	}

	protected void resetPending() {
		// Lets scrolling and keys through again after fades that will not be counted down.
		pendingCount = 0;
		handleDelay = 0;
	}

	public int getTotalCount() {
		return this.adapter == null ? 0 : this.adapter.getTotalCount();
	}

	protected boolean playEdgeSound() {
		Sound.overPlay();
		// Returns false so callers can return it as "not dispatched".
		return false;
	}

	public void adjustFocusPosition() {
		if (this.focusedChild == null) {
			Logger.i("FinalGrid", "adjustFocusPosition mFocused can't be null");
			return;
		}

		// Horizontal: a negative position scrolls back by that amount, a right overflow scrolls
		// forward by the overhang.
		if (this.isHorizontal()) {
			float actorPos = getItemX(focusedChild);
			float w = focusedChild.getWidth();
			float scrlloLength = 0;
			if (actorPos < 0) {
				scrlloLength = actorPos;
			} else if (actorPos + w > getViewWidth()) {
				scrlloLength = (actorPos + w) - getViewWidth();
			}
			if (scrlloLength != 0) {
				Logger.i("FinalGrid", "调整焦点actor的位置 scrlloLength is "
						+ scrlloLength);
				scrollBy(scrlloLength, 0f);
			}
		} else {
			float actorPos = getItemY(focusedChild);
			float h = focusedChild.getHeight();
			float scrlloLength = 0;
			Logger.e("FinalGrid", "adjustFocusPosition y Inframe is "
					+ actorPos);
			// Vertical: up to rowGap above the edge is tolerated, and the scroll sign is flipped
			// to match the upward y axis; example: viewHeight 600, item at 550 with height 100
			// gives scrollBy(-50).
			if (actorPos < -rowGap) {
				scrlloLength = actorPos;
			} else if (actorPos + h > getViewHeight()) {
				scrlloLength = (actorPos + h) - getViewHeight();
			}
			if (scrlloLength != 0) {
				Logger.i("FinalGrid", "调整焦点actor的位置 scrlloLength is "
						+ scrlloLength);
				scrollBy(-scrlloLength, 0f);
			}
		}

	}

	public int getFirstVisibleIndex() {
		return this.firstVisibleIndex;
	}

	public int getLastVisibleIndex() {
		return this.lastVisibleIndex;
	}

	public int getDrawStart() {
		int[] ix = new int[2];
		// Uses the dragging mode, so the end index is clamped to the data.
		computeSectionOffset(this.scrollOffset, ix, true);
		return ix[0];
	}

	public int getDrawEnd() {
		int[] ix = new int[2];
		computeSectionOffset(this.scrollOffset, ix, true);
		return ix[1];
	}

	public void setAutoFocus(boolean autoFocus) {
		this.autoFocus = autoFocus;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	@Override
	public void onActorSelected(Actor actor) {
		// Called through the focus listener set in changeFocus, with the adapter index worked out
		// from the actor's child position.
		int index = indexOfItemOnScreen(actor);
		this.onItemClick(actor, index);
		Logger.d("FinalGrid", "鼠标点击：actor is " + actor + " position is " + index);
	}

	@Override
	public void onActorStateChanged(Actor actor, boolean state) {

	}

	@Override
	public float getScrollRange() {
		// Cached and only updated on remeasure or refresh, so a grown adapter needs
		// notifyDataSetChanged before its new length counts.
		return this.contentLength;
	}

	@Override
	public void onBeforeLayout() {
		super.onBeforeLayout();
		// Full reset followed by a rebuild with recycling enabled.
		resetGrid(false);
		rebuildGrid(true);
	}

	@Override
	public void onAfterLayout() {
		super.onAfterLayout();
		// reset focus
		setItemSelected(this.focusedChild, false);
		this.focusedChild = null;
		releaseChildren(false);
		rebuildGrid(true);
	}

	@Override
	protected void updateFocusedChild() {
		// With autoFocus, the selected item is tried, then a focused descendant, then child 0;
		// focus changes here play no sound.
		if (pendingRelayout) {
			addOnFinishListener(new ClipAnimationHelper(this));
			stopAnimation();
		} else if (this.selectedIndex >= 0 && autoFocus) {
			// getItemInRange only finds the selected item when it is in the current laid-out
			// range.
			Actor actor = getItemInRange(this.selectedIndex);
			if (actor == null) {
				// try in local container
				actor = findFocusedChild(this);
			}
			focusAndScroll(actor == null ? this.getChild(0) : actor, false);
			getSelectedIndex();
			markNeedsLayout();
		} else {
			// Without autoFocus, focus follows whichever descendant is already focused, if any.
			Actor actor = findFocusedChild(this);
			if (actor != null) {
				focusAndScroll(actor, false);
				markNeedsLayout();
			}
		}
	}

	@Override
	public void clearFocus() {
		super.clearFocus();
		// A cleared focus also cancels a queued index so a later layout does not refocus it.
		this.pendingPosition = -1;
	}

	@Override
	public int getSelectedIndex() {
		// Returns -1 when nothing is focused or the focus sits inside the header or footer.
		return this.focusedChild != null
				&& (headerView == null || !this.focusedChild.isDescendantOf(headerView))
				&& (footerView == null || !focusedChild.isDescendantOf(footerView)) ? this
				.indexOfItemOnScreen(focusedChild) : -1;
	}

	/**
	 * Invalidate the drawables. This will trigger layout operation in next
	 * rendering phase
	 */
	@Override
	public void markNeedsLayout() {
		super.markNeedsLayout();
	}

	@Override
	protected void onLoseFocus() {
		super.onLoseFocus();
	}

	public void selectItemInstant(int position, boolean requestFocus) {
		this.selectItemSilently(position, requestFocus, 0);
	}

	@Override
	public void dispose() {
		// The flag is set first so a later rebuild releases the grid.
		this.disposed = true;
		if (recycler != null) {
			this.recycler.clear();
			recycler.recycleAll();
		}
	}

	@Override
	public void setCursor(Actor actor, float padding, float duration) {
		super.setCursor(actor, padding, duration);
		// A new cursor size changes the centring offsets, so they are recomputed.
		updateFocusBounds();
	}

	public void selectItemScrolled(int position, boolean requestFocus) {
		this.selectItemWithScroll(position, requestFocus, 0);
	}

	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		// Children are drawn with the grid's alpha applied; those whose x span lies wholly off the
		// screen width are skipped.
		float alpha = parentAlpha * this.getColor().a;
		SnapshotArray children = this.getChildren();
		// begin and end bracket the loop so the children array stays stable while it is iterated.
		Actor[] actors = (Actor[]) children.begin();
		int n = children.size;
		for (int i = 0; i < n; i++) {
			Actor child = actors[i];
			if (child.isVisible()) {
				// skip actors that are outside the screen
				float x = child.getAbsoluteX();
				// The test uses screen-absolute x only, so vertical culling is left to the clip
				// bounds.
				if (child.getWidth() + x > 0 && x < ScreenUtil.getScreenWidth()) {
					child.draw(batch, alpha);
				}
			}
		}
		// Flushed before ending the snapshot so the batch has drawn these children.
		batch.flush();
		children.end();
	}

	@Override
	public boolean dispatchTouchDown(int x, int y) {
		Logger.e("FinalGrid", "dispatchTouchEventDown x is " + x + " y is "
				+ y + " this is " + this);
		// Touches outside the bounds, or on a grid with nothing to scroll, are not taken.
		if (getBounds().contains(x, y) && !isOutOfBounds()) {
			// A new touch stops any running scroll animation.
			stopAnimation();
			touchDownY = y;
			touchDownX = x;
			lastTouchY = y;
			lastTouchX = x;
			dragX = x;
			dragY = y;
			// Start time for the velocity computed in dispatchTouchUp.
			touchTime = SystemClock.uptimeMillis();
			return true;
		}
		return false;
	}

	public void selectItemQuick(int position, boolean requestFocus) {
		this.selectItemWithScroll(position, requestFocus, -1);
	}

	@Override
	public boolean dispatchTouchMoved(int x, int y) {
		int delta = 0;
		Logger.d("FinalGrid", "dispatchTouchEventDragged x is " + x + " y is "
				+ y + " this is " + this);
		// The touch-down point, not the current one, decides whether the drag belongs to this
		// grid.
		if (this.getBounds().contains(touchDownX, touchDownY)
				&& !isOutOfBounds()) {
			if (this.isHorizontal()) {
				// Horizontal drags scroll forward when the finger moves left; vertical drags use y
				// - lastY for libGDX's upward y axis. A last coordinate of 0 is treated as no
				// previous point, giving delta 0.
				if (lastTouchX > 0) {
					delta = lastTouchX - x;
				}
			} else if (lastTouchY > 0) {
				delta = y - lastTouchY;
			}
			// The delta is reused as a flag: 1 when onDragDelta handled the move, otherwise 0.
			delta = onDragDelta(x, y, delta) ? 1 : 0;
			lastTouchY = y;
			lastTouchX = x;
		}
		return delta != 0;
	}

	@Override
	public boolean dispatchTouchUp(int x, int y) {
		boolean msg = false;
		if (this.getBounds().contains(touchDownX, touchDownY)
				&& !isOutOfBounds()) {
			// a short move is a click
			if (this.isHorizontal()) {
				// Less than 5 px of total movement counts as a click and returns false.
				if (Math.abs(x - touchDownX) < 5) {
					Logger.d("FinalGrid", "点击事件");
					return msg;
				}
			} else if (Math.abs(y - touchDownY) < 5) {
				Logger.d("FinalGrid", "点击事件");
				return msg;
			}
			Logger.i("FinalGrid", "dispatchTouchEventUp x is " + x + " y is "
					+ y + " this is " + this);
			// Drag distance with the same sign rule as dispatchTouchMoved.
			float offset = this.isHorizontal() ? touchDownX - x : y
					- touchDownY;
			long time = SystemClock.uptimeMillis() - touchTime;
			if (time != 0L) {
				// Example: 300 px in 100 ms gives 3, a fast forward fling; zero elapsed time skips
				// the fling.
				velocity = offset / time;
				Logger.i("FinalGrid", "volucity is " + velocity
						+ "  scrollLength is " + offset + " timeDuration = "
						+ time);
				msg = onFling(touchDownX, touchDownY, x, y, velocity);
			} else {
				msg = false;
			}
		}
		return msg;
	}

	/**
	 * the direction key input, such as up, down, left and right
	 * 
	 * @return true if dispatched to target actor, otherwise not
	 */
	@Override
	protected boolean onKeyDirection(int keyCode, int spanCount) {
		setName((String) null);
		// Keys arriving during a fade are swallowed as handled.
		if (pendingCount > 0) {
			return true;
		}
		// A hidden grid passes the key on.
		if (!isVisible()) {
			return false;
		}
		int direction = GridView.directionOfKey(keyCode);
		// With nothing focused yet, the first focusable actor in the grid is the target; otherwise
		// FocusFinder searches from the focused child in the key's direction.
		Actor actor = focusedChild == null ? FocusFinder
				.findFirstFocusInGroup(this) : FocusFinder.findNextFocus(
				focusedChild, direction, this);
		return dispatchKeyAction(actor, direction, spanCount);
	}

	protected void handleKeyDown(int next, int position) {
		// Only the position is stored; next is not used here.
		this.pendingPosition = position;
	}

	/**
	 * Lays the items out again after the adapter's data grew, keeping the scroll position and the
	 * focus.
	 */
	public void notifyDataSetChanged() {
		// No remeasure happens here; onScrolled remeasures on the next pass because the item count
		// grew.
		refreshContentLength();
		markNeedsLayout();
	}

	/**
	 * Forgets the scroll offset of the last layout, so the next layout places the items again.
	 */
	void resetScrollOffset() {
		// The next onScrolled then lays out even at the same offset.
		this.lastScrollPosition = -1;
	}

	/**
	 * Rebuilds the grid from its adapter, as after the data was replaced or removed.
	 */
	public void refresh() {
		// Goes through onBeforeLayout, which resets scroll, measurements and children before
		// rebuilding.
		onBeforeLayout();
	}

	// other names callers use

	public void setColumns(int columnCount) {
		// The methods below forward to the selection, spacing, fling, cursor and adapter methods
		// above with the same arguments.
		setColumnCount(columnCount);
	}

	public void setSelection(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void selectItem(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void selectIndex(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void scrollToIndex(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void moveToIndex(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void focusItem(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void setSelected(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void setSelectedIndex(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void setItemSelected(int position, boolean requestFocus) {
		selectItemScrolled(position, requestFocus);
	}

	public void select(int position) {
		selectItemAt(position);
	}

	public void scrollToIndex(int position, boolean requestFocus, float duration) {
		selectItemWithScroll(position, requestFocus, duration);
	}

	public void selectItemSilently(int position, boolean requestFocus) {
		selectItemInstant(position, requestFocus);
	}

	public void setSelectListener(SelectListener listener) {
		setListener(listener);
	}

	public void setFocusFrame(Actor actor, float width, float height) {
		setCursor(actor, width, height);
	}

	public void setFocusActor(Actor actor, float width, float height) {
		setCursor(actor, width, height);
	}

	public void setFocusBackground(Actor actor, float width, float height) {
		setCursor(actor, width, height);
	}

	public int getSelectedPosition() {
		return getSelectedIndex();
	}

	public int getFirstVisiblePosition() {
		return getFirstVisibleIndex();
	}

	public int getLastVisiblePosition() {
		return getLastVisibleIndex();
	}

	public Actor getItem(int index) {
		return getItemInRange(index);
	}

	public Actor getItemAt(int index) {
		return getItemInRange(index);
	}

	public Actor getItemView(int index) {
		return getItemInRange(index);
	}

	public void refreshItems() {
		refresh();
	}

	public void notifyDataChanged() {
		refresh();
	}

	public void refreshLayout() {
		refresh();
	}

	public void setItems(PageItemBase adapter) {
		setAdapter(adapter);
	}

	public void setHorizontalSpacing(float spacing) {
		setSpacingX(spacing);
	}

	public void setColumnSpacing(float spacing) {
		setSpacingX(spacing);
	}

	public void setHorizontalGap(float spacing) {
		setSpacingX(spacing);
	}

	public void setVerticalSpacing(float spacing) {
		setSpacingY(spacing);
	}

	public void setRowSpacing(float spacing) {
		setSpacingY(spacing);
	}

	public void setVerticalGap(float spacing) {
		setSpacingY(spacing);
	}

	public void setNextPageDistance(float distance) {
		setSpacingAfter(distance);
	}

	public void setScrollDownDistance(float distance) {
		setSpacingAfter(distance);
	}

	public void setScrollHeight(float distance) {
		setSpacingAfter(distance);
	}

	public void setPageScrollSize(float distance) {
		setSpacingAfter(distance);
	}

	public void setPrevPageDistance(float distance) {
		setSpacingBefore(distance);
	}

	public void setScrollUpDistance(float distance) {
		setSpacingBefore(distance);
	}

	public void setGridName(String name) {
		setName(name);
	}

	/**
	 * The index focused once the items are laid out, when auto focus is on.
	 */
	public void setInitialIndex(int index) {
		// Read by updateFocusedChild and setItems when autoFocus is on; no layout or scroll is
		// started here.
		this.selectedIndex = index;
	}
}
