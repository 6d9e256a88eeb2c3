/*
 * A horizontally scrolling row of actors on a page. c places each added actor one itemSpacing
 * after the previous item and registers this view as its listener, so focus changes update
 * selectedItem and clicks reach itemClickListener with the item's index. keyDown asks FocusFinder
 * for the neighbour of selectedItem, and adjustScroll turns that into a shift that scrollBy
 * animates across every item. touchDragged pages by a fixed width instead. The animating flag is
 * set by scrollBy and cleared by the end tasks, and while it is set drags, b and left/right keys
 * are swallowed.
 */
package com.prirofen.lib.scroll;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;

import java.util.LinkedList;

public class HorizontalListView2 extends Group implements ActorSelectListener,
		ActorStateListener {

	/**
	 * Kept in insertion order; positions reported to listeners come from indexOf here, so an actor
	 * not in the list reports -1.
	 */
	private LinkedList<Actor> items=new LinkedList<Actor>();
	private int currentIndex;
	private Actor selectedItem;
	private Actor focusedItem;

	/**
	 * setLeftBound copies this value into scrollOffset, so the same margin is kept at both edges.
	 */
	private float leftBound=0;
	private float scrollOffset=0;
	private float topY=0;
	private float itemSpacing=1;
	private int pendingKeyCount=0;
	/**
	 * Running count of drag pages: leftward drags decrement it and rightward ones increment it,
	 * and it is handed to edgeListener as step.
	 */
	private int edgeStepCount=0;
	/**
	 * Package-visible so ItemAnimEndTask and ItemAnimEndTaskB can clear it when a move ends.
	 */
	boolean animating=false;
	private OnItemClickListener itemClickListener;
	private OnItemSelectListener itemSelectListener;
	private OnEdgeListener edgeListener;

	public HorizontalListView2(BasePage2 parentPage) {
		super(parentPage);
	}
	
	/**
	 * Needs focusedItem and selectedItem to be non-null. Their getAbsoluteX() values decide which branch
	 * runs.
	 */
	private void adjustScroll() {
		float deltaX=0;
		// selectedItem still holds the item focused before the key, so comparing x tells the
		// direction; equal x falls to the left branch.
		if(focusedItem.getAbsoluteX()>selectedItem.getAbsoluteX()){//往右走
			// Example: getWidth() 1280 and scrollOffset 40 give a threshold of 1239.
			if(focusedItem.getAbsoluteX()+focusedItem.getWidth()>getWidth()-scrollOffset-1){
				// 需要移动
				Actor rightmostItem=findRightmostItem();
				// Example with getWidth() 1280, scrollOffset 40 and a 200-wide rightmost item at
				// 1400: lastAbsolutePos is 1040, deltaX is -360, and that item's right edge ends
				// at 1240.
				if(rightmostItem.getAbsoluteX()+rightmostItem.getWidth()-focusedItem.getAbsoluteX()<getWidth()-scrollOffset){
					// focus的item离最右侧不足一屏, 直接滚动到底部
					float lastAbsolutePos=getWidth() - scrollOffset - rightmostItem.getWidth();
					deltaX=-(rightmostItem.getAbsoluteX()-lastAbsolutePos);
				}else{
					// focus到刚好出现1屏
					deltaX=scrollOffset-focusedItem.getAbsoluteX();
				}
			}
		} else {// 往左走
			// The +1 lets an item sitting less than one unit left of leftBound stay without a
			// scroll.
			if(focusedItem.getAbsoluteX()+1<leftBound){
				// 需要移动
				Actor leftmostItem=findLeftmostItem();
				// Example with leftBound 40 and getWidth() 1280: leftmost at -300 and focused at
				// -100 differ by 200, under 1240, so deltaX is 340 and the leftmost item lands on
				// 40.
				if(focusedItem.getAbsoluteX()-leftmostItem.getAbsoluteX()<getWidth()-leftBound){
					// focus的item离最左侧不足一屏, 直接滚动到最左侧
					deltaX=leftBound-leftmostItem.getAbsoluteX();
				}else{
					// focus到刚好出现1屏
					deltaX=getWidth() - leftBound - focusedItem.getAbsoluteX() - focusedItem.getWidth();
				}
			}
		}
		if(deltaX!=0){
			scrollBy(deltaX);
		}
	}

	/**
	 * Picks the item with the greatest right edge, keeping the earlier one on ties; an empty list
	 * makes getFirst throw, and the catch turns that into null.
	 */
	private Actor findRightmostItem(){
		try{
			Actor rightmostItem=items.getFirst();
			for (int i = 0; i < items.size(); i++) {
				if(rightmostItem.getAbsoluteX()+rightmostItem.getWidth()<items.get(i).getAbsoluteX()+items.get(i).getWidth()){
					rightmostItem=items.get(i);
				}
			}
			
			return rightmostItem;
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Picks the item with the smallest absolute x; on an empty list this also returns null.
	 */
	private Actor findLeftmostItem(){
		try{
			Actor leftmostItem=items.getFirst();
			for (int i = 0; i < items.size(); i++) {
				if(leftmostItem.getAbsoluteX()>items.get(i).getAbsoluteX()){
					leftmostItem=items.get(i);
				}
			}
			return leftmostItem;
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Each item gets the same 0.5 second pow4Out move followed by an end task; animating is only
	 * set inside the loop, so an empty list leaves it as it was.
	 */
	private void scrollBy(final float deltaX) {
		for (int i = 0; i < items.size(); i++) {
			animating=true;
			// The int cast drops the fraction, so the end task uses the truncated start; x 40.7
			// with deltaX -360 passes -320.
			int oldX=(int) items.get(i).getX();
			final int oldY=(int) items.get(i).getY();
			final Actor item=items.get(i);
			if(i==items.size()-1){
				com.badlogic.gdx.a.a.a.MoveByAction moveAction=Actions.moveBy(deltaX, 0, 0.5f);
				moveAction.setInterpolation(Interpolation.pow4Out);
				items.get(i).addAction(Actions.sequence(moveAction, Actions.run(new ItemAnimEndTask(this, item, oldX, deltaX, oldY))));
			} else {
				com.badlogic.gdx.a.a.a.MoveByAction moveAction=Actions.moveBy(deltaX, 0, 0.5f);
				moveAction.setInterpolation(Interpolation.pow4Out);
				items.get(i).addAction(Actions.sequence(moveAction, Actions.run(new ItemAnimEndTaskB(this, item, oldX, deltaX, oldY))));
			}
		}
	}

	public void setOnItemSelectListener(OnItemSelectListener selectListener) {
		this.itemSelectListener = selectListener;
	}

	public void setOnItemClickListener(OnItemClickListener clickListener) {
		this.itemClickListener = clickListener;
	}

	/**
	 * Only the left and right directions page. Every call returns true, so nothing is passed on to super.
	 */
	@Override
	public boolean touchDragged(int direction, final int startX, final int startY, final int endX, final int endY) {
		if (animating) {
			return true;
		} else {
			Actor firstItem=null;
			switch (direction) {
			case FocusFinder.FOCUS_LEFT:

				firstItem=findRightmostItem();
				if(firstItem!=null){
					float rightX=firstItem.getAbsoluteX()+firstItem.getWidth();
					// The page width is fixed at 1280 and does not follow getWidth(); with
					// scrollOffset 40 a page moves items by -1200.
					if (rightX > 1280f) {// 最右侧的item超出1280的屏幕宽度时翻一页
						scrollBy(-(1280f - scrollOffset * 2));
						if(edgeListener!=null){
							edgeStepCount--;
							// While paging, isLastPage is false and the updated count is sent;
							// with nothing further it sends true and step 0.
							edgeListener.onEdgeEvent(3,2,false,edgeStepCount);
						}
					}else{
						if(edgeListener!=null){
							edgeListener.onEdgeEvent(3,2,true, 0);
						}
					}
				}
				break;
			case FocusFinder.FOCUS_RIGHT:
				firstItem=findLeftmostItem();
				if(firstItem!=null){
					float leftX=firstItem.getAbsoluteX();
					// A rightward drag pages only while the leftmost item starts before 0.
					if (leftX <0) {// 最左侧的item在屏幕左边之外时翻一页
						scrollBy(1280f - leftBound * 2);
						if(edgeListener!=null){
							edgeStepCount++;
							edgeListener.onEdgeEvent(4,2,false, edgeStepCount);
						}
					}else{
						if(edgeListener!=null){
							edgeListener.onEdgeEvent(4,2,true, 0);
						}
					}
				}

				break;
			default:
				break;
			}
			return true;
		}
	}

	@Override
	public void onActorSelected(Actor actor) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(actor, items.indexOf(actor), this);
		}
	}

	@Override
	public void onActorStateChanged(final Actor actor, boolean focus) {
		if (focus) {
			// currentIndex and selectedItem change only on focus gain, and keyDown uses
			// selectedItem as the starting point.
			currentIndex = items.indexOf(actor);
			if (itemSelectListener != null) {
				itemSelectListener.onItemSelected(actor,
						items.indexOf(actor), items.size());
			}
			selectedItem = actor;
		}
	}

	@Override
	public boolean b(int x, Actor actor) {
		if (animating) {
			return true;
		}
		return super.b(x, actor);
	}

	/**
	 * Registers this as select and state listener, then places the actor after the last item.
	 * Example: last item at getAbsoluteX() 100 with getWidth() 200 and spacing 1 gives 301.
	 */
	@Override
	public void c(Actor actor) {
		super.c(actor);
		actor.setEventListener((ActorSelectListener) this);
		actor.setFocusListener((ActorStateListener) this);
		// Each new actor is sent behind the earlier ones.
		actor.toBack();
		if (items.isEmpty()) {
			actor.a_(leftBound, topY);
		} else {
			Actor lastItem = items.getLast();
			float tmpX=lastItem.getAbsoluteX();
			// Uses the last item's absolute x, so the new item is placed after wherever the row
			// has scrolled to.
			actor.a_(lastItem.getWidth() + tmpX + itemSpacing, topY);
		}
		items.add(actor);
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		if(edgeListener!=null){
			// Every key is reported with reason 1 before the animating check, so swallowed keys
			// are reported too.
			edgeListener.onEdgeEvent(keyCode, 1, false,0);
		}
		if (animating && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			return true;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// With no neighbour focusedItem becomes null and no scroll is worked out.
			focusedItem = FocusFinder.findNextFocus(selectedItem, FocusFinder.FOCUS_LEFT, this);
			if (focusedItem != null) {
				adjustScroll();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			focusedItem = FocusFinder.findNextFocus(selectedItem, FocusFinder.FOCUS_RIGHT, this);
			if (focusedItem != null) {
				adjustScroll();
			}
			break;
		default:
			break;
		}
		// super.keyDown still runs for every key that was not swallowed above.
		return super.keyDown(keyCode);
	}

	@Override
	public void c_(float width, float height) {
		super.c_(width, height);
		// The culling rectangle starts at the origin and matches the new size.
		setCullingArea(new Rectangle(0, 0, width, height));
	}

	public void setItemSpacing(float itemSpacing) {
		this.itemSpacing = itemSpacing;
	}

	public void setLeftBound(float leftBound) {
		this.leftBound = leftBound;
		this.scrollOffset = leftBound;
	}
}
