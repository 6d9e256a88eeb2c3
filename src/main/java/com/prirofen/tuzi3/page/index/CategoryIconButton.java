/*
 * A focusable square category button that draws one icon region over an overlay chosen by its
 * style, animates when focus changes and can have its icon swapped later.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class CategoryIconButton extends AnimatedPanel {

	private com.badlogic.gdx.a.a.b.Image icon;
	/**
	 * A value of 0 selects recommand_shadow_3 as the overlay; any other value selects
	 * recommand_shadow_4.
	 */
	private int style = 0;
	private int iconRes;

	public CategoryIconButton(BasePage2 parent, int ir, int s) {
		super(parent);

		this.c_(199, 199);
		this.resize(475, 475);
		style = s;
		setFocusable(true);
		iconRes = ir;
		loadIcon(ir);
	}

	/**
	 * Reads the iconRes field rather than its argument, so iconRes must be assigned first, as the
	 * constructor does.
	 */
	private void loadIcon(int ir) {
		if (style == 0) {
			this.setOverlayColor(R.drawable.recommand_shadow_3);
		} else {
			this.setOverlayColor(R.drawable.recommand_shadow_4);
		}
		icon = ViewFactory.createRegionActor(getPage(),
				getRegion(iconRes));
		icon.c_(199, 199);
		addActor(icon);
	}

	@Override
	public void P() {
		super.P();
	}

	/**
	 * Runs animateShow before the superclass update, and only on gaining focus reports itself to
	 * the parent with a null container.
	 */
	@Override
	public void setFocused(boolean f) {
		this.animateShow(f);
		super.setFocused(f);
		if (f) {
			this.getParent().onChildFocus(this, null, true);
		}
	}

	/**
	 * Keeps iconRes matching the shown image by giving the icon a new TextureRegionDrawable for
	 * the region.
	 */
	public void setIconRes(int r) {
		this.iconRes = r;
		icon.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(getRegion(r)));
	}
}
