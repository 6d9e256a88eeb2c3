/*
 * A bar made of a track image and two ClipGroups, each holding a thumb image as large as the
 * indicator. setScrollX and setScrollY turn a scroll value into a thumb width, and that width is
 * given to the matching group as its culling rectangle. createChildren has to run before P or
 * either setter, because they use the images and groups it makes. Resource ids from the setters
 * are used when the images are made, and again in P when they are not zero.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;

public class ScrollIndicator extends Group{

	private Image trackImage;
	private Image yThumbImage;
	private Image xThumbImage;
	private ClipGroup yBar;
	private ClipGroup xBar;
	/**
	 * A value of 0 makes both setters force a zero thumb width, so the division is never reached.
	 */
	private float totalLength;
	private float scrollY ;
	private float scrollX;
	
	private int trackResId = 0;
	private int yThumbResId = 0;
	private int xThumbResId = 0;
	
	/**
	 * The culling width last set on xBar; it is 0 until setScrollX runs.
	 */
	private float xThumbWidth = 0;
	private float yThumbWidth = 0;
	
	
	public ScrollIndicator(BasePage2 page) {
		super(page);
	}

	@Override
	public void P() {
		// An id of 0 means not set, so that image keeps its current resource.
		if(yThumbResId != 0 ){
			yThumbImage.setResourceId(yThumbResId);
		}
		if(xThumbResId != 0 ){
			xThumbImage.setResourceId(xThumbResId);
		}
		
		if(trackResId != 0){
			trackImage.setResourceId(trackResId);
		}
		super.P();
	}
	
	public float getXThumbWidth(){
		return xThumbWidth;
	}
	
	
	public void createChildren() {
		setFocusable(true);
		trackImage = new Image(getResources());
		trackImage.setResourceId(trackResId);
		trackImage.c_(getWidth(), getHeight());
		c(trackImage);
		
		yBar = new ClipGroup(getResources());
		yBar.c_(getWidth(), getHeight());	
		// The thumb widths are still 0 here, so both bars start with a zero-width culling
		// rectangle.
		yBar.setCullingArea(new Rectangle(0, 0, yThumbWidth, getWidth()));
		c(yBar);
		
		
		xBar = new ClipGroup(getResources());
		xBar.c_(getWidth(), getHeight());	
		xBar.setCullingArea(new Rectangle(0, 0, xThumbWidth, getWidth()));
		c(xBar);
		
		
		yThumbImage = new Image(getResources());
		yThumbImage.setResourceId(yThumbResId);
		yThumbImage.c_(getWidth(),getHeight());
		// Each thumb goes inside its ClipGroup, not directly into the indicator, so the group's
		// culling rectangle applies to it.
		yBar.c(yThumbImage);
		
		xThumbImage = new Image(getResources());
		xThumbImage.setResourceId(xThumbResId);
		xThumbImage.c_(getWidth(),getHeight());
		xBar.c(xThumbImage);
	}

	public float getTotalLength() {
		return totalLength;
	}

	public float getScrollX() {
		return scrollX;
	}

	@Override
	public void c_(float width, float height) {
		super.c_(width, height);
	}

	public void setTrackResId(int trackResId){
		this.trackResId = trackResId;
	}
	
	public void setYThumbResId(int yThumbResId){
		this.yThumbResId = yThumbResId;
	}
	
	public void setXThumbResId(int xThumbResId){
		this.xThumbResId = xThumbResId;
	}
	
	
	public void setTotalLength(float totalLength) {
		this.totalLength = totalLength;
	}
	
	/**
	 * Needs createChildren() first. Example: getWidth() 200, scrollX 50, totalLength 100 gives 100. The
	 * result is held between 0 and totalLength.
	 */
	public void setScrollX(float scrollX){
		this.scrollX = scrollX;
		if(totalLength != 0){
			float tscrollX = getWidth()*scrollX/totalLength;
			
			if( tscrollX > totalLength ) {
				xThumbWidth  =  totalLength ;
			} else if( tscrollX <= 0) {
				xThumbWidth = 0;
			} else {
				xThumbWidth = tscrollX ;
			}
			
			xBar.setCullingArea(new Rectangle(0, 0, xThumbWidth, getHeight()));
		}else{
			xThumbWidth = 0;
			xBar.setCullingArea(new Rectangle(0, 0, xThumbWidth, getHeight()));
		}
	}
	
	public void setScrollY(float scrollY){
		this.scrollY = scrollY;
		if(totalLength != 0){
			// Uses the same scaling by getWidth() and the same clamp to totalLength as setScrollX;
			// with getWidth() 200, scrollY 30 and totalLength 100, the width is 60.
			float tscrollY = getWidth()*scrollY/totalLength;
			
			if( tscrollY > totalLength ) {
				yThumbWidth  =  totalLength ;
			} else if( tscrollY <= 0) {
				yThumbWidth = 0;
			} else {
				yThumbWidth = tscrollY ;
			}
			
			yBar.setCullingArea(new Rectangle(0, 0, yThumbWidth, getHeight()));
		}else{
			yThumbWidth = 0;
			yBar.setCullingArea(new Rectangle(0, 0, yThumbWidth, getHeight()));
		}
	}

	// other names callers use

	public void setProgress(int progress) {
		// The int progress is widened to float and handled as a horizontal scroll value.
		setScrollX(progress);
	}
}
