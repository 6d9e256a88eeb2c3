package com.prirofen.tuzi.live.libgdx.player;

/**
 * Passes the values to the panel and resets its progress when it is ready.
 */
class ResizeVideoRunnable implements Runnable {

    final PlayerView owner;
    private final int position;

    private final int duration;

    ResizeVideoRunnable(PlayerView owner, int position, int duration) {
        this.owner = owner;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public void run() {
        // position and duration go in as the first and third arguments, with 0 between them.
        owner.screen.getPanel().onPlayerProgress(position, 0, duration);
        // Progress is reset only once the panel reports ready.
        if(owner.screen.getPanel().isReady()){
            owner.screen.getPanel().resetProgress();
        }
    }
}
