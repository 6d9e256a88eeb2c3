/*
 * Works out where D-pad focus goes next among the actors of a group, using only static methods
 * that keep no state. findNextFocus first follows the name the focused actor gives for the
 * direction. Failing that, it gathers visible A() actors plus whatever an AbsListView2 supplies
 * through setItems, keeps those lying wholly past the focus edge, sorts them closest first along
 * the direction and hands them to one findNearest* method. Each findNearest* takes the first
 * candidate passing its *Inter bounds test, else the one with the shortest corner-to-corner
 * distance. findFirstFocusInGroup and findTopmostFocus pick the actor closest to (0,
 * Gdx.graphics.getHeight()).
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.AbsListView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FocusFinder {

	/**
	 * These are the direction codes used by every switch below; any other value makes
	 * findNextFocus and findNextFocusInList return null.
	 */
	public static final int FOCUS_DOWN = 1;
	public static final int FOCUS_UP = 2;
	public static final int FOCUS_LEFT = 3;
	public static final int FOCUS_RIGHT = 4;

	/**
	 * Euclidean distance computed in double; for example, (0, 0) to (3, 4) gives 5.0.
	 */
	private static double distance(float x1, float y1, float x2, float y2) {
		float x = Math.abs(x1 - x2);
		float y = Math.abs(y1 - y2);

		return Math.sqrt(x * x + y * y);
	}

	/**
	 * Three-way compare used by the comparators: compareFloats(2, 1) is 1, equal values give 0,
	 * and anything else gives -1.
	 */
	static int compareFloats(float a, float b) {
		return a > b ? 1 : a == b ? 0 : -1;
	}

	public static Actor findNextFocus(Actor focus, int direction, Group root) {
		if (focus == null)
			return null;
		if (root == null)
			return null;

		// found equals focus when the named target is the actor's own name, and that yields null
		// so focus stays put. A null result here, whether no name was set or the named actor could
		// not take focus, falls through to the geometric search.
		Actor found = findNamedFocus(focus, direction, root);
		if (found != null) {// 如果指定找到了，就不找默认的了
			if (found != focus) {
				return found;
			}
			return null;
		}

		List<Actor> allFocusable = getFocusableActors(root);
		allFocusable = filterFocusableByDirection(focus, direction, allFocusable);
		found = findNextFocusInDirection(focus, direction, allFocusable);

		return found;
	}

	/**
	 * Applies the same geometric selection to a caller-supplied list, with no named-target lookup
	 * and no A() filter.
	 */
	public static Actor findNextFocusInList(Actor focus, int direction, List<Actor> actorList) {
		actorList = filterByDirection(focus, direction, actorList);
		return findNextFocusInDirection(focus, direction, actorList);
	}

	/**
	 * Candidates arrive sorted by getAbsoluteY() descending, so the first pass takes the highest
	 * one passing downInter. Otherwise the fallback measures an actor starting left of the focus
	 * from its (x+width, y+height) to the focus's (x, y), and any other actor from its (x,
	 * y+height) to the focus's (x+width, y). For example, with the focus at (100, 200) and a 50 by
	 * 40 candidate at (40, 100), the distance runs from (90, 140) to (100, 200), about 60.8. Ties
	 * keep the earlier actor, and an empty list gives null.
	 */
	private static Actor findNearestDown(Actor focus, List<Actor> actorList) {
		Actor found = null;
		if (actorList != null && actorList.size() > 0) {
			for (Actor focusable : actorList) {
				if (focus.getBounds().downInter(focusable.getBounds())) {
					found = focusable;
					break;
				}
			}
		}
		if (found == null) {
			double distance = -1;
			for (Actor a : actorList) {
				if (a.getAbsoluteX() < focus.getAbsoluteX()) {
					double dis = distance(a.getAbsoluteX() + a.getWidth(), a.getAbsoluteY() + a.getHeight(),
							focus.getAbsoluteX(), focus.getAbsoluteY());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				} else {
					double dis = distance(a.getAbsoluteX(), a.getAbsoluteY() + a.getHeight(),
							focus.getAbsoluteX() + focus.getWidth(), focus.getAbsoluteY());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Picks the A() actor whose (getAbsoluteX(), getAbsoluteY()+getHeight()) point is closest to (0, g.b.getHeight()). Ties keep
	 * the earlier actor, and no match gives null.
	 */
	public static Actor findFirstFocusInGroup(Group root) {
		Actor found = null;
		double distance = -1;
		List<Actor> allFocusable = getFocusableActors(root);
		for (Actor a : allFocusable) {
			// The A() test also covers whatever setItems placed in the list, since
			// collectFocusableActors adds those without its own check.
			if (a.A()) {
				// With a screen height of 720, an actor at (0, 600) with height 120 measures 0 and
				// wins.
				double dis = distance(0, com.badlogic.gdx.Gdx.graphics.getHeight(), a.getAbsoluteX(),
						a.getAbsoluteY() + a.getHeight());
				if (distance == -1) {
					distance = dis;
					found = a;
				} else if (dis < distance) {
					distance = dis;
					found = a;
				}
			}
		}

		return found;
	}

	/**
	 * Works like findFirstFocusInGroup but over a given list with no A() check. An empty list
	 * gives null, and ties keep the earlier actor.
	 */
	public static Actor findTopmostFocus(List<Actor> allFocusable) {
		Actor found = null;
		double distance = -1;
		for (Actor a : allFocusable) {
			double dis = distance(0, com.badlogic.gdx.Gdx.graphics.getHeight(), a.getAbsoluteX(),
					a.getAbsoluteY() + a.getHeight());
			if (distance == -1) {
				distance = dis;
				found = a;
			} else if (dis < distance) {
				distance = dis;
				found = a;
			}
		}
		return found;
	}

	/**
	 * Depth-first, parent before its children, adding every child with no isVisible() or A() check.
	 */
	private static void collectAllActors(Group root, List<Actor> allFocusable) {
		SnapshotArray<Actor> children = root.getChildren();
		int n = children.size;
		for (int i = 0; i < n; i++) {
			allFocusable.add(children.get(i));
			if (children.get(i) instanceof Group) {
				collectAllActors((Group) children.get(i), allFocusable);
			}
		}
	}

	/**
	 * The direction selects getNextFocusDown(), getNextFocusUp(), getNextFocusRight() or getNextFocusLeft(). A non-A() group that passes isVisible() is searched with
	 * findNextFocus, and its null result is returned as is.
	 */
	private static Actor findNamedFocus(Actor actor, int direction, Group root) {
		if (actor == null) {
			return null;
		}
		String target_le = null;
		Actor found = null;
		switch (direction) {
		case FOCUS_DOWN:
			target_le = actor.getNextFocusDown();
			break;
		case FOCUS_UP:
			target_le = actor.getNextFocusUp();
			break;
		case FOCUS_RIGHT:
			target_le = actor.getNextFocusRight();
			break;
		case FOCUS_LEFT:
			target_le = actor.getNextFocusLeft();
			break;
		}
		if (target_le != null) {
			if (target_le.equals(actor.getName())) {
				return actor;
			}
			found = root.findActor(target_le);
			if (found != null) {
				if (found.A() && found.isVisible()) {
					return found;
				} else if (found instanceof Group && found.isVisible() && !found.A()) {
					// Inside the recursive call the same name is looked up again within found.
					// Otherwise, only its contents lying past the focus edge qualify.
					found = findNextFocus(actor, direction, (Group) found);
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Unknown direction codes return null.
	 */
	private static Actor findNextFocusInDirection(Actor focus, int direction, List<Actor> allFocusable) {
		Actor found = null;
		switch (direction) {
		case FOCUS_DOWN:
			found = findNearestDown(focus, allFocusable);
			break;
		case FOCUS_UP:
			found = findNearestUp(focus, allFocusable);
			break;
		case FOCUS_RIGHT:
			found = findNearestRight(focus, allFocusable);
			break;
		case FOCUS_LEFT:
			found = findNearestLeft(focus, allFocusable);
			break;
		}
		return found;
	}

	/**
	 * Mirrors findNearestDown: candidates are sorted by getAbsoluteY() ascending and tested with
	 * upInter. The fallback measures an actor starting left of the focus from its (x+width, y) to
	 * the focus's (x, y+height), and any other actor from its (x, y) to the focus's (x+width,
	 * y+height).
	 */
	private static Actor findNearestUp(Actor focus, List<Actor> actorList) {
		Actor found = null;
		if (actorList != null && actorList.size() > 0) {
			for (Actor focusable : actorList) {
				if (focus.getBounds().upInter(focusable.getBounds())) {
					found = focusable;
					break;
				}
			}
		}
		if (found == null) {
			double distance = -1;
			for (Actor a : actorList) {
				if (a.getAbsoluteX() < focus.getAbsoluteX()) {
					double dis = distance(a.getAbsoluteX() + a.getWidth(), a.getAbsoluteY(),
							focus.getAbsoluteX(), focus.getAbsoluteY()
									+ focus.getHeight());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				} else {
					double dis = distance(a.getAbsoluteX(), a.getAbsoluteY(),
							focus.getAbsoluteX() + focus.getWidth(), focus.getAbsoluteY() + focus.getHeight());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Returns every descendant in collectAllActors order, including invisible and non-A() actors.
	 */
	public static List<Actor> getAllFocusableActors(Group root) {
		List<Actor> allFocusable = new ArrayList<Actor>();
		collectAllActors(root, allFocusable);
		return allFocusable;
	}

	/**
	 * Actors failing isVisible() are skipped along with their subtree. A() is checked before AbsListView2,
	 * so an A() list view is added as a single actor, and other list views fill the list through
	 * setItems.
	 */
	private static void collectFocusableActors(Group root, List<Actor> allFocusable) {
		SnapshotArray<Actor> children = root.getChildren();
		int n = children.size;
		for (int i = 0; i < n; i++) {
			Actor actor = children.get(i);
			if (actor.isVisible()) {
				if (actor.A()) {
					allFocusable.add(actor);
				} else if (actor instanceof AbsListView2) {
					Logger.info("focus", "getAllGroupCanFocusActors actor is " + actor);
					((AbsListView2) actor).setItems(allFocusable);
				} else if (actor instanceof Group) {
					collectFocusableActors((Group) actor, allFocusable);
				}
			}
		}
	}

	/**
	 * Candidates are sorted by getAbsoluteX() descending and tested with leftInter. The fallback
	 * splits on getAbsoluteY() rather than X: an actor with a smaller Y is measured from its
	 * (x+width, y) to the focus's (x, y+height), and any other from its (x+width, y+height) to the
	 * focus's (x, y).
	 */
	private static Actor findNearestLeft(Actor focus, List<Actor> actorList) {
		Actor found = null;
		if (actorList != null && actorList.size() > 0) {
			for (Actor focusable : actorList) {
				if (focus.getBounds().leftInter(focusable.getBounds())) {
					found = focusable;
					break;
				}
			}
		}
		if (found == null) {
			double distance = -1;
			for (Actor a : actorList) {
				if (a.getAbsoluteY() < focus.getAbsoluteY()) {
					double dis = distance(a.getAbsoluteX() + a.getWidth(), a.getAbsoluteY(),
							focus.getAbsoluteX(), focus.getAbsoluteY() + focus.getHeight());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				} else {
					double dis = distance(a.getAbsoluteX() + a.getWidth(), a.getAbsoluteY() + a.getHeight(),
							focus.getAbsoluteX(), focus.getAbsoluteY());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Keeps A() actors lying wholly past the focus edge, touching included. E.g. for FOCUS_DOWN,
	 * getAbsoluteY()=10 and getHeight()=20 qualifies when focused.getAbsoluteY() is 30 or more.
	 */
	private static List<Actor> filterFocusableByDirection(Actor focused, int direction, List<Actor> allFocusable) {
		List<Actor> actorList = new ArrayList<Actor>();
		for (int i = 0; i < allFocusable.size(); i++) {
			Actor a = allFocusable.get(i);
			if (!a.A()) {
				continue;
			}
			switch (direction) {
			case FOCUS_DOWN:
				if (a.getAbsoluteY() + a.getHeight() <= focused.getAbsoluteY()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			case FOCUS_UP:
				if (a.getAbsoluteY() >= focused.getAbsoluteY()
						+ focused.getHeight()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			case FOCUS_LEFT:
				if (a.getAbsoluteX() + a.getWidth() <= focused.getAbsoluteX()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			case FOCUS_RIGHT:
				if (a.getAbsoluteX() >= focused.getAbsoluteX()
						+ focused.getWidth()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			}
		}
		// The first pass of each findNearest* relies on this order. For FOCUS_DOWN, every kept
		// actor lies below the focus, so sorting by descending getAbsoluteY() starts with the
		// highest one.
		Collections.sort(actorList, new FocusOrderComparator(direction));
		return actorList;
	}

	/**
	 * When root is itself an AbsListView2, its setItems alone supplies the list and its children
	 * are not walked. Otherwise only visible subtrees are searched.
	 */
	public static List<Actor> getFocusableActors(Group root) {
		List<Actor> allFocusable = new ArrayList<Actor>();
		if (root instanceof AbsListView2) {
			((AbsListView2) root).setItems(allFocusable);
		} else {
			collectFocusableActors(root, allFocusable);
		}
		return allFocusable;
	}

	/**
	 * Candidates are sorted by getAbsoluteX() ascending and tested with RightInter. In the
	 * fallback, an actor with a smaller getAbsoluteY() is measured from its (x, y) to the focus's
	 * (x+width, y+height), and any other from its (x, y+height) to the focus's (x+width, y).
	 */
	private static Actor findNearestRight(Actor focus, List<Actor> actorList) {
		Actor found = null;
		if (actorList != null && actorList.size() > 0) {
			for (Actor focusable : actorList) {
				if (focus.getBounds().RightInter(focusable.getBounds())) {
					found = focusable;
					break;
				}
			}
		}
		if (found == null) {
			double distance = -1;
			for (Actor a : actorList) {
				if (a.getAbsoluteY() < focus.getAbsoluteY()) {
					double dis = distance(a.getAbsoluteX(), a.getAbsoluteY(),
							focus.getAbsoluteX() + focus.getWidth(), focus.getAbsoluteY() + focus.getHeight());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				} else {
					double dis = distance(a.getAbsoluteX(), a.getAbsoluteY() + a.getHeight(),
							focus.getAbsoluteX() + focus.getWidth(), focus.getAbsoluteY());
					if (distance == -1) {
						distance = dis;
						found = a;
					} else if (dis < distance) {
						distance = dis;
						found = a;
					}
				}
			}
		}

		return found;
	}

	/**
	 * Applies the same past-the-edge rule as filterFocusableByDirection, without the A() check.
	 */
	private static List<Actor> filterByDirection(Actor focused, int direction, List<Actor> allFocusable) {
		List<Actor> actorList = new ArrayList<Actor>();
		for (int i = 0; i < allFocusable.size(); i++) {
			Actor a = allFocusable.get(i);
			switch (direction) {
			case FOCUS_DOWN:
				if (a.getAbsoluteY() + a.getHeight() <= focused.getAbsoluteY()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			case FOCUS_UP:
				if (a.getAbsoluteY() >= focused.getAbsoluteY()
						+ focused.getHeight()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			case FOCUS_LEFT:
				if (a.getAbsoluteX() + a.getWidth() <= focused.getAbsoluteX()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			case FOCUS_RIGHT:
				if (a.getAbsoluteX() >= focused.getAbsoluteX()
						+ focused.getWidth()) {
					actorList.add(allFocusable.get(i));
				}
				break;
			}
		}
		 // ReverseFocusOrderComparator's compare logic matches FocusOrderComparator's, so this
		 // list comes out in the same order as the one built by filterFocusableByDirection.
		 Collections.sort(actorList, new ReverseFocusOrderComparator(direction));
		return actorList;
	}
}
