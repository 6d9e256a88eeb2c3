/*
 * Builds a group from three shadow images, one per drawable resource, with values that tile them
 * across the group's width, and re-applies those resource ids when P runs.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class BillboardBackground2 extends com.badlogic.gdx.a.a.Group {

    private com.badlogic.gdx.a.a.b.Image leftShadow;
    private com.badlogic.gdx.a.a.b.Image centerShadow;
    private com.badlogic.gdx.a.a.b.Image rightShadow;

    public BillboardBackground2(com.prirofen.lib.gdx.BasePage2 page, float width, float height) {
        super(page);
        this.c_(width, height);
        this.leftShadow = ViewFactory.createRegionActor(this.getResources(), this.getRegion(R.drawable.billboard_back_shadow_1));
        this.leftShadow.c_(120, height);
        this.centerShadow = ViewFactory.createRegionActor(this.getResources(), this.getRegion(R.drawable.billboard_back_shadow_2));
        // The middle image gets width - 240, so 120 + (width - 240) + 120 equals width; width 1280
        // gives 120, 1040 and 120. A width below 240 makes this value negative.
        this.centerShadow.c_(width - 240, height);
        this.rightShadow = ViewFactory.createRegionActor(this.getResources(), this.getRegion(R.drawable.billboard_back_shadow_3));
        this.rightShadow.c_(120, height);
        this.leftShadow.a_(0, 0);
        // Uses getWidth() rather than the width parameter, so this offset follows whatever the
        // group reports after the first call in this constructor.
        this.rightShadow.a_(this.getWidth() - 120, 0);
        this.centerShadow.a_(120, 0);
        this.c(this.leftShadow);
        this.c(this.centerShadow);
        this.c(this.rightShadow);
    }

    @Override
    public void P() {
        this.leftShadow.setResourceId(R.drawable.billboard_back_shadow_1);
        this.centerShadow.setResourceId(R.drawable.billboard_back_shadow_2);
        this.rightShadow.setResourceId(R.drawable.billboard_back_shadow_3);
        super.P();
    }

}
