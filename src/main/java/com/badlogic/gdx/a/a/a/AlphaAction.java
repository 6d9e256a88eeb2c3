package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.graphics.Color;

/**
 * Changes the alpha of the target's colour (or of a colour set with setColor) to a value.
 */
public class AlphaAction extends TemporalAction {
	private float start, end;
	private Color color;

	@Override
	protected void begin() {
		if (color == null) color = target.getColor();
		start = color.a;
	}

	@Override
	protected void update(float percent) {
		if (percent == 0)
			color.a = start;
		else if (percent == 1)
			color.a = end;
		else
			color.a = start + (end - start) * percent;
	}

	@Override
	public void reset() {
		super.reset();
		color = null;
	}

	public Color getColor() {
		return color;
	}

	/** Sets the colour to change instead of the target's. */
	public void setColor(Color color) {
		this.color = color;
	}

	public float getAlpha() {
		return end;
	}

	public void setAlpha(float alpha) {
		this.end = alpha;
	}
}
