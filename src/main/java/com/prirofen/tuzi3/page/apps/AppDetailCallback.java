package com.prirofen.tuzi3.page.apps;

/** Callback invoked when the detail button of the app detail panel is selected. */
public interface AppDetailCallback {

    /**
     * Receives the panel's detailButton, whichever actor triggered the selection.
     */
    void onDetailButtonClick(com.badlogic.gdx.a.a.Actor actor);
}
