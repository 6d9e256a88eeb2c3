package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.lib.log.Utils;

/**
 * Handles an empty play address and shows an error toast.
 */
class EmptyUrlToastRunnableC implements Runnable {
    final ParseAndPlayThreadC owner;

    EmptyUrlToastRunnableC(ParseAndPlayThreadC owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Moves on to the next source before the toast appears.
        owner.owner.tryNextSource();
        Utils.showToast("播放地址为空,播放出错!");
    }
}
