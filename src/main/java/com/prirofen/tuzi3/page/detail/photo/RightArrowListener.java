/*
 * Touch-down handler that scrolls the carousel one page right through scrollPageOf with isRight
 * true, then returns false.
 */
package com.prirofen.tuzi3.page.detail.photo;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.TouchDownListener;

class RightArrowListener implements TouchDownListener {
    final StagePhotoCarousel carousel;
    RightArrowListener(final StagePhotoCarousel carousel) {
        this.carousel = carousel;
    }
    @Override
    public boolean onTouchDown(final Actor actor, final int
            n, final int n2) {
        StagePhotoCarousel.scrollPageOf(this.carousel, true);
        return false;
    }
}
