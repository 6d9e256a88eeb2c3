/*
 * Queues the menu page's entry animation as a single action sequence.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.a.a.a.Actions;

class IntroAnimationTask implements Runnable {
    final IndexPage page;


    IntroAnimationTask(IndexPage indexPage) {
        page = indexPage;
    }

    /**
     * Jumps to x 1280, stays there for 1 second, slides to x 0 over 0.2 seconds, then runs
     * IntroFlagTask, so the flag is set about 1.2 seconds after the sequence starts.
     */
    @Override
    public void run() {
        page.menuPage.addAction(Actions.sequence(Actions.moveTo(1280.0F, 0.0F),
                Actions.moveTo(1280.0F, 0.0F, 1.0F),
                Actions.moveTo(0.0F, 0.0F, 0.2F),
                Actions.run(new IntroFlagTask(this)))
        );
    }
}
