/*
 * Keeps one focused actor within a group and moves it in response to Android key codes.
 * dispatchKeyEvent offers each key to b(), then to the key listeners, then maps D-pad codes to
 * moveFocus and Enter or center to activateFocusActor, and moves pick their targets through
 * FocusFinder. containsActor swaps focusActor, raises the new actor, calls c() on both actors,
 * recomputes the ancestor group flags and starts the scale actions. While no focus exists,
 * findFirstFocus picks one lazily before a move, after a child is added, or on a selection.
 */
package com.prirofen.lib.gdx;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.resource.Sound;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class FocusDispatcher extends Group implements ActorHost {

	/**
	 * Both listener lists are walked in insertion order.
	 */
	ArrayList<KeyHandler> keyListeners = new ArrayList<KeyHandler>();
	ArrayList<ActorToggleHandler> focusListeners = new ArrayList<ActorToggleHandler>();

	protected Actor focusActor = null;

	public FocusDispatcher(BasePage2 page) {
		super(page);
	}

	/**
	 * Nothing happens when getFocusScale() is zero or negative. Gaining focus passes getFocusScale() twice and losing
	 * focus passes its negation, both with 0.3f.
	 */
	protected static void applyFocusScale(Actor actor, boolean focused) {
		if (actor != null) {
			if (actor.getFocusScale() <= 0) {
				return;
			}
			if (focused) {
				// These are set only when focus is gained, from half of getWidth() and getHeight(), before the
				// action is added.
				actor.setOriginX(actor.getWidth() / 2);
				actor.setOriginY(actor.getHeight() / 2);
				actor.addAction(Actions.scaleBy(actor.getFocusScale(),
						actor.getFocusScale(), 0.3f));
			} else {
				actor.addAction(Actions.scaleBy(0 - actor.getFocusScale(), 0
						- actor.getFocusScale(), 0.3f));
			}
		}
	}

	/**
	 * Climbs from the actor's parent to the top, copying each group's o_3 into m_3 before setting
	 * n_3 and o_3 to hasFocusTemp. updateFocusState runs it for the lost actor first and then for
	 * the new one. An ancestor shared by both is therefore visited twice, and the second visit
	 * copies the false left by the first into m_3, leaving m_3 false and n_3 true.
	 */
	private void saveChildFocusState(Actor actor, boolean hasFocusTemp,
			HashSet<Group> childGroups) {
		if (actor != null) {
			Group g = actor.getParent();
			while (g != null) {
				g.m_3 = g.o_3;
				Logger.debug("focus_dispatcher", "savedHasFocusTemp is "
						+ m_3 + " this is " + g);
				g.n_3 = hasFocusTemp;
				g.o_3 = hasFocusTemp;
				if (childGroups != null) {
					childGroups.add(g);
				}
				g = g.getParent();
			}
		}
	}

	/**
	 * A group changes only when m_3 and n_3 differ. The hasFocus() checks stop a group that
	 * already reports the expected state from getting a() again, such as the shared ancestor
	 * described in saveChildFocusState.
	 */
	private void checkFocusStateChange(HashSet<Group> childGroups) {
		Iterator<Group> iterator = childGroups.iterator();
		while (iterator.hasNext()) {
			Group g = iterator.next();
			Logger.debug("focus_dispatcher",
					"checkFocusStateChange g saveHasFocus is " + g.m_3
							+ " expect is " + g.n_3 + " group is " + g);
			boolean expectFocus = g.n_3;
			g.o_3 = expectFocus;
			if (g.m_3 && !expectFocus) {
				if (g.hasFocus()) {
					g.setHasFocus(false);
					Logger.error("focus_dispatcher",
							"notifyHasFocusChanged " + expectFocus + " this is "
									+ g);
					g.a(g, expectFocus);

				}
			} else if (!g.m_3 && expectFocus) {
				if (!g.hasFocus()) {
					g.setHasFocus(true);
					Logger.error("focus_dispatcher",
							"notifyHasFocusChanged " + expectFocus + " this is "
									+ g);
					g.a(g, expectFocus);
				}
			}
		}
	}

	/**
	 * The first listener returning true ends the walk; an empty list gives false.
	 */
	private boolean dispatchKeyUp(int keycode) {
		boolean handle = false;
		for (KeyHandler l : keyListeners) {
			handle = l.onKeyUp(keycode);
			if (handle) {
				break;
			}
		}
		return handle;
	}

	private boolean dispatchKeyDown(int keycode) {
		boolean handle = false;
		for (KeyHandler l : keyListeners) {
			handle = l.onKeyDown(keycode);
			if (handle) {
				break;
			}
		}
		return handle;
	}

	/**
	 * Either side may be null; lost is null when the very first focus is set.
	 */
	protected void notifyFocusChanged(Actor focus, Actor lost) {
		Logger.info("focus_dispatcher", "doNotifyFocusChanged focus is " + focus + " lost is " + lost);
		if (lost != null) {
			lost.c(false);
		}
		if (focus != null) {
			focus.c(true);
		}
	}

	public void addFocusListener(ActorToggleHandler handler) {
		focusListeners.add(handler);
	}

	public void addKeyListener(KeyHandler handler) {
		keyListeners.add(handler);
	}

	@Override
	public Actor getActor() {
		return focusActor;
	}

	protected void activateFocusActor() {
		if (focusActor != null) {
			Actor actor = focusActor;
			actor.H();
		}
	}

	/**
	 * A null from findFirstFocusInGroup is rejected by containsActor, so focusActor stays null.
	 */
	public void findFirstFocus() {
		if (focusActor == null) {
			Logger.verbose("focus_dispatcher", "doFindFirstFocus:" + this);
			Logger.verbose("focus", "系统列表找寻第一个焦点: " + this);
			Actor firstFocus = FocusFinder.findFirstFocusInGroup(this);
			containsActor(firstFocus);
		}
	}

	/**
	 * Flags are recomputed only when the two actors lack a common non-null parent, so moves
	 * between siblings skip this step. focus must be non-null whenever lost has a parent.
	 */
	protected void updateFocusState(Actor focus, Actor lost) {
		if (lost == null || lost.getParent() == null
				|| !lost.getParent().equals(focus.getParent())) {
			HashSet<Group> groups = new HashSet<Group>();
			saveChildFocusState(lost, false, groups);
			saveChildFocusState(focus, true, groups);
			checkFocusStateChange(groups);
			groups.clear();
		}
	}

	@Override
	public void setActorSelected(Actor actor, boolean selected) {
		// While getResources().g() is true, no toggle is handled at all.
		if (getResources().g()) {
			return;
		}
		// The first handler returning true consumes the toggle and skips the default steps below.
		Iterator<ActorToggleHandler> iterator = focusListeners.iterator();

		while (iterator.hasNext()) {
			ActorToggleHandler handler = iterator.next();
			if (handler != null && handler.onActorToggled(actor, selected)) {
				return;
			}
		}
		if (selected) {
			Logger.debug("focus_dispatcher", "有添加 focusActor is " + focusActor);
			actor.handleFocusChange(getResources());
			if (focusActor == null) {
				findFirstFocus();
			}
		} else {
			// Deselection acts only on the current focus whose getFocusContainer() is this and whose isFocusedState() holds.
			// focusActor itself is not cleared here.
			if (actor == focusActor
					&& actor.getFocusContainer() == this
					&& actor.isFocusedState()) {
				Logger.info("focus_dispatcher", "有删除 focusActor is " + actor);
				actor.navigateFocus(this);
			}
		}
	}

	/**
	 * Removes the first equal entry; a handler that is not in the list changes nothing.
	 */
	public void removeKeyListener(KeyHandler handler) {
		if (keyListeners.size() > 0) {
			keyListeners.remove(handler);
		}
	}

	/**
	 * actor must be non-null because getName() is called on it. toFront() runs on the current focus unless
	 * actor.getName() is "focus_top_actor".
	 */
	@Override
	public void c(Actor actor) {
		super.c(actor);
		if (focusActor == null) {
			findFirstFocus();
		}
		if (!"focus_top_actor".equals(actor.getName()) && focusActor != null) {
			focusActor.toFront();
		}
	}

	/**
	 * Returns true whenever a focus exists, even if no target lies in that direction.
	 * Sound.movePlay() runs for any non-null target, including the current actor, which
	 * containsActor then rejects.
	 */
	protected boolean moveFocus(int focus) {
		if (focusActor == null) {
			findFirstFocus();
		}
		if (focusActor == null) {
			return false;
		}
		Actor nextFocus = FocusFinder.findNextFocus(focusActor, focus, this);
		Logger.verbose("focus_dispatcher", "doFindFocus nextFocus is " + nextFocus + " mFocused is " + focusActor + " this is " + this);
		if (nextFocus != null) {
			Sound.movePlay();
			containsActor(nextFocus);
		}
		return true;
	}

	/**
	 * The return value comes only from dispatchKeyDown, so a D-pad move or an activation still
	 * yields false unless a key-down listener returns true.
	 */
	protected boolean dispatchKeyEvent(int keycode) {
		boolean handled = true;
		boolean actor = b(keycode, focusActor);
		Logger.verbose("focus", "doDispatchKeyEvent handle is " + actor + " mFocusActor is " + focusActor);
		if (actor) {
			return true;
		}

		if (dispatchKeyUp(keycode)) {
			return handled;
		}

		switch (keycode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			moveFocus(FocusFinder.FOCUS_LEFT);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			moveFocus(FocusFinder.FOCUS_RIGHT);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			moveFocus(FocusFinder.FOCUS_UP);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			moveFocus(FocusFinder.FOCUS_DOWN);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			activateFocusActor();
			break;
		}

		handled = dispatchKeyDown(keycode);
		return handled;
	}

	/**
	 * Keys reaching the dispatcher go through dispatchKeyEvent.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return dispatchKeyEvent(keycode);
	}

	/**
	 * Unlike containsActor, this assigns focusActor with no toFront(), notifications, flag updates
	 * or scale actions.
	 */
	@Override
	public void removeActor(Actor focusable) {
		Logger.info("focus_dispatcher", "setFocusActor actor is " + focusable);
		focusActor = focusable;
	}

	/**
	 * Returns false for null or the current actor. focusActor is assigned before toFront() and the
	 * notifications, so listeners see the new actor through getActor().
	 */
	@Override
	public boolean containsActor(Actor focusable) {
		boolean changed = true;
		if (focusable == null || focusable == focusActor) {
			Logger.info("focus", "doRequestFocus focusActor == actor");
			return false;
		}

		Logger.verbose("focus_dispatcher", "doRequestFocus:" + focusable);
		Actor lostFocus = focusActor;
		focusActor = focusable;
		focusable.toFront();
		notifyFocusChanged(focusable, lostFocus);
		// c() on both actors runs before the ancestor flags are updated.
		updateFocusState(focusable, lostFocus);
		// The lost actor shrinks before the new one grows. With getFocusScale() at 0.1, they get
		// scaleBy(-0.1, -0.1, 0.3f) and scaleBy(0.1, 0.1, 0.3f).
		applyFocusScale(lostFocus, false);
		applyFocusScale(focusable, true);
		return changed;
	}
}
