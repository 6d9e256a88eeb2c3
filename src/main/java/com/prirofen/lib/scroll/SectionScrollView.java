/*
 * Places section actors side by side and scrolls them horizontally by animating every child's x.
 * Scrolling responds to focus changes, D-pad keys, drags and startSection calls. For left and
 * right keys, keyDown saves the focus held before the key and sets previousSection one step to the
 * side the move comes from. The a override uses that to choose between a small shift inside a
 * container and a jump of a whole section. Showing a section calls show on it and hide on the
 * other ListItemSource sections, and most paths also notify the listener. The animating flag is
 * set by animateMove and cleared by UnlockRunnable, and while it is set drags and b calls return
 * true and do nothing else.
 */
package com.prirofen.lib.scroll;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.a.a.a.MoveToAction;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.ScreenUtil;

import java.util.LinkedList;

public class SectionScrollView extends Group implements ActorStateListener   {
	/**
	 * Added between consecutive sections. Together with itemSpacing it sets the left edge sections
	 * scroll to and the right limit 1280 - itemSpacing - leftMargin.
	 */
	private float leftMargin = 0;
	/**
	 * Offsets only the first section beyond leftMargin, is part of every scroll limit, and counts
	 * twice in the full-page step 1280 - leftMargin - 2 * itemSpacing.
	 */
	private float itemSpacing = 0;
	/**
	 * Section indices are used both here and on getChildren(), so the two lists must hold the
	 * sections in the same order.
	 */
	private LinkedList<Actor> sections = new LinkedList<Actor>();
	/**
	 * Index of the shown section, starting at 0, used on both sections and getChildren().
	 */
	private int currentSection = 0;
	/**
	 * Starts at -1. keyDown sets it to currentSection + 1 on LEFT and currentSection - 1 on RIGHT
	 * so isAtBoundary can read the direction; section steps shift it along with currentSection.
	 */
	private int previousSection = -1;
	/**
	 * Last D-pad key seen by keyDown; it sets the search direction when a has to guess the
	 * previous focus.
	 */
	private int lastKeyCode = 0;
	/**
	 * Focus before the latest key; keyDown keeps it only if it lies inside this view, a may guess
	 * it, and startSection may replace it.
	 */
	private Actor previousFocus;
	private Actor currentFocus;
	private OnSectionChangeListener sectionListener;
	
	public SectionScrollView(BasePage2 basePage2) {
		super(basePage2);
	}
	
	/**
	 * Considers only sections that are ListItemSource: the one at currentSection gets show and
	 * each of the others gets hide.
	 */
	private void updateSectionStates(){
		for(int i = 0;i < sections.size();i++){
			if(sections.get(i) instanceof ListItemSource){
				if(i == currentSection)
					((ListItemSource) sections.get(i)).show();
				else
					((ListItemSource) sections.get(i)).hide();
			}
		}
	}
	
	/**
	 * Returns true when currentSection is past previousSection and false when it is behind. When
	 * they are equal it returns true unless previousSection equals the child count. Example: after
	 * LEFT with currentSection 2, previousSection is 3, so the result is false.
	 */
	private boolean isAtBoundary() {
		 boolean atBoundary = true;
		if(currentSection > previousSection) atBoundary = true;
		else if(currentSection < previousSection) atBoundary = false;
		else if(currentSection == previousSection){
			if(previousSection == getChildren().size) atBoundary = false;
		}
		return atBoundary;
	}
	// mode 1: the previous focus lies inside the new focus's parent, otherwise the focus left it
	private void scrollToFocus(int mode){
		
		float srollx = 0;
		// Mode 1 shifts only as far as needed to keep the focus between itemSpacing + leftMargin
		// and 1280 - itemSpacing - leftMargin. A focus already inside that span leaves srollx at
		// 0.
		if(mode == 1){
			if(currentFocus.getAbsoluteX() >= previousFocus.getAbsoluteX()){
				Logger.d("Index",""+currentFocus.getAbsoluteX() + " "+currentFocus.getWidth());
				// Example: itemSpacing 20 and leftMargin 40 give a right limit of 1220. A focus at
				// getAbsoluteX() 1100 with getWidth() 200 ends at 1300, so srollx is -80.
				if(currentFocus.getAbsoluteX() + currentFocus.getWidth() > 1280 - itemSpacing - leftMargin)
				{
					srollx = 1280 - itemSpacing - leftMargin -
							 (currentFocus.getAbsoluteX()) - currentFocus.getWidth() ;
					Logger.d("Index","srollx= "+srollx);
				}
			}else{
				// Moving back: shifts right just enough for getAbsoluteX() to reach itemSpacing + leftMargin.
				if(currentFocus.getAbsoluteX() < itemSpacing + leftMargin){
					srollx = itemSpacing + leftMargin - (currentFocus.getAbsoluteX());
				}
			}
		}
		else{
			// Mode 2 pages a whole section. A focus further right that has left the current
			// section advances both indices, and that section is then aligned to the left edge.
			if(currentFocus.getAbsoluteX() > previousFocus.getAbsoluteX()){
				Logger.i("Index", "向右划一大屏当前的场景：" +currentSection+ "上一个场景是：" +previousSection);
				if(!currentFocus.isDescendantOf(getChildren().get(currentSection))){currentSection++;previousSection++;}
				Logger.i("Index", "向右划一大屏后当前的场景：" +currentSection+ "上一个场景是：" +previousSection);
				// Shifts so this section's getAbsoluteX() lands at itemSpacing + leftMargin.
				srollx = -(getChildren().get(currentSection).getAbsoluteX()- itemSpacing - leftMargin);

			}
			else if(!currentFocus.isDescendantOf(getChildren().get(currentSection))){
				getChildren().get(currentSection).getAbsoluteX();
				srollx = 1280 - leftMargin - 2 * itemSpacing;
				currentSection--;
				previousSection--;
				// At the first section the step back is undone and nothing moves.
				if(currentSection < 0){
					currentSection++;
					previousSection++;
					srollx = 0;
				}

			}

		    
			
			// Only this path, of the focus moves, updates section visibility and notifies the
			// listener.
			updateSectionStates();
			if(sectionListener != null)
			sectionListener.onSectionChanged(currentSection);
		}
		Logger.d("Index","srollx= "+srollx);
		// A zero shift skips animateMove, so animating stays false.
		if(srollx != 0)
		animateMove(srollx);
	}
    /**
     * Package-visible so UnlockRunnable can reset it; while it is true, touchDragged and b return
     * true at once.
     */
    boolean animating = false;
	/**
	 * Shifts every child by move_x over 0.5 s with pow4Out easing, each from its current getX(), getY().
	 * With no children, animating is never set.
	 */
	private synchronized void animateMove(float move_x){
		Logger.d("Index","move_x="+move_x);

			for ( int i = 0; i < getChildren().size; i++ ) {
				animating = true;
				float x = getChildren().get( i ).getX();
				float y = getChildren().get( i ).getY();
				
				MoveToAction moveto = Actions.moveTo(move_x + x, y, 0.5f);
				moveto.setInterpolation(Interpolation.pow4Out);
				if(i == (getChildren().size-1)){
					// the last child's animation clears the animating flag
					getChildren().get(i).addAction( Actions.sequence(Actions.moveTo(x, y),moveto,Actions.run(new UnlockRunnable(this))) );
				}else{
					getChildren().get(i).addAction( Actions.sequence(Actions.moveTo(x, y),moveto) );
				}
			}
 

	}
	
	/**
	 * Records the new focus, fills in previousFocus when keyDown left it null, picks mode 1 or 2,
	 * and then calls super.a.
	 */
	@Override
	public void a(Actor focus, Group parent, boolean direction) {
			currentFocus = focus;
			Logger.i("Index", "当前的场景：" +currentSection+ "上一个场景是：" +previousSection);

			// The previous focus is guessed by searching from the new focus against the last key:
			// down for UP and up for DOWN. Other keys search left when isAtBoundary is true, which
			// is the case after RIGHT, and search right when it is false, as after LEFT.
			if (isAtBoundary()) {
				if (previousFocus == null) {
					if (lastKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
						previousFocus = FocusFinder.findNextFocus(focus, FocusFinder.FOCUS_DOWN, this);
					}
					if (lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						previousFocus = FocusFinder.findNextFocus(focus, FocusFinder.FOCUS_UP, this);
					}
					if (lastKeyCode != KeyEvent.KEYCODE_DPAD_UP && lastKeyCode != KeyEvent.KEYCODE_DPAD_DOWN)
						previousFocus = FocusFinder.findNextFocus(focus, FocusFinder.FOCUS_LEFT, this);
				}
			} else {
				if (previousFocus == null) {
							if (lastKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
								previousFocus = FocusFinder.findNextFocus(focus, FocusFinder.FOCUS_DOWN, this);
							} if (lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
								previousFocus = FocusFinder.findNextFocus(focus, FocusFinder.FOCUS_UP, this);
							}
							if(lastKeyCode != KeyEvent.KEYCODE_DPAD_UP && lastKeyCode != KeyEvent.KEYCODE_DPAD_DOWN)
							previousFocus = FocusFinder.findNextFocus(focus, FocusFinder.FOCUS_RIGHT, this);
				}

			}
			// Falling back to the new focus keeps the position comparisons in scrollToFocus from
			// meeting null.
			if(previousFocus == null) previousFocus = currentFocus;
			Logger.i("Index", "前一个焦点" + previousFocus);
			Logger.i("Index", "当前焦点" + currentFocus);
			Logger.i("Index", "当前焦点所属的父类" + parent.toString());
			// A previous focus under the new focus's parent counts as a move inside one container
			// (mode 1); any other counts as crossing containers (mode 2).
			if(isFocusableFrom(previousFocus,parent)){
				scrollToFocus(1);
			}else {
				scrollToFocus(2);
			}
			
		super.a(focus, parent, direction);
	}

	@Override
	public void a(Group parent, boolean direction) {
		Logger.d("Index", parent.toString());
		super.a(parent, direction);
	}

	public void setSectionListener(OnSectionChangeListener sectionListener) {
		this.sectionListener = sectionListener;
	}


	/**
	 * Always consumes the drag. FOCUS_LEFT first scrolls through a current section that extends
	 * past the right limit and only pages to the next section once it fits.
	 */
	@Override
	public boolean touchDragged(int direction, int downX, int downY, int upX, int upY) {
		Logger.d("Index", "direction="+direction+" downX="+downX+" downY="+downY+" upX="+upX+" upY="+upY);
		if(animating)return true;
		// Also returns at once when currentSection has no matching child.
		if(getChildren().size<=currentSection)return true;
		float overflow = 0.0f;
		switch (direction) {
		case FocusFinder.FOCUS_LEFT:
			Logger.d("Index", "Left");
			Actor a = getChildren().get(currentSection);
			Logger.d("Index", "Left a.getRealityX()+a.getWidth()" + (a.getAbsoluteX()+a.getWidth()));
			// right_over is how far the section's right edge passes the limit, and direction_over
			// is the leftward drag length. The branches shift left by right_over when the drag
			// covers it or it is at most itemSpacing + leftMargin. Otherwise they shift by the
			// larger of the drag and itemSpacing + leftMargin. Example: limit 1220, threshold 60,
			// right edge 1500 and a drag from 600 to 400 give right_over 280, which exceeds 200,
			// so the shift is -200.
			if(a.getAbsoluteX()+a.getWidth() > 1280 - itemSpacing - leftMargin){
				float direction_over = -upX + downX;
				float left_over = a.getAbsoluteX();
				float right_over = left_over + a.getWidth() - (1280 -itemSpacing - leftMargin);
				Logger.d("Index",   (right_over)+" ");
				
				if(right_over <= direction_over && right_over <= itemSpacing + leftMargin){
					overflow = right_over;
					animateMove(-overflow);
				}else if(right_over <= direction_over && right_over > itemSpacing + leftMargin){
					overflow = right_over;
					animateMove(-overflow);
				}else if(right_over > direction_over && right_over > itemSpacing + leftMargin){
					if(direction_over > itemSpacing + leftMargin){
						overflow = direction_over;
						animateMove(-overflow);
					}else{
						overflow = itemSpacing + leftMargin;
						animateMove(-overflow);
					}
				}else if(right_over > direction_over && right_over <= itemSpacing + leftMargin){
					overflow = right_over;
					animateMove(-overflow);
				}
				break;
			}

			// Unless on the last section, advances one and shifts left by 1280 - (leftMargin + 2 *
			// itemSpacing). It then updates visibility and notifies the listener.
			if(currentSection < getChildren().size-1){currentSection++;previousSection++;
			overflow = 1280 -  (leftMargin + 2 * itemSpacing) ;
			animateMove(-overflow);
			updateSectionStates();
			if(sectionListener != null)
				sectionListener.onSectionChanged(currentSection);
			}

			break;
		case FocusFinder.FOCUS_RIGHT:
			Logger.d("Index", "right");
			Actor t = getChildren().get(currentSection);
			// Mirrors case 3. left_over is how far getAbsoluteX() lies left of itemSpacing + leftMargin.
			if(t.getAbsoluteX() < itemSpacing + leftMargin){
				float direction_over = upX - downX ;
				float left_over = -t.getAbsoluteX() + itemSpacing + leftMargin;
				if(left_over <= direction_over && left_over <= itemSpacing + leftMargin){
					overflow = left_over;
					animateMove(overflow);
				}else if(left_over <= direction_over && left_over > itemSpacing + leftMargin){
					overflow = left_over;
					animateMove(overflow);
				}else if(left_over > direction_over && left_over > itemSpacing + leftMargin){
					if(direction_over > itemSpacing + leftMargin){
						overflow =  direction_over;
						animateMove(overflow);
					}else{
						overflow = itemSpacing + leftMargin;
						animateMove(overflow);
					}
				}else if(left_over > direction_over && left_over <= itemSpacing + leftMargin){
					overflow = left_over;
					animateMove(overflow);
				}
				break;
			}

			// Unless on the first section, steps back one and shifts right by the same full-page
			// width.
			if(currentSection > 0){
				currentSection--;previousSection--;
				overflow = 1280 -  (leftMargin + 2 * itemSpacing) ;
				animateMove(overflow);
				updateSectionStates();
				if(sectionListener != null)
					sectionListener.onSectionChanged(currentSection);
			}
			break;
		default:
			break;
	}
		return true;
	}


	public boolean isFocusableFrom(Actor actor, Group parent) {
			return actor.isDescendantOf(parent);
	}





	@Override
	public void onActorStateChanged(Actor actor, boolean focused) {

	}

	@Override
	public boolean b(int direction, Actor current) {
		// Returns true without calling super.b while animating.
		if(animating) return true;
		return super.b(direction, current);
	}
	/**
	 * Draws only children whose absolute span overlaps 0 up to ScreenUtil.getScreenWidth(). With
	 * width 1280, a child at x -300 with width 300 ends at 0 and is skipped.
	 */
	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		SnapshotArray<Actor> children = getChildren();
		// begin and end must stay paired; the snapshot lets the child list change during drawing
		// without disturbing this loop.
		Actor[] list = children.begin();
		int n = children.size;
		for(int i = 0; i < n; i++){
			Actor child = list[i];
			
			// only draw children that are at least partly on screen
			float x = child.getAbsoluteX();
			if(x + child.getWidth() <= 0){
				continue;
			}
			if(x >= ScreenUtil.getScreenWidth()){
				continue;
			}
			child.draw(batch, parentAlpha);
		}
		batch.flush();
		children.end();
	}

	/**
	 * a relies on the values set here for the same key: previousFocus, lastKeyCode and, for LEFT
	 * and RIGHT, previousSection.
	 */
	@Override
	public boolean keyDown(int keycode) {
		previousFocus = getFocusContainer().getActor();
		if(!previousFocus.isDescendantOf(this)) previousFocus = null;
		switch (keycode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			lastKeyCode = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			lastKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			previousSection = currentSection + 1;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			previousSection = currentSection - 1;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		default:
			break;
		}

		return super.keyDown(keycode);
	}
	

	/**
	 * After super.c_, sets the culling area to a rectangle at 0,0 with the given width and height.
	 */
	@Override
	public void c_(float width, float height){
		super.c_(width, height);
		setCullingArea(new Rectangle(0,0,width,height));
	}
	
	/**
	 * section must be a valid index in both sections and getChildren().
	 */
	public void startSection(int section) {
		Logger.d("Index", "startSection");
		if (currentSection == section)
			return;
		// Unlike the other section changes, this never notifies sectionListener. A ListItemSource
		// section being left supplies previousFocus through getView.
		previousSection = currentSection;
		currentSection = section;
		Logger.i("Index", "当前的场景：" +currentSection+ "上一个场景是：" +previousSection);
		if(sections.get(previousSection) instanceof ListItemSource){
			previousFocus = ((ListItemSource) sections.get(previousSection)).getView();
		}
			// Brings the target section's getAbsoluteX() to leftMargin + itemSpacing.
			float move_x = -(getChildren().get(currentSection).getAbsoluteX() - leftMargin - itemSpacing);
			Logger.d("Index", move_x + "");
			updateSectionStates();
			if(move_x != 0)animateMove(move_x);

	}

	/**
	 * Each section starts at the previous one's getX() + getWidth() + leftMargin, and the first at
	 * leftMargin + itemSpacing. Example: margin 40, spacing 20 and a first getWidth() of 600 give x 60,
	 * then 700.
	 */
	public void addSection(Actor section) {
		sections.add(section);
		int sectionCount = sections.size();
		if(sectionCount-1 == 0)
			section.a_(leftMargin + itemSpacing, 0);  //第一个section特殊处理
		else{
			float x = leftMargin + sections.get(sectionCount-2).getX();
			float width = sections.get(sectionCount-2).getWidth();
			section.a_(width + x, 0);
		}
		Logger.d("Index","actor x: "+section.getX()+" Y: "+section.getY()+" width: "+section.getWidth()+" height: "+section.getHeight());
		super.c(section);
	}
	
	/**
	 * Affects only sections added afterwards and later scroll targets; sections already placed
	 * keep their x.
	 */
	public void setLeftMargin(float margin) {
		leftMargin = margin;
		
		
	}

	public void setItemSpacing(float spacing) {
		itemSpacing = spacing;
	}

}
