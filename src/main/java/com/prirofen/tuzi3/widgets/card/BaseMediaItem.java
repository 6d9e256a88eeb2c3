/*
 * Base for the card widgets: it owns a title group, two clipped groups for caption and info, and a
 * three-piece shadow of head, body and end images. Subclasses size the groups, then call
 * layoutTitle and setupImages in that order, then add actors through the add*Actor methods.
 * animateSelection moves the title and shadow head by +titleBottom and the end by -titleBottom,
 * stretches the body and brings the info group down, or plays the reverse; onSwipeEnd cancels
 * those actions and restores the positions stored at setup.
 */
package com.prirofen.tuzi3.widgets.card;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;

public class BaseMediaItem extends com.badlogic.gdx.a.a.Group implements ImageLoadListener,
		SwipeListener {

	/**
	 * Null until setupImages runs; animateSelection and onSwipeEnd test them for null before use.
	 */
	private com.badlogic.gdx.a.a.b.Image headImage;
	private com.badlogic.gdx.a.a.b.Image bodyImage;
	private com.badlogic.gdx.a.a.b.Image endImage;
	
	private float bodyWidth;
	private float bodyHeight;
	private float headHeight;
	private float shadowOffset;
	/**
	 * Rest positions read back at the end of setupImages; onSwipeEnd returns the pieces to them
	 * and animateSelection uses them as start or end points. headX doubles as the x of the end and
	 * body pieces.
	 */
	private float headX;
	private float headY;
	private float endY;
	private float bodyY;
	/**
	 * y of titleGroup once layoutTitle has centred it, and 0 before that; every animation offset
	 * is a multiple of it. For ActorItem it is (205 - 165) / 2 = 20, if getHeight() returns the
	 * sizes set.
	 */
	private float titleBottom;
	
	public com.badlogic.gdx.a.a.Group titleGroup;
	public ClipGroup captionGroup;
	public ClipGroup infoGroup;
	

	public BaseMediaItem(BasePage2 page) {
		super(page);
		setFocusable(true);
		
		titleGroup= new com.badlogic.gdx.a.a.Group(getResources());
		captionGroup = new ClipGroup(getResources());
		infoGroup = new ClipGroup(getResources());
	}
	
	/**
	 * All three pieces get the same first coordinate, getWidth()/2 - bodyWidth/2, so only headX is stored
	 * and it is reused for end and body. This must run before setImageResources, which
	 * dereferences all three images.
	 */
	public void setupImages(float headHeight, float bodyWidth, float shadowOffset, float bodyHeight,int headImageResId,int bodyImageResId,int endImageResId){
		// Reads titleBottom, which stays 0 until layoutTitle runs, so layoutTitle has to come
		// first.
		this.bodyWidth  = bodyWidth;
		this.shadowOffset = shadowOffset;
		this.bodyHeight=bodyHeight;
		this.headHeight = headHeight;
		headImage =ViewFactory.createResourceActor(getResources(), headImageResId);
		bodyImage =ViewFactory.createResourceActor(getResources(), bodyImageResId);
		endImage =ViewFactory.createResourceActor(getResources(), endImageResId);
		endImage.c_(bodyWidth, headHeight);
		headImage.c_(bodyWidth, headHeight);
		bodyImage.c_(bodyWidth, bodyHeight);
		// The two shadowOffset/2 terms cancel, so this value depends only on getHeight() and bodyHeight.
		bodyImage.a_( getWidth() / 2 - bodyWidth / 2, getHeight() / 2 - shadowOffset / 2+shadowOffset/2-bodyHeight/2);
		bodyImage.e(bodyImage.getWidth()/2, bodyImage.getHeight()/2);
		// For ActorItem (height 205, shadowOffset 262, titleBottom 20) the end lands at 102.5 -
		// 131 + 20 = -8.5 and the body at 102.5 - 47 = 55.5, right where the 64-high end stops;
		// the head lands at 149.5, right where the 94-high body stops.
		endImage.a_( getWidth() / 2 - bodyWidth / 2, getHeight() / 2 - shadowOffset / 2 +titleBottom);
		// The head sits above the end piece by endImage.getHeight() + bodyHeight, leaving the gap that the
		// body spans.
		headImage.a_( getWidth() / 2 - bodyWidth / 2, getHeight() / 2 - shadowOffset / 2 +endImage.getHeight()+titleBottom+bodyHeight);
		// These snapshots are the only record of the rest layout; moving a piece later without
		// updating them makes the next swipe end pull it back.
		headX = headImage.getX();
		headY = headImage.getY();
		endY = endImage.getY();
		bodyY = bodyImage.getY();
		c(headImage);
		c(bodyImage);
		c(endImage);
	}
	
	/**
	 * Swaps resource ids only; sizes and positions from setupImages stay as they are.
	 */
	public void setImageResources(int headImageResId,int bodyImageResId,int endImageResId){
		headImage.setResourceId(headImageResId);
		endImage.setResourceId(endImageResId);
		bodyImage.setResourceId(bodyImageResId);
	}
	

	@Override
	public void onSwipe(boolean isCurrentRow) {
		Logger.debug("mediaItem", toString() + " " + isCurrentRow);
		animateSelection(isCurrentRow);
	}


	/**
	 * titleBottom is read after the title group is centred, so a later size change to titleGroup
	 * does not update it. The caption is placed directly below, at titleBottom minus the caption's
	 * getHeight().
	 */
	public void layoutTitle() {
		titleGroup.a_(0,(getHeight() -  titleGroup.getHeight()) / 2);
		c(titleGroup);
		
		titleBottom = titleGroup.getY();
		
		captionGroup.a_(0,titleBottom-captionGroup.getHeight()); 
		c(captionGroup);
		
		// The info group starts at titleBottom, the same rest position onSwipeEnd returns it to.
		infoGroup.a_(0, titleGroup.getY());
		infoGroup.a_(false);
		c(infoGroup);
	}

	/**
	 * Actions are cleared before the reset, since a moveTo still running would otherwise carry the
	 * piece off again. The body's size is set back and scaleTo(1, 1) undoes the stretch from
	 * animateSelection.
	 */
	@Override
	public void onSwipeEnd() {
		Logger.debug("mediaItem", toString() + " doRecycle");
		titleGroup.clearActions();
		infoGroup.clearActions();
		titleGroup.a_(0,titleBottom);
		infoGroup.a_(0, titleBottom);
		infoGroup.a_(false);
		captionGroup.a_(true);
		if(headImage!=null){
			headImage.clearActions();
			endImage.clearActions();
			bodyImage.clearActions();
			headImage.a_(headX, headY);
			endImage.a_(headX, endY);
			bodyImage.a_(headX, bodyY);
			bodyImage.c_(bodyWidth, bodyHeight);
			bodyImage.addAction(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1));
		}
	}

	/**
	 * With a parent that is not an AbsListView2, focus changes play the selection animation here;
	 * inside one, it plays only through onSwipe or a direct call.
	 */
	@Override
	public void c(boolean focused) {
		super.c(focused);
		if (!(getParent() instanceof AbsListView2)) {
			animateSelection(focused);
		}
	}

	/**
	 * 添加媒体簡介
	 * 
	 * @param actor
	 */
	protected void addInfoActor(com.badlogic.gdx.a.a.Actor actor) {
		infoGroup.c(actor);
	}

	/**
	 * 添加媒体標題
	 * 
	 * @param actor
	 */
	protected void addTitleActor(com.badlogic.gdx.a.a.Actor actor) {
		titleGroup.c(actor);
	}
	
	/**
	 * Each branch first jumps every piece to its start state and then animates for 0.2 s, so a
	 * second call during a move starts over from that state. With titleBottom 20 and bodyHeight
	 * 94, selecting moves the title from 20 to 40, the head up 20, the end down 20 and the info
	 * group from 20 to 0, and scales the body to (94 + 40) / 94 ≈ 1.43, a height of 134 that
	 * covers the 40 gained.
	 */
	public synchronized void animateSelection(boolean isCurrentRow) {
			if (isCurrentRow) {
				infoGroup.a_(isCurrentRow);
				captionGroup.a_(!isCurrentRow);
				titleGroup.clearActions();
				titleGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(0, titleBottom), com.badlogic.gdx.a.a.a.Actions.moveTo(0, titleBottom*2, 0.2f)));
				if(headImage!=null){
					headImage.clearActions();
					headImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(headX, headY), com.badlogic.gdx.a.a.a.Actions.moveTo(headX, headY+titleBottom, 0.2f)));
				}
				infoGroup.clearActions();
				infoGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveTo(0, titleBottom), com.badlogic.gdx.a.a.a.Actions.alpha(1)),
						com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveTo(0, 0,0.2f), com.badlogic.gdx.a.a.a.Actions.alpha(1,0.2f))));
				if(endImage!=null){
					endImage.clearActions();
					endImage.addAction( com.badlogic.gdx.a.a.a.Actions.moveTo(headX, endY-titleBottom,0.2f));
					endImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(headX, endY), com.badlogic.gdx.a.a.a.Actions.moveTo(headX, endY-titleBottom, 0.2f)));
				}
				if(bodyImage!=null){
					bodyImage.clearActions();
					bodyImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1), com.badlogic.gdx.a.a.a.Actions.scaleTo(1, (bodyHeight+titleBottom+titleBottom)/bodyHeight, 0.2f)));
				}
			} else {
				
				// Deselect runs the same moves backwards: title 40 to 20, info 0 to 20, head and
				// end back to their rest y, body scale back to 1.
				titleGroup.clearActions();
				titleGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(0, titleBottom * 2), com.badlogic.gdx.a.a.a.Actions.moveTo(0, titleBottom, 0.2f)));
				infoGroup.a_(isCurrentRow);
				captionGroup.a_(!isCurrentRow);
				infoGroup.clearActions();
				infoGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveTo(0, 0), com.badlogic.gdx.a.a.a.Actions.alpha(1)),
						com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveTo(0, titleBottom,0.2f), com.badlogic.gdx.a.a.a.Actions.alpha(1, 0.2f))));
				if(headImage!=null){
					headImage.a_(headX, headY+titleBottom);
					headImage.clearActions();
					headImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(headX, headY+titleBottom), com.badlogic.gdx.a.a.a.Actions.moveTo(headX, headY, 0.2f)));
				}
				if(endImage!=null){
					endImage.clearActions();
					endImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(headX, endY-titleBottom),com.badlogic.gdx.a.a.a.Actions.moveTo(headX, endY, 0.2f)));
				}
				if(bodyImage!=null){
					bodyImage.a_(headX, bodyY);
					bodyImage.clearActions();
					bodyImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, (bodyHeight+titleBottom+titleBottom)/bodyHeight), com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f)));
					bodyImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, (bodyHeight+titleBottom+titleBottom)/bodyHeight),com.badlogic.gdx.a.a.a.Actions.moveTo(headX, bodyY)),
							com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1,0.2f),com.badlogic.gdx.a.a.a.Actions.moveTo(headX, bodyY, 0.2f))));
				}
			}
	}

	/**
	 * 添加媒体名称
	 * 
	 * @param actor
	 */
	protected void addCaptionActor(com.badlogic.gdx.a.a.Actor actor) {
		captionGroup.c(actor);
	}

	/**
	 * The clip rectangle reaches 2 units left of the origin; for ActorItem's 166 × 71 it is (-2,
	 * 0, 168, 71).
	 */
	protected void setInfoSize(float width, float height) {
		infoGroup.c_(width, height);
		infoGroup.setClipBounds(new Rectangle(-2, 0, width + 2, height));
	}

	protected void setTitleSize(float width, float height) {
		titleGroup.c_(width, height);
	}

	protected void setCaptionSize(float width, float height) {
		captionGroup.c_(width, height);
		captionGroup.setClipBounds(new Rectangle(0, 0, width, height));
	

	}


	/**
	 * Re-sets the card's drawables and model when its page comes back; nothing by default.
	 */
	public void onAttached() {
	}

	/**
	 * onAttached runs after super.P(), so subclasses that bind in P() before calling super have
	 * their data in place by then.
	 */
	@Override
	public void P() {
		super.P();
		onAttached();
	}

	/**
	 * Clears the card before an adapter binds it again; nothing by default.
	 */
	public void reset() {
	}

	// other names callers use

	public void b_() {
		// b_, resetState and resetContent all forward to reset, so a subclass overrides reset
		// alone.
		reset();
	}

	public void resetState() {
		reset();
	}

	public void resetContent() {
		reset();
	}

	/**
	 * The texture is released only when the resources are already released, and the null checks
	 * make a null texture a no-op. Subclasses call this first and then decide whether to show the
	 * texture.
	 */
	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object data) {
		if (getResources()!=null&&getResources().isReleased()&&texture!=null&&texture.getTexture()!=null) {
			Logger.info("test", "onLoadComplete dispose 图片 ："+texture.getTexture().getTag());
			getResources().releaseTexture(texture.getTexture());
		}
	}
}
