/*
 * When run, logs under "livechannel" and makes the ChannelView2's dateGroup visible, undoing
 * TimeHideTask.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class TimeShowTask implements Runnable {
    final ChannelView2 channelView2;

    TimeShowTask(final ChannelView2 channelView3) {
        this.channelView2=channelView3;
    }

    @Override
    public void run() {
        Logger.d("livechannel", "时间消失1");
        this.channelView2.dateGroup.setVisible(true);
    }
}
