/*
 * The last step of the intro sequence: sets the index page's inputLocked flag to true once the
 * menu page has slid into place.
 */
package com.prirofen.tuzi3.page.index;

class IntroFlagTask implements Runnable {
    final IntroAnimationTask parent;


    IntroFlagTask(IntroAnimationTask introAnimationTask) {
        parent = introAnimationTask;
    }

    @Override
    public void run() {
        parent.page.inputLocked = true;
    }
}
