/*
 * Draws an arrow that keeps sliding left out of view while fading, reenters from the right edge,
 * slides back and rests. a_ restarts a faster two-sweep loop when given true and leaves the arrow
 * still when given false.
 */
package com.prirofen.tuzi3.page.category;

import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class LeftArrowButton extends ClipGroup {

	public LeftArrowButton(BasePage2 page) {
		super(page);
		c_(104, 42);
		// Spans x from -42 to 104, the full travel of the 42-wide arrow from its leftmost spot to
		// the point where it reenters.
		setCullingArea(new Rectangle(-42,0,146,42));
		
		arrow = ViewFactory.createResourceActor(getResources(), R.drawable.videolist_left_arrow);
		arrow.c_(42, 42);
		arrow.a_(20, 0);
		
		c(arrow);
		// slides the arrow out to the left, fades it, then brings it back in, forever
		arrow.addAction(Actions.forever(Actions.sequence(
				Actions.parallel(Actions.moveTo(20,0),Actions.alpha(1)),
				Actions.parallel(Actions.moveTo(-42,0,0.3f), Actions.alpha(0, 0.3f)),
				Actions.moveTo(104, 0),
				Actions.parallel(Actions.moveTo(20,0,0.3f), Actions.alpha(1, 0.3f)),
				Actions.moveTo(20,0,10))));
	}
	
	@Override
	public void P() {
		arrow.setResourceId(R.drawable.videolist_left_arrow);
		super.P();
	}
	
	@Override
	public void a_(boolean visible) {
		// Clearing first stops a second call from stacking another loop, and with false no motion
		// is left.
		arrow.clearActions();
		if(visible) {
			arrow.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.moveTo(20,0),Actions.alpha(1)),
					Actions.parallel(Actions.moveTo(-42,0,0.2f), Actions.alpha(0, 0.2f)),
					Actions.moveTo(104, 0),
					Actions.parallel(Actions.moveTo(20,0,0.2f), Actions.alpha(1, 0.2f)),
					Actions.parallel(Actions.moveTo(-42,0,0.2f), Actions.alpha(0, 0.2f)),
					Actions.moveTo(104, 0),
					Actions.parallel(Actions.moveTo(20,0,0.2f), Actions.alpha(1, 0.2f)),
					Actions.moveTo(20,0,5))));
		}
		super.a_(visible);
	}

	private com.badlogic.gdx.a.a.b.Image arrow;
}
