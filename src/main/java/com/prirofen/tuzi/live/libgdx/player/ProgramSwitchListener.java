/*
 * Steps ChannelController.programIndex through programUrls with wrap-around, shows the picked
 * source's name, notifies the optional ProgramSelectListener and re-arms the auto-hide timer.
 * Unlike selectProgramUrl, it leaves the selected flags of the list entries unchanged.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.view.listener.ValueSwitchListener;

/**
 * Cycles the stream source forwards and backwards.
 */
class ProgramSwitchListener implements ValueSwitchListener {

    final ChannelController owner;

    ProgramSwitchListener(ChannelController owner) {
        this.owner = owner;
    }

    @Override
    public void next() {
        // An empty list makes both directions no-ops, and the timer is not restarted.
        if (owner.programUrls == null || owner.programUrls.size() <= 0) {
            return;
        }
        int count = owner.programUrls.size();
        // Example with 3 sources: index 2 becomes -1, then increments to 0.
        if (owner.programIndex + 1 >= count) {
            owner.programIndex = -1;
        }
        owner.programIndex++;
        ProgramUrlModel picked = owner.programUrls.get(owner.programIndex);
        owner.showProgramName(picked);
        if (owner.programListener != null) {
            owner.programListener.onProgramSelected(picked);
        }
        owner.scheduleHide();
    }

    @Override
    public void previous() {
        if (owner.programUrls == null || owner.programUrls.size() <= 0) {
            return;
        }
        // From index 0 with 3 sources the index becomes 3, then decrements to 2, the last entry.
        if (owner.programIndex - 1 < 0) {
            owner.programIndex = owner.programUrls.size();
        }
        owner.programIndex--;
        ProgramUrlModel picked = owner.programUrls.get(owner.programIndex);
        owner.showProgramName(picked);
        if (owner.programListener != null) {
            owner.programListener.onProgramSelected(picked);
        }
        owner.scheduleHide();
    }
}
