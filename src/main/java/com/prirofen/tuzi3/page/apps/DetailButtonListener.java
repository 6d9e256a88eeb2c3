/*
 * Forwards selection of the detail button to the panel's callback, passing the panel's
 * detailButton instead of the selected actor; with no callback registered, nothing happens.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.gdx.ActorSelectListener;

class DetailButtonListener implements ActorSelectListener {
    final AppDetailPanel panel;

    DetailButtonListener(AppDetailPanel owner) {
        this.panel = owner;
    }

    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        if (this.panel.callback != null) {
            this.panel.callback.onDetailButtonClick(this.panel.detailButton);
        }

    }
}
