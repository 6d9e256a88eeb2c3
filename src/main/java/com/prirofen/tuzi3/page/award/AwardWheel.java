/*
 * Scrolls a vertical prize strip clipped to 294 by 535. setPrizes adds two copies of the prize
 * rows, each row 107 high. scrollTo builds a WheelMoveAction from the current offset to an
 * absolute target; a advances that action, and the action writes offset. draw then shifts every
 * row by the change since the last draw, wrapping rows that have dropped wholly below zero back to
 * the top. spinBy and scrollToItem scale by itemCount, so they need setPrizes first. Two pointer
 * images tilt with getWheelOffset as rows pass.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.VoPrizeItemModel;

import java.util.ArrayList;

public class AwardWheel extends ClipGroup {
	private ArrayList<WheelItem> items = new ArrayList<WheelItem>();
	/**
	 * Current scroll distance; package-visible because WheelMoveAction.update writes it.
	 */
	float offset = 0.0F;
	/**
	 * Offset the row positions last matched; only the difference is applied, so row positions are
	 * incremental.
	 */
	private float lastRenderedOffset = 0.0F;
	/**
	 * Only one move is kept; a newer one replaces it and the old one is no longer advanced by a.
	 */
	private WheelMoveAction moveAction = null;
	AwardWheelListener listener;
	/**
	 * Number of prizes, so items holds twice this many rows.
	 */
	private int itemCount = 0;
	/**
	 * Full turns added up by spinBy; scrollToItem also lands beyond them.
	 */
	private int scrollCount = 0;
	private com.badlogic.gdx.a.a.b.Image leftPoint;
	private com.badlogic.gdx.a.a.b.Image rightPoint;

	public AwardWheel(BasePage2 resources) {
		super(resources);
		c_(294.0F, 535.0F);
		// 535 is exactly five rows of 107.
		setClipBounds(new Rectangle(0.0F, 0.0F, 294.0F, 535.0F));
		leftPoint = new com.badlogic.gdx.a.a.b.Image(getResources());
		leftPoint.setResourceId(R.drawable.award_point_left);
		leftPoint.a_(9.0F, 250.5F);
		leftPoint.e(0.0F, 17.0F);
		
		rightPoint = new com.badlogic.gdx.a.a.b.Image(getResources());
		rightPoint.setResourceId(R.drawable.award_point_right);
		rightPoint.a_(265.0F, 250.5F);
		rightPoint.e(20.0F, 17.0F);
	}

	private void setAction(com.badlogic.gdx.a.a.a.TemporalAction action, boolean finishCurrent) {
		if (finishCurrent) {
			// The previous action gets finish called before the new one replaces it.
			finishMove();
		}
		this.moveAction = (WheelMoveAction) action;
	}

	private void startMove(WheelMoveAction action) {
		setAction(action, true);
	}

	private void updateItemPositions(float newOffset) {
		//偏移未变化时不更新
		if (lastRenderedOffset == newOffset)
			return;
		// Each row moves by lastRenderedOffset minus newOffset: offset rising from 0 to 50 takes a
		// row at 107 down to 57.
		for (int i = 0; i < items.size(); i++) {
			com.badlogic.gdx.a.a.Actor localActor = items.get(i);
			// An item whose getY() and getY()+getHeight() are both negative jumps by the length of the whole
			// strip: 5 prizes give 10 items, so 1070. The test uses the position before this
			// frame's move.
			if ((localActor.getY() < 0.0F)
					&& (localActor.getY() + localActor.getHeight() < 0.0F))
				localActor.a_(
						0.0F,
						localActor.getY() + lastRenderedOffset - newOffset + items.size() * 107);
			else
				localActor.a_(0.0F, localActor.getY()
						+ lastRenderedOffset - newOffset);
		}
		// getWheelOffset reads offset rather than newOffset; draw passes offset, so the two agree.
		// The pointers tilt in opposite directions.
		leftPoint.setRotation(getWheelOffset());
		rightPoint.setRotation(-getWheelOffset());
		lastRenderedOffset = newOffset;
	}

	@Override
	public void a(float delta) {
		// Advancing the move before the children act means offset is current when draw next runs.
		if (this.moveAction != null) {
			this.moveAction.act(delta);
		}
		super.a(delta);
	}
	
	public void spinBy(int count,float duration){
		// Each count adds one full strip length: with 5 prizes, spinBy(2, d) from scrollCount 0
		// targets 2*5*107 = 1070, without easing.
		scrollCount += count;
		scrollTo(scrollCount*itemCount*107, duration, false);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Row positions are synced to offset here, once per draw, not in a.
		updateItemPositions(this.offset);
		super.draw(batch, parentAlpha);
	}

	public void setListener(AwardWheelListener listener) {
		this.listener = listener;
	}
	
	public void setPrizes(ArrayList<VoPrizeItemModel> prizes){
		// Prize i goes at 107*i in the first copy, so with 5 prizes the rows cover 0 to 535.
		itemCount = prizes.size();
		for(int i = 0;i<prizes.size();i++){
			WheelItem item = new WheelItem(getResources(),i);
			item.setImageUrl(prizes.get(i).getImage());
			item.a_(0.0F, item.getHeight()*i);
			c(item);
			items.add(item);
		}
		//再放一份奖品
		for(int i = 0;i<prizes.size();i++){
			// Indices continue from itemCount, so the even/odd background choice in WheelItem
			// stays consecutive across both copies.
			WheelItem item = new WheelItem(getResources(),itemCount + i);
			item.setImageUrl(prizes.get(i).getImage());
			item.a_(0.0F, item.getHeight()*(itemCount + i));
			c(item);
			items.add(item);
		}
		// Pointers are added after all rows.
		c(leftPoint);
		c(rightPoint);
	}
	
	/**
	 * Maps the position inside the current 107 row to a tilt shaped like a triangle wave. The tilt
	 * peaks at 25 a quarter into a row and at -25 three quarters in. Offset 240 gives cur 26, rate
	 * about 0.243 and a result of about 24.3. Offset 300 gives cur 86, rate about 0.804 and about
	 * -19.6. A negative offset gives a negative cur that matches no branch, so the result is 0.
	 */
	public float getWheelOffset(){
		int cur = (int)offset % 107;
		float result = 0;
		float rate = cur/107f;
		if (rate == 0.0F || rate == 1.0F || rate == 0.5F) {
			result = 0.0F;
		} else if ((0.0F < rate) && (rate <= 0.25D)){
			result = 100.0F * rate;
		}else if ((0.25D < rate) && (rate < 0.5D)) {
			result = 50.0F - 100.0F * rate;
		}else if ((0.5D < rate) && (rate <= 0.75D)){
			result = -100.0F * (rate - 0.5F);
		}else if ((0.75D < rate) && (rate < 1.0F)){
			result = -100.0F * (1.0F - rate);
		}
		return result;
	}
	
	
	public void finishMove() {
		if (this.moveAction != null) {
			this.moveAction.finish();
		}
	}

	public boolean hasItems() {
		return items.size() != 0;
	}
	
	/**
	 * The target is absolute. An equal target creates no action and fires no onStart. A negative
	 * duration picks 0.001 per unit of distance, clamped to 0.2 to 0.4: 100 gives 0.1, raised to
	 * 0.2; 300 gives 0.3; 1070 gives 1.07, capped at 0.4.
	 */
	public void scrollTo(float targetOffset, float duration, boolean eased){
		float cur = this.offset;
		float target = targetOffset;
		if (cur != target) {
			// Building the action already fires onStart, before startMove finishes the previous
			// action.
			WheelMoveAction localItemWheelMoveAction = new WheelMoveAction(this,this.offset, targetOffset);
			if (duration < 0.0F) {
				float f = Math.abs(target - cur);
				duration = f * 0.001F > 0.4F ? 0.4F : f * 0.001F;
				if (duration < 0.2F) {
					duration = 0.2F;
				}
			}

			localItemWheelMoveAction.setDuration(duration);
			if (eased) {
				localItemWheelMoveAction.setInterpolation(Interpolation.pow5Out);
			}
			startMove(localItemWheelMoveAction);
		}
	}

	/*
	 * 滚动到指定奖品
	 */
	public void scrollToItem(int item, float duration) {
		// Goes past scrollCount+2 full turns, then item-2+itemCount more rows, eased with pow5Out.
		// With 5 prizes, scrollCount 0 and item 3 this is 1070 + 6*107 = 1712. scrollCount itself
		// is left unchanged.
		scrollTo((scrollCount+2)*itemCount*107 + (item -2 + itemCount)*107,duration, true);
	}
	
	@Override
	protected void c(SpriteBatch batch,
			float parentAlpha) {
		SnapshotArray localSnapshotArray = getChildren();
		// begin and end keep the child array stable while it is walked; end runs after the flush.
		com.badlogic.gdx.a.a.Actor[] arrayOfActor = (com.badlogic.gdx.a.a.Actor[]) localSnapshotArray.begin();
		int i = localSnapshotArray.size;
		for (int j = 0; j < i; j++) {
			com.badlogic.gdx.a.a.Actor localActor = arrayOfActor[j];
			float f1 = localActor.getAbsoluteX();
			float f2 = f1 + localActor.getWidth();
			// Only children whose getAbsoluteX() to getAbsoluteX()+getWidth() range overlaps 0 to the screen width are drawn.
			if ((f2 > 0.0F) && (f1 < ScreenUtil.getScreenWidth())) {
				localActor.draw(batch, parentAlpha);
			}
		}
		batch.flush();
		localSnapshotArray.end();
	}
}
