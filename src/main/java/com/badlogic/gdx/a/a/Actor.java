/*
 * Holds one node of a scene tree: its offset, size, scale, rotation and origin relative to a
 * parent Group, a list of actions advanced by act, focus links and flags, and the listeners that
 * receive touches, keys and fired events. The dispatchTouch methods walk a group's children and
 * hand a hit to touchClicked or touchDragged. Touch down marks children pressed so that later
 * touch up and move calls reach them. Focus requests go through the ActorHost set by
 * setFocusContainer, which is copied to every descendant. setPosition, setVisible and setSize
 * store their values only through a_ and c_.
 */
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.ActorKeyListener;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusDispatcher;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.gdx.TouchDownListener;
import com.prirofen.lib.gdx.TouchUpListener;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.resource.Sound;
import com.prirofen.lib.texture.TextureManager;

import java.util.List;

/**
 * Actor in a scene tree. It holds position, size, scale, rotation and origin relative to its
 * parent of type Group, along with a list of actions run by act, focus state and listeners. Touch
 * dispatch and event firing both walk the parent chain.
 */
public class Actor {

	/**
	 * Opaque value for callers; this class only stores and returns it.
	 */
	private Object userData;
	
	public void setUserData(Object data){
		userData = data;
	}
	public Object getUserData(){
		return userData;
	}
	/**
	 * Host that receives focus requests; setFocusContainer copies it down to every descendant, and
	 * while it is null requestFocus only marks the request pending.
	 */
	private ActorHost focusContainer;

	/**
	 * Names of the actors focus moves to from this one (left, right, up, down), looked up with the
	 * group's g(String); a name equal to this actor's keeps the focus here.
	 */
	private String textPrimary;
	private String textSecondary;
	private String textTertiary;
	private String textQuaternary;

	private String name;
	/**
	 * Scale added while the actor holds focus (FocusDispatcher); 0 or less means none.
	 */
	private float focusScale = 0.1f;
	/**
	 * Depth counter for relayChildFocus; it stops the three focus-notice names from calling each
	 * other forever.
	 */
	private int childFocusRelay;
	
	/**
	 * Page passed to the constructor; textures and regions are loaded through it, and getResources
	 * and getPage both return it.
	 */
	private final BasePage2 resources;
	/**
	 * Final and changed in place: setColor and setAlpha write into this instance and getColor
	 * returns it, so a caller that keeps it sees later changes.
	 */
	final Color color = new Color(1, 1, 1, 1);
	
	/**
	 * Whether the actor can take focus at all; isFocused and A report this flag, while focused
	 * records whether focus is actually held.
	 */
	private boolean focusable = false;
	float offsetX, offsetY;
	/**
	 * Default size is 1280 by 720 until setSize, setWidth or setHeight changes it.
	 */
	float width = 1280, height = 720;
	float originX, originY;
	float scaleX = 1, scaleY = 1;
	float rotation;
	boolean selected = false;
	
	private boolean focused = false;
	private boolean visible = true;
	private float elapsed = 0;
	private ActorStateListener focusListener;
	private ActorSelectListener eventListener;
	private ActorKeyListener keyListener;
	private TouchDownListener clickListener;
	private TouchUpListener dragListener;
	
	private Group parent;
	private Stage stage;
	/**
	 * Actions run in order by act; each one added gets this actor set on it and loses it again
	 * when it finishes or is cleared.
	 */
	private final Array<Action> actions = new Array(0);
	/**
	 * Reused by getBounds on every call, so a returned Bounds is overwritten by the next call.
	 */
	private Bounds bounds = new Bounds();
	/**
	 * Set when requestFocus ran before a focus container existed; handleFocusChange looks for it
	 * to repeat the request.
	 */
	private boolean pendingFocus = false;
	
	/**
	 * Set by a parent's dispatchTouchDown when the point falls inside this actor and cleared by
	 * the parent's dispatchTouchUp; dispatchTouchMoved only reaches children with it set.
	 */
	private boolean pressed = false;//是否被按住
	/**
	 * Checked by hit only when its touchable argument is true.
	 */
	private Touchable touchable = Touchable.enabled;
	/**
	 * A DelayedRemovalArray lets listeners be removed while notify iterates; removals take effect
	 * at end().
	 */
	private final DelayedRemovalArray<EventListener> listeners = new DelayedRemovalArray(0);
	private final DelayedRemovalArray<EventListener> captureListeners = new DelayedRemovalArray(0);

	public Actor(BasePage2 res) {
		resources = res;
	}
	
	public boolean isFocused(){
		// Reports the focusable flag, not whether the actor holds focus; isFocusedState answers
		// that.
		return focusable;
	}

	public Bounds getBounds() {
		// Uses the absolute position from getAbsoluteX and getAbsoluteY with unscaled width and
		// height, so the dispatch methods can test screen-space points without any transform.
		bounds.set(getAbsoluteX(), getAbsoluteY(), width, height);
		return bounds;
	}
	
	public float getElapsed() {
		return elapsed;
	}
	
	public float getAbsoluteX() {
		// Sums offsetX up the parent chain, ignoring scale and rotation: offset 10 in a group at
		// 100 inside one at 5 gives 115.
		float x = offsetX;
		Actor parent = this.parent;
		while (parent != null) {
			x += parent.offsetX;
			parent = parent.parent;
		}
		return x;
	}

	public float getAbsoluteY() {
		// Same walk as getAbsoluteX, on the y axis.
		float y = offsetY;
		Actor parent = this.parent;
		while (parent != null) {
			y += parent.offsetY;
			parent = parent.parent;
		}
		return y;
	}

	public void requestFocus() {
		Logger.d("focus", "requestFocus" + " requestFocus" + " focusAble is " + focusable + " mFocusContainer is " + focusContainer + " this is " + this + " visiable is " + isVisible());
		// Three cases: a focusable actor with a host hands itself to the host's containsActor; a
		// focusable actor without a host waits; a group that is not focusable forwards to its
		// focus child, recursing until a focusable actor or null is reached.
		if (focusable) {
			if (focusContainer != null) {
				pendingFocus = false;
				focusContainer.containsActor(this);
			} else {
				// no container yet; the focus is requested again once there is one
				pendingFocus = true;
			}
		} else {
			if (this instanceof Group) {
				Actor child = ((Group) this).getFocusChild();
				if (child != null) {
					child.requestFocus();
				}
			}
		}
	}
	
	public void playClickSound(){
		Sound.okPlay();
	}
	
	public void onClick(){
		// The sound plays before the select listener runs, and plays even when no listener is set.
		playClickSound();
		if(eventListener != null)
			eventListener.onActorSelected(this);
	}

	public boolean isFocusedState(){
		return focused;
	}

	public ActorHost getFocusContainer() {
		return focusContainer;
	}

	/**
	 * @return textPrimary
	 */
	public String getTextPrimary() {
		return textPrimary;
	}

	/**
	 * @return textSecondary
	 */
	public String getTextSecondary() {
		return textSecondary;
	}

	/**
	 * @return textTertiary
	 */
	public String getTextTertiary() {
		return textTertiary;
	}

	/**
	 * @return textQuaternary
	 */
	public String getTextQuaternary() {
		return textQuaternary;
	}
	
	public void onEnter() {
    }

	public void onExit() {
		
	}

	public  TextureManager getTextureManager() {
		return getResources().getHelper();
	}
	
    public Actor hit (float x, float y, boolean touchable) {
		// x and y are in this actor's local space (see parentToLocalCoordinates); a point at
		// exactly width or height is outside.
		if (touchable && this.touchable != Touchable.enabled) return null;
		return (x >= 0 && x < width && y >= 0 && y < height) ? this : null;
	}

	public Texture loadTexture(int id, boolean useMipMaps, Format format){
		return resources.loadTexture(id, useMipMaps, format);
	}
	
	public TextureRegion getRegion(int resourceId) {
		return resources.getRegionById(resourceId);
	}
	
	public TextureRegion getRegion(int identifier, boolean cache) {
		return resources.getFlaggedRegion(identifier, cache);
	}

	public Vector2 parentToLocalCoordinates (Vector2 parentCoords) {
		// Turns a point in the parent's space into this actor's space by undoing the offset, then
		// the rotation and scale about the origin; the argument is changed in place and returned.
		// Each branch skips the work that identity values would make zero.
		final float rotation = this.rotation;
		final float scaleX = this.scaleX;
		final float scaleY = this.scaleY;
		final float offsetX = this.offsetX;
		final float offsetY = this.offsetY;
		if (rotation == 0) {
			if (scaleX == 1 && scaleY == 1) {
				parentCoords.x -= offsetX;
				parentCoords.y -= offsetY;
			} else {
				final float originX = this.originX;
				final float originY = this.originY;
				if (originX != 0 || originY != 0) {
					// Worked case without rotation: offset (10, 20), origin (5, 5), scale 2 and
					// parent point (30, 40) give x = 5 + (30 - 10 - 5) / 2 = 12.5, and y = 12.5
					// likewise.
					parentCoords.x = originX + (parentCoords.x - offsetX - originX) / scaleX;
					parentCoords.y = (parentCoords.y - offsetY - originY) / scaleY + originY;
				} else {
					parentCoords.x -= offsetX;
					parentCoords.y -= offsetY;
					// With the origin at zero: offset (10, 20), scale 2 and point (30, 40) give
					// (10, 10).
					parentCoords.x /= scaleX;
					parentCoords.y /= scaleY;
				}
			}
		} else {
			// degrees to radians
			final float cos = (float)Math.cos(rotation * 0.017453292F);
			final float sin = (float)Math.sin(rotation * 0.017453292F);
			final float originX = this.originX;
			final float originY = this.originY;
			if (scaleX != 1 || scaleY != 1) {
				if (originX != 0 || originY != 0) {
					float tox = -originX * scaleX;
					float toy = -originY * scaleY;
					// Finds where the local origin corner lands in parent space after scaling and
					// rotating about the origin; the point is measured from there, rotated back by
					// the negative angle and unscaled.
					float worldOriginX = offsetX + originX + (cos * tox - sin * toy);
					float worldOriginY = offsetY + originY + (sin * tox + cos * toy);
					float fromx = parentCoords.x - worldOriginX;
					float fromy = parentCoords.y - worldOriginY;
					parentCoords.x = (cos * fromx + sin * fromy) / scaleX;
					parentCoords.y = (-sin * fromx + cos * fromy) / scaleY;
				} else {
					float fromx = parentCoords.x - offsetX;
					float fromy = parentCoords.y - offsetY;
					parentCoords.x = (cos * fromx + sin * fromy) / scaleX;
					parentCoords.y = (-sin * fromx + cos * fromy) / scaleY;
				}
			} else {
				if (originX != 0 || originY != 0) {
					float tox = -originX;
					float toy = -originY;
					float worldOriginX = offsetX + originX + (cos * tox - sin * toy);
					float worldOriginY = offsetY + originY + (sin * tox + cos * toy);
					float fromx = parentCoords.x - worldOriginX;
					float fromy = parentCoords.y - worldOriginY;
					parentCoords.x = cos * fromx + sin * fromy;
					parentCoords.y = -sin * fromx + cos * fromy;
				} else {
					float fromx = parentCoords.x - offsetX;
					float fromy = parentCoords.y - offsetY;
					// Example: rotation 90 with offset and origin at zero makes cos about 0 and
					// sin 1, so parent point (1, 0) maps to about (0, -1).
					parentCoords.x = cos * fromx + sin * fromy;
					parentCoords.y = -sin * fromx + cos * fromy;
				}
			}
		}
		return parentCoords;
	}

	
	public void act (float delta) {
		Array<Action> actions = this.actions;
		// n is read once and lowered with i on each removal, so the element shifted into slot i is
		// not skipped.
		for (int i = 0, n = actions.size; i < n; i++) {
			Action action = actions.get(i);
			if (action == null) continue;
			// finished actions are removed and detached from this actor
			if (action.act(delta)) {
				actions.removeIndex(i);
				action.setActor((Actor)null);
				i--;
				n--;
			}
		}
	}
	
	public void setColor(float red, float green, float blue, float alpha){
		color.set(red, green, blue, alpha);
	}
	

	public void addAction (Action action) {
		// The actor is set before the action joins the list, so the action is bound when act first
		// calls it.
		action.setActor(this);
		actions.add(action);
	}

	public void onParentChanged (Actor parent, Group newParent, boolean slient) {
		// Starts at name 2, so the notice goes on to a and then onChildFocus before the counter
		// stops it.
		relayChildFocus(2, parent, newParent, slient);
	}

	/**
	 * The same notice as onParentChanged under the name some callers use.
	 */
	public void onChildFocus(Actor child, Group group, boolean focused) {
		relayChildFocus(1, child, group, focused);
	}

	/**
	 * A child's focus notice is one method under three names: a(Actor, Group, boolean), onChildFocus
	 * and onParentChanged. Each passes it on to the next name until all three were tried, so
	 * whichever name a subclass overrides receives it, whichever name was called.
	 */
	private void relayChildFocus(int name, Actor child, Group group, boolean focused) {
		// Trace from a(...): counter 1 calls onChildFocus, counter 2 calls onParentChanged,
		// counter 3 fails the test and unwinds, so each of the three names runs once. The finally
		// keeps the counter balanced if an override throws.
		if (++childFocusRelay < 3) {
			try {
				if (name == 0)
					onChildFocus(child, group, focused);
				else if (name == 1)
					onParentChanged(child, group, focused);
				else
					a(child, group, focused);
			} finally {
				childFocusRelay--;
			}
		} else {
			childFocusRelay--;
		}
	}
	
	public void setParent (Group parent) {
		// Only stores the reference; neither the parent's child list nor the stage is touched.
		this.parent = parent;
	}
	
	public void setStage (Stage stage) {
		this.stage = stage;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}
	
	public void navigateFocus(FocusDispatcher container) {
		// Tries left, up, down, then right, and takes the first actor FocusFinder returns.
		Actor next = FocusFinder.findNextFocus(this, FocusFinder.FOCUS_LEFT, container);
		if (next == null) {
			next = FocusFinder.findNextFocus(this, FocusFinder.FOCUS_UP, container);
		}
		if (next == null) {
			next = FocusFinder.findNextFocus(this, FocusFinder.FOCUS_DOWN, container);
		}
		if (next == null) {
			next = FocusFinder.findNextFocus(this, FocusFinder.FOCUS_RIGHT, container);
		}
		if (next != null) {
			container.containsActor(next);
		} else {
			// With no neighbour in any direction, the host gets removeActor(null) and is then
			// asked for its first focus.
			container.removeActor(null);
			container.findFirstFocus();
		}
	}

	public void setFocusContainer(ActorHost container) {
		this.focusContainer = container;
		// a(ActorHost) calls back into this method, so the host reaches every descendant, depth
		// first.
		if (this instanceof Group) {
			Array<Actor> children = ((Group) this).getChildren();
			for (int i = 0, n = children.size; i < n; i++)
				children.get(i).a(container);
		}
	}
	
	public void setEventListener(ActorSelectListener selectListener){
		this.eventListener = selectListener;
	}
	
	public void setFocusListener(ActorStateListener focusListener) {
		this.focusListener = focusListener;
	}
	
	public void setClickListener(TouchDownListener clickListener){
		this.clickListener = clickListener;
	}
	
	public void setDragListener(TouchUpListener dragListener){
		this.dragListener = dragListener;
	}

	public void setKeyListener(ActorKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	public void handleFocusChange(BasePage2 page) {
		// A pending request on this actor wins; otherwise a group looks through its focusable
		// actors for pending ones.
		if (pendingFocus) {
			requestFocus();
		} else if (this instanceof Group) {
			Group group = (Group) this;
			boolean isFirstFound = false;
			List<Actor> ats = FocusFinder.getFocusableActors(group);
			for (Actor at : ats) {
				// Only the first pending actor in FocusFinder's order gets the request; each later
				// one has its flag dropped, so it cannot take focus afterwards. The first keeps
				// its flag only if it still has no host.
				if (!isFirstFound && at.pendingFocus) {
					at.requestFocus();
					isFirstFound = true;
				} else {
					at.pendingFocus = false;
				}
			}
		}
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	public boolean touchClicked(int x, int y){
		boolean ret_val = false;
		Logger.d("notify", "notifyTouchClicked:" + this);
		// A click listener replaces the default; without one, a focusable actor takes focus, runs
		// onClick through H and reports the click handled.
		if (clickListener != null) {
			ret_val = clickListener.onTouchDown(this, x, y);
		} else if (isFocused()){
			requestFocus();
			H();
			ret_val = true;
		}
		return ret_val;
	}
	
	public boolean touchDragged(int pointer, int x, int y, int x2, int y2){
		boolean ret_val = false;
		Logger.d("notify", "notifyTouchDragged:" + this);
		if(dragListener != null){
			// Handled only when a drag listener exists and returns true.
			ret_val = dragListener.onTouchUp(this, pointer, x, y, x2, y2);
		}
		return ret_val;
	}

	public boolean isDescendantOf (Actor actor) {
		// Starts from this actor, so an actor counts as a descendant of itself.
		if (actor == null) throw new IllegalArgumentException("actor cannot be null.");
		Actor parent = this;
		while (true) {
			if (parent == null) return false;
			if (parent == actor) return true;
			parent = parent.parent;
		}
	}
	
	/** Fires the specified event at this actor. It goes to the capture listeners of the ancestors, starting at the root, then
	 * to the capture listeners and the listeners of this actor and, if the event bubbles, to the listeners of the ancestors,
	 * starting at the parent. Propagation ends once the event is stopped.
	 * @return true if the event was handled. */
	public boolean fire (Event event) {
		// A stage already on the event is kept; otherwise this actor's stage is used.
		if (event.getStage() == null) event.setStage(getStage());
		event.setTarget(this);

		// The ancestor list is borrowed from the libgdx pool and given back in the finally block,
		// cleared first so the pooled array holds no actors.
		Array<Group> ancestors = Pools.obtain(Array.class);
		Group parent = getParent();
		while (parent != null) {
			ancestors.add(parent);
			parent = parent.getParent();
		}

		try {
			// Notify all parent capture listeners, starting at the root. Ancestors may stop an event before children receive it.
			for (int i = ancestors.size - 1; i >= 0; i--) {
				Group currentTarget = ancestors.get(i);
				currentTarget.notify(event, true);
				if (event.isStopped()) return event.isHandled();
			}

			// Notify the target capture listeners.
			notify(event, true);
			if (event.isStopped()) return event.isHandled();

			// Notify the target listeners.
			notify(event, false);
			// A non-bubbling event ends at the target's listeners even when it was not stopped.
			if (!event.isBubbles()) return event.isHandled();
			if (event.isStopped()) return event.isHandled();

			// Notify all parent listeners, starting at the target. Children may stop an event before ancestors receive it.
			for (int i = 0, n = ancestors.size; i < n; i++) {
				ancestors.get(i).notify(event, false);
				if (event.isStopped()) return event.isHandled();
			}
			return event.isHandled();
		} finally {
			ancestors.clear();
			Pools.free(ancestors);
		}
	}
	
	public boolean notify (Event event, boolean capture) {
		if (event.getTarget() == null) throw new IllegalArgumentException("The event target cannot be null.");

		DelayedRemovalArray<EventListener> listeners = capture ? captureListeners : this.listeners;
		// With no listeners the event is left as it is: no listener actor, capture flag or stage
		// is set.
		if (listeners.size == 0) return event.isHandled();

		event.setListenerActor(this);
		event.setCapture(capture);
		if (event.getStage() == null) event.setStage(stage);

		listeners.begin();
		// n is fixed at the start; between begin and end, a listener removed during handling still
		// stays in this pass.
		for (int i = 0, n = listeners.size; i < n; i++) {
			EventListener listener = listeners.get(i);
			if (listener.handle(event)) {
				// A listener returning true cancels the event but does not end the loop, so later
				// listeners on this actor still run; handled is not set here.
				event.cancel();
				
				// a touch down handled here is passed on to the stage together with its listener
				if(event instanceof InputEvent){
					InputEvent inputEvent = (InputEvent)event;
					if(inputEvent.getType() == InputEventType.touchDown){
						event.getStage().addTouchFocus(listener, this, inputEvent.getTarget(), inputEvent.getPointer(), inputEvent.getButton());
					}
				}

			}
		}
		listeners.end();

		return event.isHandled();
	}
	
    /** Goes through a_(x, y), the name subclasses override. */
    public void setPosition (float x, float y) {
		a_(x, y);
	}
    
    /** Goes through a_(visible), the name subclasses override. */
    public void setVisible(boolean z){
		a_(z);
    }
    
    public Actor withName(String name){
    	setName(name);
    	return this;
    }
    
    public void setX(float x){
    	this.offsetX = x;
    }

    public void setFocusable(boolean focusable){
    	this.focusable = focusable;
    }

    public boolean removeFromParent(){
    	// False without a parent; otherwise the result of the parent's d.
    	return parent != null && parent.d(this);
    }
    
	public boolean dispatchTouchClicked(int x, int y) {
		boolean isHandled = false;
		Logger.d("yyy", " dispatchTouchCliked 1111 : "+this+"-->p:"+getParent());
		// Children are tried in list order against absolute bounds; the first one whose subtree
		// handles the point ends the search. Only if none does is the click offered to this actor
		// through c, which calls touchClicked.
		if (this instanceof Group) {
			Group vg = (Group) this;
			Array<Actor> ats = vg.getChildren();
			int size = ats.size;
			for (int i = 0; i < size; i++) {
				Actor traverser = ats.get(i);
				if (traverser.isVisible()) {
					Rectangle rect = traverser.getBounds();
					Logger.d("touch", "dispatchTouchCliked:" + traverser + "  --->"+rect);
					if (rect.contains(x, y)) {
						Logger.b("touch", "dispatchTouchCliked:" + traverser);
						if (traverser.dispatchTouchClicked(x, y)) {
							Logger.d("yyy", " dispatchTouchCliked 4444 : "+this+"-->p:"+getParent());
							return true;
						}
					}
				}
			}
			Logger.d("yyy",  "dispatchTouchCliked 2222 : "+this+"-->p:"+getParent());
			isHandled = this.c(x, y);
		} else {
			Logger.d("yyy",  "dispatchTouchCliked 3333 : "+this+"-->p:"+getParent());
			isHandled = this.c(x, y);
		}
		return isHandled;
	}
	
	public boolean dispatchTouchDown(int x,int y){
		if(this instanceof Group){
			Group vg = (Group)this;
			Array<Actor> ats = vg.getChildren();
			int size = ats.size;
			// Every visible child under the point is marked pressed before its subtree is asked.
			// Within this class dispatchTouchDown returns true only when a subclass override does,
			// so without overrides all such children down the tree are marked.
			for(int i=0;i<size;i++){
				Actor traverser = ats.get(i);
				if(traverser.isVisible()){
					if(traverser.getBounds().contains(x, y)){
						traverser.pressed = true;
						Logger.c("page", "传递按下事件 a :"+traverser.toString());
						if(traverser.dispatchTouchDown(x, y)){
							return true;
						}
					}else{
						Logger.e("page", "dispatchTouchEventDown 不在点击范围内： "+traverser.toString());
					}
					
					
				}
			}
		}
		return false;
	}
	public boolean dispatchTouchUp(int x,int y){
		if (this instanceof Group) {
			Group vg = (Group) this;
			Array<Actor> ats = vg.getChildren();
			int size = ats.size;
			for (int i = 0; i < size; i++) {
				Actor traverser = ats.get(i);
				// Position is not checked, and an invisible child keeps its pressed flag.
				if(traverser.pressed && traverser.isVisible()){
					traverser.pressed = false;
					// the touch up goes to every pressed child, wherever it happens
					if(traverser.isVisible())
						if(traverser.dispatchTouchUp(x,y)){
							return true;
						}
				}
			}
		}
		return false;
	}
	
	public boolean dispatchTouchMoved(int x,int y){
		if (this instanceof Group) {
			Group vg = (Group) this;
			Array<Actor> ats = vg.getChildren();
			int size = ats.size;
			for (int i = 0; i < size; i++) {
				Actor traverser = ats.get(i);
				if(traverser.isVisible())
					if(traverser.pressed && traverser.dispatchTouchMoved(x,y)){
						Logger.c("page", "dispatchTouchEventDragged been touched is "+traverser);
						return true;
					}
			}
		}
		return false;
	}

	public boolean dispatchTouchDragged(int pointer, int x1, int y1, int x2, int y2) {
		if (this instanceof Group) {
			Group vg = (Group) this;
			Array<Actor> ats = vg.getChildren();
			int size = ats.size;
			for (int i = 0; i < size; i++) {
				Actor traverser = ats.get(i);
				if (traverser.isVisible()) {
					Rectangle rect = traverser.getBounds();
					Logger.d("touch", "dispatchTouchDragged:" + traverser + "  --->"+rect);
					// Both the start and the current point must lie inside the child's bounds;
					// otherwise the drag stays with this group's own touchDragged.
					if (rect.contains(x1, y1) && rect.contains(x2, y2)) {
						Logger.b("touch", "dispatchTouchDragged:" + traverser);
						if (traverser.dispatchTouchDragged(pointer, x1, y1, x2, y2)) {
							return true;
						}
					}
				}
			}
			return this.touchDragged(pointer, x1, y1, x2, y2);
		} else {
			return this.touchDragged(pointer, x1, y1, x2, y2);
		}
	}

	public boolean isAncestorOf (Actor actor) {
		if (actor == null) throw new IllegalArgumentException("actor cannot be null.");
		// Walks up from the given actor, so an actor is its own ancestor.
		while (true) {
			if (actor == null) return false;
			if (actor == this) return true;
			actor = actor.parent;
		}
	}
	
    	public void translate (float x, float y) {
		// Offsets are relative to the parent, so children move along with the actor.
		offsetX += x;
		offsetY += y;
	}
	
    public void setWidth(float w) {
		width = w;
	}

	public void setTextPrimary(String textPrimary) {
		this.textPrimary = textPrimary;
	}

	public void setFocused(boolean focused) {
    	// Goes through updateFocus, so a subclass override there sees every focus change made by
    	// setFocused.
    	updateFocus(focused);
    }

	public boolean isParentTouchable() {
		// False without a parent; otherwise the parent decides through isChildTouchable.
		return parent != null && parent.isChildTouchable(this);
	}

	//按键监听
	public boolean keyDown(int keycode) {
		// Without a key listener the key is reported unhandled.
		if(keyListener != null){
			return keyListener.onActorKey(this, keycode);
		}else{
			return false;
		}
	}

	/** Goes through c_(width, height), the name subclasses override. */
	public void setSize (float width, float height) {
		c_(width, height);
	}

	public void setZIndex (int index) {
		// Example: for children [A, B, C], C.setZIndex(0) removes C to leave [A, B], then inserts
		// at 0 for [C, A, B]; an index at or past the shortened size appends.
		if (index < 0) throw new IllegalArgumentException("ZIndex cannot be < 0.");
		Group parent = this.parent;
		if (parent == null) return;
		Array children = parent.getChildren();
		// A lone child has nowhere to move, and an actor missing from its parent's list is left
		// out.
		if (children.size == 1) return;
		if (!children.removeValue(this, true)) return;
		if (index >= children.size)
			children.add(this);
		else
			children.insert(index, this);
	}

	public Array<Action> getActions() {
		return actions;
	}

	public void setHeight(float h) {
		height = h;
	}

	public void sizeBy (float width, float height) {
		this.width += width;
		this.height += height;
	}

	public void setTextSecondary(String textSecondary) {
		this.textSecondary = textSecondary;
	}

	public void updateFocus(boolean focus){
		if(focus){
			Logger.b("focus","最终给予焦点的actor is "+this);
		}else{
			Logger.b("focus","Actor失去焦点 is "+this);
		}
		// Only the flag changes here; the focus listener is called by c(boolean).
		focused = focus;
	}

	public void clearActions () {
		// Each action is detached before the list is cleared, so none keeps a reference to this
		// actor.
		for (int i = actions.size - 1; i >= 0; i--)
			actions.get(i).setActor((Actor)null);
		actions.clear();
	}

	public void setTextTertiary(String textTertiary) {
		this.textTertiary = textTertiary;
	}

	public void setOriginX (float originX) {
		this.originX = originX;
	}
	
	public void setOrigin (float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}
	
	public void clearListeners () {
		listeners.clear();
		captureListeners.clear();
	}

	public void setTextQuaternary(String textQuaternary) {
		this.textQuaternary = textQuaternary;
	}

	public void setOriginY (float originY) {
		this.originY = originY;
	}

	public void setScale (float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/**
	 * Actions and listeners go; position, size, focus and other state stay.
	 */
	public void clear () {
		clearActions();
		clearListeners();
	}

	public void setScaleY (float scaleY) {
		this.scaleY = scaleY;
	}
	
	public void scaleBy (float scaleX, float scaleY) {
		this.scaleX += scaleX;
		this.scaleY += scaleY;
	}

	public Stage getStage () {
		return stage;
	}
	
	public void setScaleUniform (float scaleX) {
		this.scaleX = scaleX;
		this.scaleY = scaleX;
	}
	
	public BasePage2 getResources(){
		return resources;
	}
	
	/** Returns the parent actor, or null if not in a group. */
	public Group getParent () {
		return parent;
	}

	/** Sets the rotation of this actor, rotating around the origin. */
	public void setRotation (float degrees) {
		rotation = degrees;
	}
	
	public Touchable getTouchable () {
		return touchable;
	}
	
	public void rotateBy (float amountInDegrees) {
		rotation += amountInDegrees;
	}

	/** Returns false if the actor is marked as invisible. */
	public boolean isVisible () {
		return visible;
	}

	public void setAlpha (float a) {
		// Changes only the alpha of the shared color.
		color.a = a;
	}

	public float getX () {
		return offsetX;
	}

	public void setElapsed(float elapsed) {
		this.elapsed = elapsed;
	}

	public float getY () {
		return offsetY;
	}

	public float getWidth () {
		return width;
	}

	public float getHeight () {
		return height;
	}
	
	public float getRight () {
		return offsetX + width;
	}

	public float getOriginX () {
		return originX;
	}

	public float getOriginY () {
		return originY;
	}

	public float getScaleX () {
		return scaleX;
	}

	public float getScaleY () {
		return scaleY;
	}

	public float getRotation () {
		return rotation;
	}

	public Color getColor () {
		return color;
	}

	public String getName () {
		return name;
	}
	
	public void toFront () {
		// MAX_VALUE is always past the shortened list, so setZIndex appends the actor last.
		setZIndex(Integer.MAX_VALUE);
	}

	public void toBack () {
		setZIndex(0);
	}

	public int getZIndex () {
		Group parent = this.parent;
		if (parent == null) return -1;
		// Returns -1 without a parent; the identity search matches only this exact instance.
		return parent.getChildren().indexOf(this, true);
	}

	@Override
	public String toString () {
		String name = this.name;
		// Falls back to Object's class-and-hash form when no name is set; the log lines in this
		// class print actors this way.
		if (name == null) {
			name = super.toString();
		}
		return name;
	}


	public void setNextFocusLeft(String name) {
		// The four focus-direction setters write the same fields as setTextPrimary through
		// setTextQuaternary.
		textPrimary = name;
	}

	public void setNextFocusRight(String name) {
		textSecondary = name;
	}

	public void setNextFocusUp(String name) {
		textTertiary = name;
	}

	public void setNextFocusDown(String name) {
		textQuaternary = name;
	}

	public String getNextFocusLeft() {
		return textPrimary;
	}

	public String getNextFocusRight() {
		return textSecondary;
	}

	public String getNextFocusUp() {
		return textTertiary;
	}

	public String getNextFocusDown() {
		return textQuaternary;
	}

	public void setFocusScale(float focusScale) {
		this.focusScale = focusScale;
	}

	public float getFocusScale() {
		return focusScale;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public BasePage2 getPage() {
		return resources;
	}

	// obfuscated names used by callers; overriding them changes what the readable method does

	public void a_(boolean visible) {
		this.visible = visible;
	}

	public void a_(float x, float y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	public void c_(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void c(float width) {
		setWidth(width);
	}

	public void d(float height) {
		setHeight(height);
	}

	public boolean A() {
		return isFocused();
	}

	public void a(float delta) {
		act(delta);
	}

	/**
	 * The focus dispatcher's hook: state is updated before the listener runs, so the listener sees
	 * the new isFocusedState; the listener may call setFocused itself.
	 */
	public void c(boolean focused) {
		setFocused(focused);
		if (focusListener != null) {
			focusListener.onActorStateChanged(this, focused);
		}
	}

	public boolean c(int x, int y) {
		return touchClicked(x, y);
	}

	public void H() {
		onClick();
	}

	public void a(ActorHost container) {
		setFocusContainer(container);
	}

	public void a(Actor parent, Group newParent, boolean slient) {
		relayChildFocus(0, parent, newParent, slient);
	}

	public void e(float originX, float originY) {
		setOrigin(originX, originY);
	}

	/** Reloads the actor's textures when its page comes back; nothing by default. */
	public void P() {
	}

	/** Releases the actor's state when its page is stopped; nothing by default. */
	public void Q() {
	}

	/** Resets the actor before an adapter binds it again; nothing by default. */
	public void b_() {
	}

	/** Asks for the focus (menus and tab bars call it to move the focus to an item). */
	public void F() {
		requestFocus();
	}

}
