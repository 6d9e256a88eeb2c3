package com.badlogic.gdx.a.a;

import com.badlogic.gdx.math.Rectangle;

/**
 * An actor's bounds (Actor.getBounds), with the overlap tests FocusFinder uses to prefer a
 * neighbour lying straight in the direction of a move: down/up need the columns to overlap,
 * left/right the rows.
 */
public class Bounds extends Rectangle {

	private boolean columnsOverlap(Rectangle r) {
		return r.x < x + width && x < r.x + r.width;
	}

	private boolean rowsOverlap(Rectangle r) {
		return r.y < y + height && y < r.y + r.height;
	}

	public boolean downInter(Rectangle below) {
		return columnsOverlap(below);
	}

	public boolean upInter(Rectangle above) {
		return columnsOverlap(above);
	}

	public boolean leftInter(Rectangle left) {
		return rowsOverlap(left);
	}

	public boolean RightInter(Rectangle right) {
		return rowsOverlap(right);
	}
}
