/*
 * Centres children inside the group. centerChild runs for a child as it is passed to c, and
 * layoutChildren reruns it for every child after each override that takes new dimensions. The
 * offset on each axis is half the difference between group and child size, so a child larger than
 * the group gets negative coordinates.
 */
package com.prirofen.lib.scroll;

import com.prirofen.lib.gdx.BasePage2;

public class CenteredGroup extends com.badlogic.gdx.a.a.Group {


    public CenteredGroup(BasePage2 baseGdxPage) {
        super(baseGdxPage);
    }
    
    protected void layoutChildren() {
        // Every begin() here is matched by the end() after the loop, and a null slot in the array
        // is skipped by centerChild.
        com.badlogic.gdx.a.a.Actor[] actors = getChildren().begin();
        for (com.badlogic.gdx.a.a.Actor actor : actors) {
            centerChild(actor);
        }
        getChildren().end();
    }

    @Override
    public void c(float width) {
        super.c(width);
        layoutChildren();
    }

    @Override
    public void c(com.badlogic.gdx.a.a.Actor child) {
        super.c(child);
        centerChild(child);
    }

    @Override
    public void c_(float width, float height) {
        super.c_(width, height);
        
        layoutChildren();
    }

    @Override
    public void d(float height) {
        super.d(height);
        layoutChildren();
    }

    @Override
    public void sizeBy(float width, float height) {
        super.sizeBy(width, height);
        
        layoutChildren();
    }
    
    /**
     * A child with getWidth() 100 in a group with getWidth() 300 gets x 100. A child with getWidth() 400 gets x -50.
     */
    protected void centerChild(com.badlogic.gdx.a.a.Actor child) {
        if(child != null) {
            child.a_(-(child.getWidth() - getWidth()) / 2,
                    -(child.getHeight() - getHeight()) / 2);
        }
    }

}
