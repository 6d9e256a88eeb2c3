package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

import java.util.Comparator;

/**
 * Sorts by getAbsoluteY() descending for DOWN and ascending for UP, by getAbsoluteX() descending for LEFT and ascending
 * for RIGHT. Other codes leave the order unchanged.
 */
class FocusOrderComparator implements Comparator {

	private final int direction;

	FocusOrderComparator(int direction) {
		this.direction = direction;
	}

	public int compareByDirection(Actor o1, Actor o2) {
		int result = 0;
		switch (direction) {
		case FocusFinder.FOCUS_DOWN:
			result = FocusFinder.compareFloats(o2.getAbsoluteY(),
					o1.getAbsoluteY());
			break;
		case FocusFinder.FOCUS_UP:
			result = FocusFinder.compareFloats(o1.getAbsoluteY(),
					o2.getAbsoluteY());
			break;
		case FocusFinder.FOCUS_LEFT:
			result = FocusFinder.compareFloats(o2.getAbsoluteX(),
					o1.getAbsoluteX());
			break;
		case FocusFinder.FOCUS_RIGHT:
			result = FocusFinder.compareFloats(o1.getAbsoluteX(),
					o2.getAbsoluteX());
			break;
		}
		return result;
	}

	@Override
	public int compare(Object arg1, Object arg2) {
		return compareByDirection((Actor)arg1, (Actor)arg2);
	}

}
