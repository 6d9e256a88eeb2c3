package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.ProgramUrlModel;

/**
 * Lets a host react when the source item of the menu switches to another source.
 */
public interface ProgramSelectListener {
    /**
     * Receives the newly picked source, which may be null.
     */
    void onProgramSelected(ProgramUrlModel model);
}
