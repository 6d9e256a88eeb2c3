/*
 * Builds a 150 by 720 focusable group that holds a line image and a ball image, and animates them
 * between a resting pose and an expanded pose. expand and collapse mirror each other. Each one
 * first clears both images' running actions. It then snaps both images to the pose it starts from,
 * and moves them to the other pose over 0.2. Because of this, repeated or alternating calls always
 * travel the same path and never drift from a half-finished move.
 */
package com.prirofen.tuzi3.page.award;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class AwardControlPanel extends com.badlogic.gdx.a.a.Group {
	private AwardControlListener listener;
	private com.badlogic.gdx.a.a.b.Image ballImage;
	private com.badlogic.gdx.a.a.b.Image lineImage;

	public AwardControlPanel(BasePage2 resources) {
		super(resources);
		setFocusable(true);
		c_(150.0F, 720.0F);
		lineImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		lineImage.c_(78.0F, 117.0F);
		lineImage.setResourceId(R.drawable.award_detail_control_line);
		// The 36,380 pair is the line's resting pose, which collapse ends on and expand starts
		// from.
		lineImage.a_(36.0F, 380.0F);
		c(lineImage);
		
		ballImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		ballImage.c_(150.0F, 150.0F);
		ballImage.setResourceId(R.drawable.award_detail_control_ball);
		
		// The 0,478 pair is the ball's resting pose, shared with the start of expand and the end
		// of collapse.
		ballImage.a_(0.0F, 478.0F);
		c(ballImage);
		
	}

	@Override
	public void H() {
		super.H();
	}
	
	public void setControlListener(AwardControlListener listener){
		this.listener = listener;
	}
	
	//扩展形状
	public void expand(){
		lineImage.clearActions();
		ballImage.clearActions();
		//移动球
		ballImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.moveTo(0.0F,478.0F),
				com.badlogic.gdx.a.a.a.Actions.moveTo(0.0F,280.0F,0.2f)));
		lineImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.moveTo(36.0F,380.0F),
				com.badlogic.gdx.a.a.a.Actions.moveTo(36.0F,330.0F,0.2f)));
	}
	
	//闭合形状
	public void collapse(){
		lineImage.clearActions();
		ballImage.clearActions();
		ballImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.moveTo(0.0F,280.0F),
				com.badlogic.gdx.a.a.a.Actions.moveTo(0.0F,478.0F,0.2f)));
		lineImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.moveTo(36.0F,330.0F),
				com.badlogic.gdx.a.a.a.Actions.moveTo(36.0F,380.0F,0.2f)));
	}
}
