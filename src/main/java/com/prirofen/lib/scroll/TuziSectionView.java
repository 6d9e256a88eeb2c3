/*
 * Horizontal strip of section actors laid out side by side, with one section selected at a time.
 * D-pad left and right move focus through FocusFinder inside the current section, scrolling the
 * group when the new focus overflows, and switch to the neighbouring section when focus leaves it
 * or nothing is found. A switch moves the group's x to minus the section's layout offset with an
 * eased animation, scales and fades the outgoing and incoming sections, and notifies the
 * SectionChangeListener. While actions are queued on the group, keys are consumed, and drawing
 * skips children outside the screen width.
 */
package com.prirofen.lib.scroll;

import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.resource.Sound;

public class TuziSectionView extends com.badlogic.gdx.a.a.Group implements Runnable{
	/**
	 * Bit masks tested against interceptKeys in keyDown, one per D-pad direction; a set bit makes
	 * that key consumed with no other effect.
	 */
	private static int keyFlagLeft = 0x000010;
	private static int keyFlagRight = 0x000002;
	private static int keyFlagDown = 0x000004;
	private static int keyFlagUp = 0x000008;
	float width;
	float height;
	float leadingSpaceX = 0;
	float leadingSpaceY = 0;
	float trailingSpaceX = 0;
	float trailingSpaceY = 0;
	//相当于ONSCROLL 的offset
	float scrollX = 0;
	float scrollY = 0;
	/**
	 * 竖向和横向的开关
	 * */
	boolean mHorizontal = true;
	/**
	 * Index of the selected section; selectSection changes it and getCurrentChild reads the child
	 * at that index.
	 */
	int currentIndex = 0;
	SectionChangeListener sectionListener;
	/**
	 * Seconds of move animation per pixel of scroll, so a 1000 pixel scroll lasts 0.53 seconds.
	 */
	final float scrollFactor = .00053f;
	/**
	 * Last actor found by moveFocus, which passes it to computeOverflowOffset.
	 */
	Actor nextFocus = null;
	/**
	 * beginScroll adds one for each move animation started, and run subtracts one when it ends.
	 */
	int scrollCount = 0;

	/**
	 * Target y scale for the section being left and in resetChild; baseScale is the target for the
	 * section being entered.
	 */
	private float focusScale = 1.f;
	final float baseScale = 1.f;

	public TuziSectionView(BasePage2 page) {
		super(page);
	}
	/**
	 * 拦截按键的标志位
	 * */
	private int interceptKeys = 0;

	/**
	 * The outgoing and incoming sections captured by selectSection for applyFocusAnimation.
	 */
	Actor previousItem;
	Actor nextItem = null;
	@Override
	public boolean keyDown(int keyCode) {
		Logger.v("TuziSectionView", "on Key mInterceptKey is " + interceptKeys
				+ " & right is " + (interceptKeys & keyFlagRight));
        Logger.v("primary", "SectionView onkey");
		// hasChildren is true while actions are queued on this group, such as a running scroll;
		// then every key is consumed without moving focus.
		if (!hasChildren()) {
			boolean x = false;
			// 19: 上, 20: 下, 21: 左, 22: 右
			switch (keyCode) {
			
			case KeyEvent.KEYCODE_DPAD_UP:
				if (((interceptKeys & keyFlagUp) != 0))
					return true;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (((interceptKeys & keyFlagDown) != 0))
					return true;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (((interceptKeys & keyFlagLeft) != 0))
					return true;
					// Left searches leftward; when focus leaves the section or nothing is found,
					// the previous section is selected.
					x = moveFocus(false);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (((interceptKeys & keyFlagRight) != 0)){
					Logger.i("demo89", "拦截右键");
					return true;
				}
					x = moveFocus(true);
				break;
			default:
				break;
			}
			// Keys that are not handled, including up, down and any edge where moveFocus returns
			// false, go to the base group.
			if (!x) {
				return super.keyDown(keyCode);
			}
		}

		return true;
	}

	/**
	 * Horizontal only. Returns how far to scroll so that nextFocus lies between originX and
	 * originX + width, padded by trailingSpaceX, or 0 when it already fits or in vertical mode.
	 * Example: origin 0, width 1000, trailingSpaceX 20 and an actor at 950 with width 100 give an
	 * overflow of 50 and an offset of -70, which moves the content left.
	 */
	private float computeOverflowOffset(Actor nextFocus, boolean isLeftOverFlow){
		float offset = 0;
		
		if (mHorizontal) {
			if (isLeftOverFlow) { //往左走
				float x = nextFocus.getAbsoluteX();
				float moveOutLength = getOriginX() - x;
				Logger.v("TuziSectionView", "超出距离为:"
						+ moveOutLength+" realX is "+x +" getOriginX() is "+getOriginX());
				if (moveOutLength > 0) {
					offset = trailingSpaceX + moveOutLength;
				}
			} else { //往右边走
				float x = nextFocus.getAbsoluteX();
				float moveOutLength = (x + nextFocus.getWidth())
						- getRightEdge();
				Logger.v("TuziSectionView", "超出距离为:"
						+ moveOutLength+" realX is "+x +" actor Width  is "+nextFocus.getWidth());
				if (moveOutLength > 0) {
					offset = -(trailingSpaceX + moveOutLength);
				}
			}
			
		}
		return offset;
	}

	/**
	 * Extent of one section along the scroll axis, including the leading gap; layoutChildren and
	 * computeLayoutX both step by this, so their positions agree.
	 */
	protected float getChildWidth(Actor child) {
		if (mHorizontal) {
			return child.getWidth() + leadingSpaceX;
		} else {
			return child.getHeight() + leadingSpaceY;
		}
	}

	protected void scrollBy(float offsetX,float offsetY){
		// scrollX and scrollY accumulate the target position; only x is animated, and only in
		// horizontal mode with a nonzero offset, so otherwise scrollCount stays unchanged.
		scrollX +=offsetX;
		scrollY +=offsetY;
		
		if (mHorizontal) {
			if (offsetX != 0.0f){
				beginScroll();
				float duration = Math.abs(offsetX * scrollFactor);
				animateTo(scrollX, getY(), duration);
				applyFocusAnimation(duration);
			}
		}
	}
	
	private void applyFocusAnimation(float duration){
		// previousItem goes to y scale focusScale and nextItem to baseScale, both to full alpha,
		// over the same duration as the move.
		if (previousItem != null){
			previousItem.e(previousItem.getWidth() / 2, previousItem.getHeight() / 2);
			com.badlogic.gdx.a.a.a.ScaleToAction scaleAction = com.badlogic.gdx.a.a.a.Actions.scaleTo(1f, focusScale, duration);
			com.badlogic.gdx.a.a.a.AlphaAction alphaAction = com.badlogic.gdx.a.a.a.Actions.alpha(1.0f, duration);
			previousItem.addAction(scaleAction);
			previousItem.addAction(alphaAction);
		}

		if (nextItem != null){
			nextItem.e(nextItem.getWidth() / 2, nextItem.getHeight() / 2);
		    com.badlogic.gdx.a.a.a.ScaleToAction scaleAction = com.badlogic.gdx.a.a.a.Actions.scaleTo(1f, baseScale, duration);
		    com.badlogic.gdx.a.a.a.AlphaAction alphaAction = com.badlogic.gdx.a.a.a.Actions.alpha(1.0f, duration);
		    nextItem.addAction(scaleAction);
			nextItem.addAction(alphaAction);
		}	
	}
	
	public void animateTo(float x, float y, float duration) {
		
		Logger.d("TuziSectionView", "移动至 x坐标 :" + x + " y坐标 : "
				+ y);
		// pow4Out starts fast and eases into the target; the sequence ends with run(this), which
		// balances the beginScroll done before the move.
		com.badlogic.gdx.a.a.a.MoveToAction move = com.badlogic.gdx.a.a.a.Actions.moveTo(x, y, duration);
		move.setInterpolation(Interpolation.pow4Out);
		// 位移结束后执行 run()，结束滚动计数
		addAction(com.badlogic.gdx.a.a.a.Actions.sequence(move, com.badlogic.gdx.a.a.a.Actions.run(this)));
	}

	@Override
	public boolean touchDragged(int direction, int fromX, int fromY, int toX, int toY) {
		boolean handled;
		// Dragging left selects the next section and dragging right the previous one; other
		// directions, or a selection that does not change, go to the base group.
		if (direction == FocusFinder.FOCUS_LEFT) {
			Log.i("TuziSectionView", "notifyTouchDragged left");
			handled = moveToNextSection(false);
		} else if (direction == FocusFinder.FOCUS_RIGHT) {
			Log.i("TuziSectionView", "notifyTouchDragged right");
			handled = moveToNextSection(true);
		} else {
			handled = false;
		}
		return !handled ? super.touchDragged(direction, fromX, fromY, toX, toY) : true;
	}

	@Override
	public void a_(float x, float y) {
		super.a_(x, y);
	}

	private float getLayoutStartX() {
		if (mHorizontal) {
			return leadingSpaceX + trailingSpaceX;
		} else {
			return leadingSpaceY + trailingSpaceY;
		}
	}

	private boolean hasChildren() {
		return getActions().size > 0;
	}

	private void cancelAnimation() {
	}

	protected synchronized boolean selectSection(int index) {
		boolean b = false;
		// Selecting the current index changes nothing and returns false; at either end clampIndex
		// gives back the same index, so moveToNextSection reports the move as not handled.
		if(currentIndex == index){
			b = false;
			Logger.e("TuziSectionView", "当前显示的正是此section");
		}else{
			if(currentIndex > index){
			}
			// The outgoing child is read before currentIndex changes and the incoming one after
			// it.
			previousItem = getCurrentChild();
			currentIndex = index;
			nextItem = getCurrentChild();
			cancelAnimation();
			if (sectionListener != null) {
				sectionListener.onSectionChanged(index);
			}
			if (mHorizontal){
				float layoutX = computeLayoutX(index);
				
				// Scrolling by -(scrollX + layoutX) leaves scrollX at -layoutX whatever the
				// previous offset was. Example: sections 800 wide with leadingSpaceX 40 and index
				// 2 give layoutX 1680; from scrollX -840 the step is -840, ending at -1680.
				float scrollLength = scrollX + layoutX;
				float scrollByX = -scrollLength;
				scrollBy(scrollByX, 0);
				Logger.d("TuziSectionView",
						"计算得的layoutX x 是：" + layoutX
						+" scroll Length is "+scrollLength+" scrollByX is "+scrollByX);
			}
			// True is returned in vertical mode too, though no scroll happens there.
			b = true;
		}

		return b;
	}

	private int getChildCount() {
		return getChildren().size ;
	}

	private Actor getChild(int index) {
		return getChildren().get(index);
	}
	
	private Actor getFocusedActor(){
		ActorHost h = getFocusContainer();
		return h == null ? null : h.getActor();
	}

	/**
	 * Clamps into 0 to getSectionCount()-1, so a step past either end lands back on the end
	 * section.
	 */
	private int clampIndex(int sectionIndex) {
		if (sectionIndex < 0) {
			sectionIndex = 0;
		} else if (sectionIndex >= getSectionCount()) {
			sectionIndex = getSectionCount() - 1;
		}
		return sectionIndex;
	}

	public int getSectionCount(){
		return getChildCount();
	}

	/**
	 * Sum of getChildWidth for the sections before sectionIndex; the start offset is added and
	 * then removed, so the result is relative to the first section.
	 */
	private float computeLayoutX(int sectionIndex) {
		float layoutX = getLayoutStartX();
		for (int i = 0; i < sectionIndex; ++i) {
			layoutX += getChildWidth(getChild(i));
			Logger.i("TuziSectionView", "layoutX is "+layoutX);
		}
		return layoutX - getLayoutStartX();
	}

	private float getRightEdge() {
		// Uses the width field kept by the c_ override, not getWidth().
		return getOriginX() + width;
	}

	private boolean moveFocus(boolean towards){
		boolean handled = true;
		// 3: 左, 4: 右
		int direction = towards ? FocusFinder.FOCUS_RIGHT : FocusFinder.FOCUS_LEFT;
		// The search starts at the actor held by the focus container, or at null when there is
		// none.
		nextFocus = FocusFinder.findNextFocus(getFocusedActor(), direction, this);
		
		if (nextFocus != null) {
			// The section changes when currentIndex is out of range or the new focus lies outside
			// the current section; that case plays the slide sound, any other the move sound.
			boolean changePage = 
					(!(currentIndex < getChildCount() && currentIndex >= 0))
					||  (!nextFocus.isDescendantOf(getCurrentChild()));
			Logger.i("TuziSectionView","on key next Focus is "+nextFocus+" x is "+nextFocus.getAbsoluteX() +" y is "+nextFocus.getAbsoluteY()+" change page is "+changePage);
			if (!changePage){
				Sound.movePlay();
			}else{
				Sound.slidPlay();
			}
			nextFocus.F();
			// Crossing into another section selects the neighbour, currentIndex+1 for right and
			// currentIndex-1 for left; staying inside only scrolls by the overflow offset.
			if (changePage){
				moveToNextSection(!towards);
			}else{
				float offset = computeOverflowOffset(nextFocus, !towards);
				scrollBy(offset, 0);
			}
		}else{
			// With no focusable actor in that direction, the neighbouring section is tried; false
			// at the ends lets keyDown pass the key on.
			handled = moveToNextSection(!towards);
		}
		return handled;
	}
	
	private boolean moveToNextSection(boolean isUp){
		// isUp true steps back one index; false steps forward.
		int section = isUp ? currentIndex - 1 : currentIndex + 1;
		return selectSection(clampIndex(section));
	}

	public Actor getCurrentChild() {
		return getChild(currentIndex);
	}

	@Override
	public void c_(float width, float height) {
		// The two sizes are kept in width and height, which getRightEdge and the layout log read.
		super.c_(width, height);
		this.width = width;
		this.height =height;
	}

	public void reset() {
		cancelAnimation();
		layoutChildren();
		if(getChildCount() > 0 && getChild(0)!=null){
			getChild(0).setScaleUniform(1.0f);
			getChild(0).setColor(0, 0, 0, 1);
			getChild(0).F();
		}
	}

	public void layoutChildren() {
		Logger.i("TuziSectionView", "widgetAreaBounds x is " + getOriginX()
				+ " y is " + getOriginY() + " width is " + width + " mHeight is "
				+ height);
		// Horizontal: children sit left to right from getLayoutStartX, each advanced by
		// getChildWidth. Example: start 60, widths 800 and leadingSpaceX 40 place them at 60, 900
		// and 1740.
		if (isHorizontal()) {
			float x = getLayoutStartX();
			for (int i = 0; i < getChildCount(); ++i) {
				Actor child = getChild(i);
				child.e(getWidth() / 2, getHeight() / 2);
				child.a_(x, 0);
				Logger.v("TuziSectionView", "layoutChild x is " + x
						+ " child Width is " + child.getWidth());
				x += getChildWidth(child);
			}
		} else {
			// Vertical: children stack downward from the same start, with y decreasing by each
			// height plus leadingSpaceY.
			float y = getLayoutStartX();
			for (int i = 0; i < getChildCount(); ++i) {
				Actor child = getChild(i);
				child.a_(0, y);
				Logger.v("TuziSectionView", "layoutChild x is " + y);
				y -= getChildWidth(child);
			}
		}
	}

	protected boolean isHorizontal() {
		return mHorizontal;
	}

	public void resetChild(Actor child) {
		child.setColor(0, 0, 0, 1);
		child.setScaleY(focusScale);
		c(child);
	}

	protected void beginScroll(){
		scrollCount++;
	}
	
	protected void endScroll(){
		scrollCount--;
	}
	
	
	public void setLeadingSpaceX(float space){
		this.leadingSpaceX = space;
	}
	
	public void setTrailingSpaceX(float space){
		this.trailingSpaceX = space;
	}

	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		float alpha = parentAlpha * this.getColor().a;
		SnapshotArray<Actor> children = this.getChildren();
		Actor[] a = children.begin();
		int len = children.size;
		for (int i = 0; i < len; i++) {
			Actor child = a[i];
			if (child.isVisible()) {
				float x = child.getX();
				float y = child.getY();
				float posX = child.getAbsoluteX();
				// 只绘制在屏幕范围内的子视图
				if (posX + child.getWidth() > 0 && posX < ScreenUtil.getScreenWidth()) {
					child.draw(batch, alpha);
					// The focus texture is centered over each drawn child at focusDrawY above its
					// y, and only when focusDrawY is nonzero and a texture is set.
					if (focusDrawY != 0 && focusTexture != null) {
						float offsetX = (child.getWidth() - focusTexture.getRegionWidth()) * 0.5F;
						batch.draw(focusTexture, offsetX+x, focusDrawY + y);
					}
				}
			}
		}
		// The batched draws are flushed before end releases the snapshot.
		batch.flush();
		children.end();
		
	}
	
	TextureRegion focusTexture = null;
	float focusOffset = 0.f;
	private float focusDrawY = 0;

	@Override
	public void run() {
		Logger.e("TuziSectionView", "滚动结束！scrollCount is "+scrollCount);
		endScroll();
	}
}
