package com.prirofen.tuzi.live.libgdx.player;

/**
 * Passes the values to the panel and resets its progress when it is ready.
 */
class ResizeVideoRunnable implements Runnable {

    final PlayerView owner;
    private final int width;

    private final int height;

    ResizeVideoRunnable(PlayerView owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // width and height go in as the first and third arguments, with 0 between them.
        owner.screen.getPanel().onPlayerProgress(width, 0, height);
        // Progress is reset only once the panel reports ready.
        if(owner.screen.getPanel().isReady()){
            owner.screen.getPanel().resetProgress();
        }
    }
}
