package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.a.a.a.Actions;

class IntroAnimationTask implements Runnable {
    final IndexPage page;


    IntroAnimationTask(IndexPage indexPage) {
        page = indexPage;
    }

    @Override
    public void run() {
        // The action chain on menuPage ends with IntroFlagTask. 1280 equals the width of the
        // 1280x720 pages.
        page.menuPage.addAction(Actions.a(Actions.a(1280.0F, 0.0F),
                Actions.a(1280.0F, 0.0F, 1.0F),
                Actions.a(0.0F, 0.0F, 0.2F),
                Actions.a(new IntroFlagTask(this)))
        );
    }
}
