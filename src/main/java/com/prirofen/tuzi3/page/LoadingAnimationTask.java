/*
 * Runnable that starts the splash timeline on a LoadingPage by adding action sequences to its four
 * splash images.
 */
package com.prirofen.tuzi3.page;

import com.badlogic.gdx.a.a.a.Actions;

class LoadingAnimationTask
implements Runnable {
    final LoadingPage page;

    LoadingAnimationTask(LoadingPage loadingPage) {
        this.page = loadingPage;
    }

    @Override
    public void run() {
        // scaleTo 1,1 over 3 s leaves the scale unchanged and serves as a 3 s wait, and moveBy 0,0
        // over 0.8 s serves as a final pause, giving 3 + 0.5 + 0.8 = 4.3 s per image.
        this.page.splashItemImage.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f), Actions.scaleTo(1.0f, 1.0f, 3.0f), Actions.moveBy(0.0f, 35.0f, 0.5f), Actions.moveBy(0.0f, 0.0f, 0.8f)));
        this.page.splashCoverImage.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f), Actions.scaleTo(1.0f, 1.0f, 3.0f), Actions.moveBy(0.0f, 35.0f, 0.5f), Actions.moveBy(0.0f, 0.0f, 0.8f)));
        // The text sequence below lasts 3 + 0.8 + 0.8 = 4.6 s, so it ends after the three image
        // sequences.
        this.page.splashTuziImage.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f), Actions.scaleTo(1.0f, 1.0f, 3.0f), Actions.moveBy(0.0f, 35.0f, 0.5f), Actions.moveBy(0.0f, 0.0f, 0.8f)));
        // The text image's x target is 640 minus half of splashTextImage.getWidth(). Its sequence ends by
        // running LoadingFinishTask.
        this.page.splashTextImage.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.alpha(0.0f, 3.0f), Actions.parallel(Actions.moveTo(640.0f - this.page.splashTextImage.getWidth() / 2.0f, 205.0f, 0.8f), Actions.alpha(1.0f, 0.8f)), Actions.moveBy(0.0f, 0.0f, 0.8f), Actions.run(new LoadingFinishTask(this))));
    }
}
