package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.BasePage2;

//该类为快速添加小线性布局的坐标类
public class LinearLayout2 extends ClipGroup{


	/**
	 * Layout mode: 1 stacks children vertically; any other value lays them out horizontally.
	 */
	protected int layoutMode = 0;
	protected int horizontalGap = 0;
	protected int verticalGap = 0;
	private float initialHeight;
	public LinearLayout2(BasePage2 screen) {
		super(screen);
		initialHeight = getHeight();
	}
	

	protected void setActorPosition(Actor actor, float x, float y){
		actor.a_(x, y);
	}
	
	public void layout(){
		// 1: vertical, otherwise horizontal
		if(layoutMode == 1){
			layoutVertical();
		}else{
			layoutHorizontal();
		}
	}
	
	/**
	 * Starts at getHeight() and subtracts each child's getHeight() before placing it. With getHeight() of 300, a gap of 10
	 * and two children of 50, they land at 250 and 190.
	 */
	public void layoutVertical(){
		final int N = this.getChildren().size;
		float y = getHeight();
		SnapshotArray<Actor> list = getChildren();
		for(int i = 0; i < N; i++){
			Actor child = list.get(i);
			if(child == null) continue;
			// Null children and those failing isVisible() are skipped, so they take no space and no gap.
			if(!child.isVisible()) continue;
			
			y -= child.getHeight();
			setActorPosition(child, 0, y);
			
			y -= verticalGap;
		}
	}
	
	public void layoutHorizontal(){
		final int N = this.getChildren().size;
		float x = 0;
		SnapshotArray<Actor> list = getChildren();
		for(int i = 0; i < N; i++){
			Actor child = list.get(i);
			if(child == null) continue;
			if(!child.isVisible()) continue;

			// Each visible child adds its getWidth() plus horizontalGap to x. With gap 5 and widths 100
			// and 80, x goes 0, then 105.
			float width = child.getWidth();
			setActorPosition(child, x, 0);
			
			x += width + horizontalGap;
		}
	}
	
	/**
	 * Every added child triggers a full relayout.
	 */
	@Override
	public void c (Actor actor) {
		super.c(actor);
		layout();
	}

	public void setHorizontalGap(int gap){
		this.horizontalGap = gap;
	}
}
