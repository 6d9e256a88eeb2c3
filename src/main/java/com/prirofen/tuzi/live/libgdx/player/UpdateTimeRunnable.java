package com.prirofen.tuzi.live.libgdx.player;

/**
 * Refreshes the time label of the panel.
 */
class UpdateTimeRunnable implements Runnable {

    final PlayerHandler owner;

    UpdateTimeRunnable(PlayerHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the GL thread.
        owner.owner.screen.getSpeedLabel().setText(owner.owner.speedMeter.getSpeedText());
    }
}
