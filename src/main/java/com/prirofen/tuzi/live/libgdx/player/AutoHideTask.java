/*
 * Timer task that, when it fires, asks the controller to start loading categories; under a
 * java.util.Timer it runs on the timer's own thread.
 */
package com.prirofen.tuzi.live.libgdx.player;

import java.util.TimerTask;

class AutoHideTask extends TimerTask {

    final LivePlayerController presenter;

    AutoHideTask(LivePlayerController livePlayerController) {
        this.presenter = livePlayerController;
    }

    @Override
    public void run() {
        presenter.startLoadCategories();
    }
}
