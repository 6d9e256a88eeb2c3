package com.badlogic.gdx.a.a.b;

import com.badlogic.gdx.graphics.Color;

/** The style for a label, see {@link b_2}.
 * 
 */
public class LabelStyle {
	/**
	 * Every b_2 constructor sets this to white.
	 */
	public Color color;
}
