/*
 * Abstract scrolling list group: subclasses lay out and position items, while this class keeps the
 * item actors in children, parks removed ones in an ActorPool2, and turns key input into clicks or
 * direction moves. Keys go from keyDown to handleKey for repeat timing, then to handleKeyDown,
 * which offers the key to focusedChild first, handles enter and center itself, and passes D-pad
 * keys to onKeyDirection. A scroll runs a ScrollAnimation from scrollOffset to the target, ticked
 * in a(delta), and draw applies scrollOffset through scrollToPosition before the children draw.
 * children and recycler exist only after setRecyclingEnabled.
 */
package com.prirofen.lib.scroll;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.a.TemporalAction;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusDispatcher;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.resource.Sound;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbsListView2 extends AbstractCursorGroup implements Disposable,ActorSelectListener {
	
	protected Actor headerView;
	protected Actor footerView;	
	/**
	 * Items tracked for recycling and index lookup; addChild and insertChild edit only this array,
	 * not l_3.
	 */
	protected Array<Actor> children;
	ActorHost listParent;	
	protected ActorPool2 recycler;	
	int cacheSize = 0; // most pooled actors kept per type, 0 for no limit
	ChildAddListener itemSelectListener;	
	private ChildFocusHandler itemClickListener;
	private NavigateHandler focusChangeListener;
	protected TouchListener scrollListener;
	protected TouchListener extraScrollListener;
	protected TemporalAction animation;
	protected Actor focusedChild;
	private int spanCount = 1;
	/**
	 * Current scroll position; draw passes it to scrollToPosition every frame, so a change shows
	 * on the next draw.
	 */
	float scrollOffset = 0;
	protected int paddingLeft = 0;
	protected int paddingTop = 0;
	protected int paddingRight = 0;
	protected int paddingBottom = 0;
	protected float offsetX2 = 0;
	protected float offsetY2 = 0;
	float viewWidth = 0;
	float viewHeight = 0;
	float unusedSize = 0;
	float targetScroll = -1;
	protected boolean clipEnabled = false;
	protected boolean needsLayout = false;
	/**
	 * Compared with HORIZONTAL (1); any other value counts as vertical.
	 */
	int orientation = 0;
	boolean focused = false;
	/**
	 * The direction bits are distinct powers of two so they can be ORed into navigableDirections.
	 */
	private static int FLAG_LEFT = 16;
	private static int FLAG_RIGHT = 2;
	private static int FLAG_DOWN = 4;
	private static int FLAG_UP = 8;
	protected int selectedIndex = -1;
	protected static final int HORIZONTAL = 1;
	public int flags = 0;
	ArrayList<TouchListener> scrollListeners = new ArrayList<TouchListener>();
	/**
	 * lastKeyTime, lastKeyCode and repeatCount carry handleKey's state between calls; lastKeyTime
	 * 0 means no key has been seen yet.
	 */
	long lastKeyTime = 0;
	int lastKeyCode = -1;
	int repeatCount = 0;
	/**
	 * Bits set by enableDirection; a set bit makes isKeyHandled consume that D-pad key when
	 * nothing else handled it.
	 */
	private int navigableDirections = 0;	
	/**
	 * One-shot callbacks, run and dropped at the next notifyScrollEnd.
	 */
	private ArrayList<Tween> pendingCallbacks = new ArrayList<Tween>();
	
	public AbsListView2(BasePage2 easePage) {
		super(easePage);
	}
	
    /**
     * When op is true the running animation is finished first; once replaced, it is no longer
     * ticked by a(delta).
     */
    private void setAnimation(TemporalAction animation,boolean op) {
    	if (op)
    		stopAnimation();
    	this.animation = animation;
    }
    
    private void startAnimation(ScrollAnimation animation) {
    	setAnimation(animation, true);
    }      
    
    
    public static void checkArgument(boolean expression, 
    		String errorMessageTemplate) {
    	if (!expression) {
    		throw new IllegalArgumentException("AbsList Eorror" + " : " + errorMessageTemplate);
    	}
    }

    
	
	/**
	 * Order: reset, d(false) if isFocusedState(), onChildRecycled, c(), removal from children by identity, then
	 * the pool.
	 */
	private void recycleItem(Actor child,int type) {
        resetItem(child);
        // Focus is cleared before the child is pooled so a reused actor does not come back
        // focused; the list parent, when one is found, also gets removeActor(null).
        if(child.isFocusedState()) {
        	child.updateFocus(false);
        	if(getListParent() != null) {
        		getListParent().removeActor(null);
        	}
        }
        onChildRecycled(child);
        child.removeFromParent();
        // Removal is by identity, so an equal but distinct actor stays in children; it also makes
        // each pass of removeAllChildren shrink the array.
        children.removeValue(child, true);
        // Pooled under type; removeChild always passes type 0.
        recycler.recycle(type,child);        
    }
	
    /**
     * repeatCount reaches only onKeyDirection, and a key that focusedChild handles goes no
     * further.
     */
    private boolean handleKeyDown(int keyCode, int repeatCount) {
        boolean handled = false;
        
        if(focusedChild != null) {
        	handled = focusedChild.keyDown(keyCode);
        	if(handled) return true;
        }
        
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            	handled = handleCenterClick();
            	break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(!handled) {
                	handled = onKeyDirection(keyCode, repeatCount);
                } 
                break;

        }
        return handled;
    }
	
    /**
     * Key codes other than the four D-pad ones fall back to FLAG_LEFT, so enableDirection with
     * such a key sets the left bit.
     */
    private int getDirectionFlag(int keyCode) {
    	int flag = FLAG_LEFT;
    	switch(keyCode) {
    	case KeyEvent.KEYCODE_DPAD_UP:
    		flag = FLAG_UP;
    		break;
    	case KeyEvent.KEYCODE_DPAD_DOWN:
    		flag = FLAG_DOWN;
    		break;
    	case KeyEvent.KEYCODE_DPAD_LEFT:
    		flag = FLAG_LEFT;
    		break;
    	case KeyEvent.KEYCODE_DPAD_RIGHT:
    		flag = FLAG_RIGHT;
    		break;
    	}
    	return flag;
    }
    
	private void resetItem(Actor child) {
	    if (child instanceof SwipeListener) {
	    	((SwipeListener) child).onSwipeEnd();
	    }	    		
	    child.setScaleUniform(1.0F);
	    child.e(child.getWidth()/2, child.getHeight()/2);
	    // Parks the child outside the view: x is -width, and with viewHeight 600 and height 50 the
	    // stored y is 600 - 600 - 50 = -50.
	    placeItem(child, -child.getWidth(), viewHeight);
	}	

	/**
	 * Tries in turn the cached listParent, getFocusContainer(), and the first FocusDispatcher
	 * ancestor above the direct parent, cast to ActorHost. The loop steps up once before its first
	 * test, so the direct parent is never checked. A found value is cached.
	 */
	public ActorHost getListParent() {
		if(listParent!=null) return listParent;
		if(getFocusContainer()!=null) {
			listParent = getFocusContainer();
			return listParent;
		}
		Group root = this.getParent();
		do {
			if(root==null) return getFocusContainer();
			root = root.getParent();
			if(root!=null&&root instanceof FocusDispatcher) {
				listParent = (ActorHost)root;
				return listParent;
			}
		}while(root!=null);
		return getFocusContainer();
	}	
	
    @Override
    public void a(float delta) {
    	super.a(delta);
    	if(animation!=null) {
    		animation.act(delta);
    	}
    }
    
    /**
     * The end offset comes from the subclass's computeScrollPosition(x). If it equals the current
     * offset, no animation starts, and onScrollFinished gets true only when both are 0.
     */
    public void smoothScrollTo(final float x, TouchListener listener, float duration) {
    	float srcOffset = this.scrollOffset;
    	float dx = computeScrollPosition(x);
    	Logger.info("AbsListView", "smoothScrollTo start is "+srcOffset+" end is "+dx);
    	if (srcOffset == dx) {
    		onScrollFinished(srcOffset == 0 && dx == 0);
    		return ;
    	}
    	ScrollAnimation animation = new ScrollAnimation(this,srcOffset, dx);
        // A negative duration becomes 0.001 s per unit of distance, clamped to 0.2–0.4 s: 300
        // gives 0.3 s, 50 gives 0.2 s, 900 gives 0.4 s.
        if(duration < 0) {
        	float dur = Math.abs(dx - srcOffset) * .001f ;
        	if(dur > .4f) dur = .4f;
        	if(dur < .2f) dur = .2f;
        	duration = dur;
        }
    	animation.setDuration(duration);
    	animation.setInterpolation(Interpolation.sineOut);
        startAnimation(animation);
        // A null listener leaves the earlier extraScrollListener in place.
        if (listener != null) {
        	this.extraScrollListener = listener;
        }
    }       
    
    /**
     * moveCursorTo runs only when duration is above -1, while slideCursorTo runs in every case, so
     * scrollToView (duration -1) only slides.
     */
    public void scrollToItem(Actor actor,float duration) {
    	if(actor!=null) {
    		float x=getItemX(actor);
        	float y=getItemY(actor);
        	if(duration>-1) {
        		moveCursorTo(x, y, duration);
        	}
        	slideCursorTo(x, y);
    	}
    }
    
    public abstract float getScrollRange();
    
    /**
     * y is measured down from the list top; computeInverseY turns it into viewHeight - y - h, so y
     * 100, height 50 and viewHeight 600 give 450.
     */
    protected void placeItem(Actor child, float x, float y) {
		child.a_(x, computeInverseY(y,child.getHeight()));
	}    

	/**
	 * The sound plays on every call, but the listener is told only when position is not negative.
	 */
	protected void onItemClick(Actor focusedChild, int position) {
		Sound.okPlay();
		if(itemClickListener != null && position > -1)
			itemClickListener.onChildFocus(focusedChild, position, this);
	}
    
	/**
	 * refChild must already be in l_3, because its index is the insert position.
	 */
	public void insertBefore(Actor refChild, Actor addChild) {
		addChild.removeFromParent();
		int index = l_3.indexOf(refChild, true);
		l_3.insert(index, addChild);
		addChild.setParent((Group) this);
		addChild.setStage(getStage());
		addChild.toBack();
		childrenChanged();
	}    
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Applying the offset before the children draw keeps item positions in step with
		// scrollOffset even when no animation runs.
		scrollToPosition(scrollOffset);
		super.draw(batch, parentAlpha);
	}    
	
	/** Keeps at most so many recycled actors of each type; the rest are released. */
	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}

	public void setFocusChangeListener(NavigateHandler mOnFocusChangeListener) {
		this.focusChangeListener = mOnFocusChangeListener;
	}
	
	public void setItemClickListener(ChildFocusHandler mOnItemClickListener) {
		this.itemClickListener = mOnItemClickListener;
	}
	public void setItemSelectListener(ChildAddListener listener) {
		this.itemSelectListener = listener;
	}	
	// other names callers use

	public void setChildFocusHandler(ChildFocusHandler listener) {
		setItemClickListener(listener);
	}

	public void setChildAddListener(ChildAddListener listener) {
		setItemSelectListener(listener);
	}

	public void setTouchListener(TouchListener listener) {
		setScrollListener(listener);
	}

	public Actor getChildAt(int index) {
		return getChild(index);
	}

	public void addOnFinishListener(Tween onFinishListener) {
		pendingCallbacks.add(onFinishListener);
	}	
	protected void addScrollListener(TouchListener scrollListener) {
		scrollListeners.add(scrollListener);
	}
	
	public void setItems(List<Actor> items) {
	}   	
	
    /**
     * time is not used; repeatCount goes on to onKeyDirection through handleKeyDown.
     */
    protected boolean onRepeatKey(int keyCode, long time, int repeatCount) {
    	boolean handle = false;
    	handle = handleKeyDown(keyCode, repeatCount);
    	return handle;
    }
	public int getSpanCount() {
		return spanCount;
	}

	public float getScrollOffset() {
		return scrollOffset;
	}

	public float getViewWidth() {
		return viewWidth;
	}

	public float getViewHeight() {
		return viewHeight;
	}

	/**
	 * Only finish() is called; the animation field is changed by setAnimation and cleared by
	 * notifyScrollEnd.
	 */
	public void stopAnimation() {
		if(animation!=null) {
			animation.finish();
		}
	}

	protected void clearScrollListeners() {
		scrollListeners.clear();
	}
	
    /**
     * Children inside the header or footer are left out. The method returns true even when
     * getSelectedIndex() is -1, and then only the sound plays.
     */
    protected boolean handleCenterClick() {
    	boolean handle = false;
    	if(focusedChild != null && (headerView==null||!focusedChild.isDescendantOf(headerView))&&(footerView==null||!focusedChild.isDescendantOf(footerView))) {
			int position = getSelectedIndex();
			onItemClick(focusedChild, position);
			Logger.info("AbsListView", "doCenterClick position is "+position+" actor is "+focusedChild);
			handle = true;
    	}
    	return handle;
    }

	public void onBeforeLayout() {
	}

	public void onAfterLayout() {
	}
	
    protected int getChildCount() {
    	return children==null? 0: children.size;
    }
    
    /**
     * Reuses the existing array when there is one, so references held to it stay valid.
     */
    protected void initChildren() {
    	if(children!=null) {
    		children.clear();
    	}else{
    		children = new Array<Actor>();
    	}
    }	
    
    /**
     * Recycles the first child over and over; each removeChild takes it out of children, so the
     * loop ends when the array is empty.
     */
    protected void removeAllChildren() {
    	if(children!=null) {
    		for(;children.size>0;) {
    			removeChild(children.get(0));
    		}
    	}else{
    		return;
    	}
    }  
    
    /**
     * The previous focusedChild is kept when no focused descendant is found.
     */
    protected void updateFocusedChild() {
    	Actor find = findFocusedChild(this);
    	if(find!=null) {
    		focusedChild = find;
    	}
	}	
    
    protected float getOffsetX() {
    	return offsetX2;
    }
    
    protected float getOffsetY() {
    	return offsetY2;
    }
	
	protected boolean isHorizontal() {
		return orientation == HORIZONTAL;
	}
	/**
	 * A null focusedChild is fine here, because setItemSelected acts only on SwipeListener
	 * instances.
	 */
	public void clearFocus() {
		setItemSelected(focusedChild, false);
		focusedChild = null;
		focused = false;
		deactivateCursor();
	}	
	
	public boolean isFocused() {
		return focused;
	}	

	/**
	 * isFocused above tells whether the list holds focus; the focus search still asks whether the
	 * list itself may take focus.
	 */
	@Override
	public boolean A() {
		return super.isFocused();
	}
	
	public abstract int getSelectedIndex();
	
	public void markNeedsLayout() {
		needsLayout = true;
	}
	protected void onLoseFocus() {
		Logger.verbose("AbsListView", "onLoseFocus "+this);
		clearFocus();
	}
	protected void insertChild(Actor child, int index) {
		children.insert(index, child);
	}	
	
	/**
	 * If refChild is not in l_3, indexOf gives -1 and the child goes in at index 0. A found index
	 * is always below size, so the append branch is never taken for it.
	 */
	public void insertAfter(Actor refChild, Actor addChild) {
		addChild.removeFromParent();
		int index = l_3.indexOf(refChild, true);
		if (index == l_3.size) {
			l_3.add(addChild);
		}else{
			l_3.insert(index+1, addChild);
		}
		addChild.setParent((Group) this);
		addChild.setStage(getStage());
		childrenChanged();
	}	    
	
	protected void setItemSelected(Actor actor, boolean selected) {
		if(actor instanceof SwipeListener) {
			SwipeListener s = (SwipeListener)actor;
			s.onSwipe(selected);
		}
	}	
	
	public void setScrollListener(TouchListener scrollListener) {
		this.scrollListener = scrollListener;
	}	
	
    @Override
    public void c(float width) {
        super.c(width);
        this.viewWidth = width;
    }    
	
	/**
	 * An index at or past the end appends, and index must not be negative.
	 */
	public void addChildAt(int index, Actor child){
		child.removeFromParent();
		if (index >= l_3.size) {
			l_3.add(child);
		}else{
			l_3.insert(index, child);
		}
		child.setParent((Group) this);
		child.setStage(getStage());
		childrenChanged();
	}	    
	
    @Override
    public boolean keyDown(int keyCode){	
    	boolean handle = handleKey(keyCode);
    	Logger.verbose("AbsListView","dispatchKeyEvent handle is "+handle);
    			
        // Keys the list did not act on are still consumed for directions turned on with
        // enableDirection, which keeps them from reaching super.keyDown.
        if (!handle) {
        	handle = isKeyHandled(keyCode);
        	Logger.verbose("AbsListView","handleInterruptKey handle is "+handle);
        }   
        
        return handle? handle : super.keyDown(keyCode);
	}
	
    @Override
    public void c_(float width, float height) {
        super.c_(width, height);
        this.viewWidth = width;
        this.viewHeight = height;        
        // The culling rectangle is rebuilt only here and in setClipEnabled; c and d store the new
        // size without touching it.
        if(clipEnabled) setCullingArea(new Rectangle(getOriginX(),getOriginY(),width,height));
    }
    
	@Override
	public void d(float height) {
		super.d(height);
        this.viewHeight = height;
	}	
    
    public void setSpanCount(int spanCount) {
    	this.spanCount = spanCount;
    }    
    
	// a key repeated within 200 ms is treated as held down
	public boolean handleKey(int keyCode) {
		long now = SystemClock.uptimeMillis();
    	boolean handle = false;
        // repeatCount adds up the gaps in ms instead of counting presses: the same key at 1000,
        // 1100 and 1150 ms gives onRepeatKey 100 and then 150. A gap of 200 ms or more, or a
        // different key, resets it to 0 and goes through handleKeyPress.
        if (keyCode == lastKeyCode&&lastKeyTime!=0) {
        	long repeat = now - lastKeyTime;
        	if (repeat < 200) {
        		repeatCount += repeat;
        		handle = onRepeatKey(keyCode,  repeat <= 0 ? 50 : repeat,repeatCount);
        	}else{
        		repeatCount = 0;
        		handle = handleKeyPress(keyCode);
        	}
        }else{
        	repeatCount = 0;
        	handle = handleKeyPress(keyCode);
        }
        lastKeyTime = now;
        lastKeyCode = keyCode;
        return handle;
	}	
	
    public void addHeader(Actor header) {
    	headerView = header;
		c(headerView);
		headerView.toBack();
		Logger.info("testFocus", "addHeader is "+header+" findFocused is "+findFocusedChild(this));
    }
	
	@Override
	public void onHasFocusChanged(boolean hasFocus) {
		super.onHasFocusChanged(hasFocus);
		Logger.warn("AbsListView", "onHasFocusChanged hasFocus : " + hasFocus+" this is "+this);
		focused = hasFocus;
		// A focus-change listener that returns true replaces the default gain or lose handling,
		// and focused is updated either way.
		if(!dispatchFocusChange(hasFocus)) {
			if(hasFocus) {
				Logger.info("AbsListView", "onGainFocus "+" this is "+this);	
				updateFocusedChild();
			}else{
				onLoseFocus();
			}			
		}
	}		
	
    protected boolean handleKeyPress(int keyCode) {
    	return handleKeyDown(keyCode, 0);
    }
    
    protected abstract boolean onKeyDirection(int keyCode, int repeatCount);
	
    public void enableDirection(int keyCode) {
    	navigableDirections |= getDirectionFlag(keyCode);
    }	
    
	protected void removeChild(Actor child) {
		recycleItem(child,0);
	}
	protected void onScrollFinished(boolean atStart) {
	}
	
	public void scrollBy(float delta, float duration) {
		scrollTo(scrollOffset + delta,duration);
	}	
	
	protected void onChildRecycled(Actor child) {
	}	
	
	/**
	 * The rectangle uses the current getWidth and getHeight; later size changes refresh it only
	 * through c_.
	 */
	public void setClipEnabled(boolean clipEnabled) {
		this.clipEnabled = clipEnabled;
		if(clipEnabled) setCullingArea(new Rectangle(getOriginX(),getOriginY(),this.getWidth(),this.getHeight()));
		else setCullingArea((Rectangle)null);
	}	
    
	/**
	 * Decides only from navigableDirections, and every other key returns false.
	 */
	public boolean isKeyHandled(int keyCode) {
        Logger.warn("AbsListView","on Key");
        Logger.debug("primary","pageView on Key");
        switch (keyCode) {
	        
	        case KeyEvent.KEYCODE_DPAD_UP:
	            if((navigableDirections & FLAG_UP) != 0) {
	            	return true;
	            }
	            break;
	        case KeyEvent.KEYCODE_DPAD_DOWN:
	            if((navigableDirections & FLAG_DOWN) != 0) {
	            	return true;
	            }
	        	break;
	        case KeyEvent.KEYCODE_DPAD_LEFT:
	            if((navigableDirections & FLAG_LEFT) != 0) {
	            	return true;
	            }
	        	break;	
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
	            if((navigableDirections & FLAG_RIGHT) != 0) {
	            	return true;
	            }
	        	break;
	            
			}
		return false;		        	        		
	}	
	
	/**
	 * A negative duration derives one from distance.
	 */
	public void scrollTo(float offset, float duration) {
		smoothScrollTo(offset, null, duration);
	}
	
	public void setOrientation(int orientation) {
	    this.orientation = orientation;
	}	
	
	protected void addChild(Actor child) {
		children.add(child);
	}
	/**
	 * true recycles the current children into an existing pool, while false clears the pool and
	 * drops it. Either way a pool exists afterwards (a new, empty one after false), and children
	 * ends up empty. With no pool yet, the current children are not recycled.
	 */
	protected void setRecyclingEnabled(boolean useRecycler) {
		if (useRecycler) {
			if(recycler!=null) removeAllChildren();
		}else{
			if(recycler!=null) {recycler.clear();recycler=null;}
		}
		if(recycler==null) {
			recycler = new ActorPool2(this);			
		}
		initChildren();
		
	}	
	protected float computeInverseY(float y, float h) {
		return viewHeight-y-h;
	}
	/**
	 * Adds each ancestor's getX() up to, but not including, the first AbsListView2. Without one, all
	 * ancestors count.
	 */
	public float getItemX(Actor actor) {	
		float scrollX = actor.getX();
		for(Actor parent = actor.getParent(); parent!=null; parent = parent.getParent()) {
			Logger.warn("AbsListView", "getXInFrameReferCartesian parent is "+parent);
			if(parent instanceof AbsListView2) {
				break;
			}
			scrollX+=parent.getX();
		}
		return scrollX;
	}		

	/**
	 * An index out of range, or a missing array, gives null; each child fetched gets this list set
	 * as its event listener.
	 */
	public Actor getChild(int current) {
		if(children!=null&&current>=0&&current<=children.size-1) {
			children.get(current).setEventListener((ActorSelectListener) this);
			return children.get(current);
		}
		return null;
	}		
	
	protected boolean dispatchFocusChange(boolean hasFocus) {	
		if(focusChangeListener != null) {
			return focusChangeListener.onNavigate(hasFocus);
		}
		return false;
	}	
    
    public float getItemY(Actor actor) {
		float scrollY = actor.getY();
		for(Actor parent = actor.getParent(); parent!=null; parent = parent.getParent()) {
			Logger.warn("AbsListView", "getXInFrameReferCartesian parent is "+parent);
			if(parent instanceof AbsListView2) {
				break;
			}
			scrollY+=parent.getY();
		}
		return scrollY;
	}			
    
	/**
	 * Unlike recycleItem, this removes by index, resets after detaching and leaves the list parent
	 * alone. pos must be below children.size when children is not empty.
	 */
	protected void recycleChildAt(int pos) {
		if(pos<0) {
			Logger.error("AbsListView", "recycleChild error index is "+pos);
			return;
		}
		Actor child;
		if(children.size>0) {
			child = children.removeIndex(pos);
			Logger.verbose("AbsListView", " forceRemove is "+child);
			if(child.isFocusedState()) {
				child.updateFocus(false);
			}
			onChildRecycled(child);
			child.removeFromParent();
			resetItem(child);
	        recycler.recycle(0,child); 
		}
	}

	public float getItemScrollX(Actor actor) {		
		return getItemX(actor)+scrollOffset;
	}			
	
    /**
     * Top-down position: viewHeight 600, getItemY 450 and scrollOffset 0 give 150.
     */
    public float getItemScrollY(Actor actor) {
		return viewHeight - getItemY(actor)+scrollOffset;
	}		
    
    protected abstract void scrollToPosition(float x);    
    
    protected abstract float computeScrollPosition(float x);    
    
	/**
	 * Searches depth-first in child order. Returns actor itself if isFocusedState() is true, else the first
	 * descendant for which it is, else null.
	 */
	public Actor findFocusedChild(Actor actor) {
		if(!actor.isFocusedState()) {
	    	if(actor instanceof Group){
	    		Group group = (Group) actor;
	    		for(int i = 0; i < group.getChildren().size; i++){
	    			Actor newActor = findFocusedChild(group.getChildren().get(i));
	    			if(newActor == null) {
	    				actor = null;
	    			}else {
	    				actor = newActor;
	    				return actor;
	    			}
	    		}
	    	}
	    	actor = null;
		}
    	return actor;
	}	
	
	public void scrollToOffset(float offset) {
		smoothScrollTo(offset, null, -1);
	}	

	public void scrollToView(Actor actor){
		scrollToItem(actor, -1);
	}	

    /**
     * Each notify method calls scrollListener, then extraScrollListener, then every added
     * listener, with getScrollRange(). notifyScroll uses onTouchUp, notifyScrolled uses
     * onTouchDown and notifyScrollEnd uses onTouchDrag.
     */
    protected void notifyScroll(float scrollOffset){
    	Logger.verbose("AbsListView", "onScroll "+scrollOffset);
    	if(scrollListener != null){
    		scrollListener.onTouchUp(scrollOffset,getScrollRange());
    	}
    	if(extraScrollListener != null){
    		extraScrollListener.onTouchUp(scrollOffset,getScrollRange());
    	}    	
    	for(TouchListener listener : scrollListeners){
    		listener.onTouchUp(scrollOffset,getScrollRange());
    	}
    }	

	/**
	 * selectedIndex is refreshed from getSelectedIndex() before the listener sees it.
	 */
	protected void onItemSelectedChange(Actor actor) {
		Logger.error("AbsListView", "onItemSelectedChange is "+actor);
		selectedIndex = getSelectedIndex();
		if(itemSelectListener != null) {
			itemSelectListener.onChildAdded(selectedIndex, actor);
		}		
	}
	
    protected void notifyScrolled(float scrollOffset){
    	if(scrollListener != null){
    		scrollListener.onTouchDown(scrollOffset,getScrollRange());
    	}	
    	if(extraScrollListener != null){
    		extraScrollListener.onTouchDown(scrollOffset,getScrollRange());
    	}    	    	
    	for(TouchListener listener : scrollListeners){
    		listener.onTouchDown(scrollOffset,getScrollRange());
    	}
    }

	public void appendChild(Actor child) {
		child.removeFromParent();
		l_3.add(child);
		child.setParent((Group) this);
		child.setStage(getStage());
		child.toBack();
		childrenChanged();
	}    	
	
    protected void notifyScrollEnd(float scrollOffset){
    	// Clearing animation first lets a callback below start a new scroll without that animation
    	// being wiped afterwards.
    	animation = null;
    	if(scrollListener != null){
    		scrollListener.onTouchDrag(scrollOffset,getScrollRange());
    	}
    	if(extraScrollListener != null){
    		extraScrollListener.onTouchDrag(scrollOffset,getScrollRange());
    	} 	
    	for(TouchListener listener : scrollListeners){
    		listener.onTouchDrag(scrollOffset,getScrollRange());
    	}    	
    	// Iterates over a copy so callbacks can add new ones during onTween. Each is called once
    	// and removed, and any added meanwhile wait for the next notifyScrollEnd.
    	Iterator<Tween> itor = new ArrayList<Tween>(pendingCallbacks).iterator();
    	while(itor.hasNext()) {
    		Tween callback = itor.next();
    		callback.onTween(scrollOffset,callback.tag);
    		itor.remove();
    		pendingCallbacks.remove(callback);
    	}
    }		
    
    public void setTargetScroll(float scrollOffset) {
    	this.targetScroll = scrollOffset;
    }	
    
    public void setOffsetX(float offset){
    	this.offsetX2 = offset;
    }
    
    public void setOffsetY(float offset){
    	this.offsetY2 = offset;
    }		
    
    @Override
    protected float toLocalY(float localY){
    	if(!isHorizontal()) {
    		if(localY<0) {
    			localY = 0;
    		}else{
    			// Clamped only when vertical. With getHeight() 600, cursor height 100, and anchorY and
    			// offsetY 0, the range is 0 to 500.
    			float max = getHeight() - getCursorHeight() + anchorY - offsetY;
    			if(localY>max) {
    				localY = max;
    			}
    		}
    	}
		return localY;
	}
	@Override
	protected float toLocalX(float localX){
		// The same clamp as toLocalY, applied to x and only for horizontal lists.
		if(isHorizontal()) {
			if(localX<0) {
				localX = 0;
			}else{
				float max = getWidth() - getCursorWidth() + anchorX - offsetX;
				if(localX>max) {
					localX = max;
				}
			}
		}
		return localX;
	}    

	
}
