package com.badlogic.gdx.a.a;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.EventToggleListener;

/**
 * Group of actors. Children are drawn in list order under this group's transform (position,
 * origin, scale and rotation), and act with it. Adding an actor hands it the focus container of
 * this group (the group itself when it is one), and the container hears of every actor added or
 * removed.
 */
public class Group extends Actor {

	/**
	 * The children in draw order; subclasses insert into it directly.
	 */
	protected final SnapshotArray<Actor> l_3 = new SnapshotArray<Actor>(true, 4, Actor.class);
	private final Affine2 worldTransform = new Affine2();
	private final Matrix4 computedTransform = new Matrix4();
	private final Matrix4 oldTransform = new Matrix4();
	private Rectangle cullingArea;
	private EventToggleListener toggleListener;
	/**
	 * Focus flags kept by FocusDispatcher while focus moves: m_3 the state before the move, n_3 the
	 * expected state, o_3 the state now.
	 */
	public boolean m_3, n_3, o_3;
	/** Whether a descendant holds the focus, as last notified. */
	private boolean hasFocus;

	public Group(BasePage2 res) {
		super(res);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		Actor[] actors = l_3.begin();
		for (int i = 0, n = l_3.size; i < n; i++)
			actors[i].a(delta);
		l_3.end();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		c(batch, parentAlpha);
		resetTransform(batch);
	}

	/**
	 * Draws the visible children; with a culling area, only those overlapping it.
	 */
	public void drawChildren(SpriteBatch batch, float parentAlpha) {
		parentAlpha *= color.a;
		Actor[] actors = l_3.begin();
		Rectangle cullingArea = this.cullingArea;
		for (int i = 0, n = l_3.size; i < n; i++) {
			Actor child = actors[i];
			if (!child.isVisible()) continue;
			if (cullingArea != null) {
				float cx = child.offsetX, cy = child.offsetY;
				if (cx > cullingArea.x + cullingArea.width || cy > cullingArea.y + cullingArea.height
						|| cx + child.width < cullingArea.x || cy + child.height < cullingArea.y)
					continue;
			}
			child.draw(batch, parentAlpha);
		}
		l_3.end();
	}

	/** Returns the transform of this group's coordinate system. */
	public Matrix4 computeTransform() {
		Affine2 worldTransform = this.worldTransform;
		worldTransform.setToTrnRotScl(offsetX + originX, offsetY + originY, rotation, scaleX, scaleY);
		if (originX != 0 || originY != 0) worldTransform.translate(-originX, -originY);
		Group parentGroup = getParent();
		if (parentGroup != null) worldTransform.preMul(parentGroup.worldTransform);
		computedTransform.set(worldTransform);
		return computedTransform;
	}

	/** Sets the batch's transform; resetTransform restores the one it had. Flushes the batch. */
	public void applyTransform(SpriteBatch batch, Matrix4 transform) {
		oldTransform.set(batch.getTransformMatrix());
		batch.setTransformMatrix(transform);
	}

	public void resetTransform(SpriteBatch batch) {
		batch.setTransformMatrix(oldTransform);
	}

	/** Children wholly outside this rectangle are not drawn. May be null. */
	public void setCullingArea(Rectangle cullingArea) {
		this.cullingArea = cullingArea;
	}

	public Rectangle getCullingArea() {
		return cullingArea;
	}

	/**
	 * Removes the actor from its previous parent first. The focus container of this group (or this
	 * group, if it is one) becomes the actor's, and is told of the new actor.
	 */
	public void addActor(Actor actor) {
		c(actor);
	}

	public void addActorAt(int index, Actor actor) {
		if (actor.getParent() != null) actor.getParent().d(actor);
		if (index >= l_3.size)
			l_3.add(actor);
		else
			l_3.insert(index, actor);
		attach(actor);
		childrenChanged();
	}

	public void c(Actor actor) {
		if (actor.getParent() != null) actor.getParent().d(actor);
		l_3.add(actor);
		attach(actor);
		childrenChanged();
	}

	private void attach(Actor actor) {
		actor.setParent(this);
		actor.setStage(getStage());
		ActorHost host = this instanceof ActorHost ? (ActorHost) this : getFocusContainer();
		if (host != null) {
			actor.a(host);
			host.setActorSelected(actor, true);
		}
	}

	/**
	 * Returns false if the actor is not a child. The focus container hears of the removal first,
	 * so it can move the focus away from the actor.
	 */
	public boolean d(Actor actor) {
		int index = l_3.indexOf(actor, true);
		if (index == -1) return false;
		ActorHost host = actor.getFocusContainer();
		if (host != null) host.setActorSelected(actor, false);
		l_3.removeIndex(index);
		actor.setParent(null);
		actor.setStage(null);
		childrenChanged();
		return true;
	}

	/** Removes all children. */
	public void clearChildren() {
		Actor[] actors = l_3.begin();
		for (int i = 0, n = l_3.size; i < n; i++) {
			Actor child = actors[i];
			ActorHost host = child.getFocusContainer();
			if (host != null) host.setActorSelected(child, false);
			child.setParent(null);
			child.setStage(null);
		}
		l_3.end();
		l_3.clear();
		childrenChanged();
	}

	/** Removes all children, actions and listeners. */
	@Override
	public void clear() {
		super.clear();
		clearChildren();
	}

	/**
	 * Returns the first actor found with the name, searching the children and then their
	 * descendants.
	 */
	public Actor findActor(String name) {
		SnapshotArray<Actor> children = this.l_3;
		for (int i = 0, n = children.size; i < n; i++)
			if (name.equals(children.get(i).getName())) return children.get(i);
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof Group) {
				Actor actor = ((Group) child).findActor(name);
				if (actor != null) return actor;
			}
		}
		return null;
	}

	@Override
	public void setStage(Stage stage) {
		super.setStage(stage);
		Actor[] childrenArray = l_3.items;
		for (int i = 0, n = l_3.size; i < n; i++)
			childrenArray[i].setStage(stage);
	}

	/** The live list: changes to it change the group. */
	public SnapshotArray<Actor> getChildren() {
		return l_3;
	}

	/**
	 * The child a focus request on this (not focusable) group goes to: the child holding the focus,
	 * else the first focusable child.
	 */
	public Actor getFocusChild() {
		Actor first = null;
		for (int i = 0, n = l_3.size; i < n; i++) {
			Actor child = l_3.get(i);
			if (child.isFocusedState() || child instanceof Group && ((Group) child).hasFocus) return child;
			if (first == null && (child.isFocused() || child instanceof Group && ((Group) child).getFocusChild() != null))
				first = child;
		}
		return first;
	}

	/** A child is touchable while it is visible and this group is. */
	public boolean isChildTouchable(Actor child) {
		return child.isVisible() && isVisible() && (getParent() == null || getParent().isChildTouchable(this));
	}

	/** The focus container that moves the focus among this group's children. */
	public ActorHost getListParent() {
		return getFocusContainer();
	}

	public boolean hasFocus() {
		return hasFocus;
	}

	public void setHasFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	public void setToggleListener(EventToggleListener listener) {
		this.toggleListener = listener;
	}

	/**
	 * Called when the focus enters (true) or leaves (false) the group's subtree.
	 */
	public void onFocusToggled(Group group, boolean hasFocus) {
		onHasFocusChanged(hasFocus);
		if (toggleListener != null) toggleListener.onEventToggled(group, hasFocus);
	}

	/** Called when the focus enters (true) or leaves (false) the group's subtree; nothing by default. */
	public void onHasFocusChanged(boolean hasFocus) {
	}

	/** Called when children are added or removed; nothing by default. */
	public void childrenChanged() {
	}

	/**
	 * Offered every key before the focus container handles it, with the focused actor; true
	 * claims the key. The key goes down the groups on the way to the focused actor (each may claim
	 * it first), to the focused actor's keyDown, then back up through the keyDown of each
	 * of those groups (lists, galleries and pagers move their focus there).
	 */
	public boolean onKey(int keycode, Actor focused) {
		Actor child = focused;
		while (child != null && child.getParent() != this) {
			child = child.getParent();
		}
		if (child == null) {
			return false;
		}
		if (child != focused && child instanceof Group && ((Group) child).b(keycode, focused)) {
			return true;
		}
		return child.keyDown(keycode);
	}

	// obfuscated names used by callers

	protected void c(SpriteBatch batch, float parentAlpha) {
		drawChildren(batch, parentAlpha);
	}

	public void a(Group group, boolean hasFocus) {
		onFocusToggled(group, hasFocus);
	}

	public boolean b(int keycode, Actor focused) {
		return onKey(keycode, focused);
	}
}
