package com.badlogic.gdx.ui.widget;

import com.badlogic.gdx.graphics.Color;

/** The style for a label, see {@link LabelWidget}.
 * 
 */
public class LabelStyle {
	/**
	 * Every LabelWidget constructor sets this to white.
	 */
	public Color color;
}
