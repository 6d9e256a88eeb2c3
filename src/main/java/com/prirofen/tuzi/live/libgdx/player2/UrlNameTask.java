/*
 * Shows the playback source name from a ProgramUrlModel in LiveInfoView's url label, posted by
 * setProgramUrl.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import com.prirofen.tuzi.live.model.ProgramUrlModel;

class UrlNameTask implements Runnable {
    final LiveInfoView owner;
    private final ProgramUrlModel url;

    UrlNameTask(LiveInfoView owner,  ProgramUrlModel model) {
    	
        this.owner = owner;
        this.url = model;
    }

    @Override
    public void run() {

        if (owner.urlLabel != null) {
            // A null model shows the 暂无 placeholder instead of a name.
            if (url != null) {
                owner.urlLabel.setText((CharSequence) url.getName());
            } else {
            	owner.urlLabel.setText((CharSequence) "暂无");
            }
        }
    }
}
