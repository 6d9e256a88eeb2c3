/*
 * A touch-down listener that makes the index page dump its textures on each touch.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.gdx.TouchDownListener;

class IndexTouchListener implements TouchDownListener {

    final IndexPage page;


    IndexTouchListener(IndexPage indexPage) {
        page = indexPage;
    }

    /**
     * Returns false on every touch, after the dump.
     */
    @Override
    public boolean onTouchDown(com.badlogic.gdx.a.a.Actor actor, int pointer, int button) {
        page.dumpTextures();
        return false;
    }
}
