package com.badlogic.gdx.a.a.b;

import com.badlogic.gdx.graphics.Color;

/** The style for a label, see {@link Label}.
 * 
 */
public class LabelStyle {
	/**
	 * Every Label constructor sets this to white.
	 */
	public Color color;
}
