/*
 * Builds a LiveLoadingScreen from the inherited host page and forwards visibility changes to it.
 * The constructor calls initControls, so controls is set before onVisibilityChanged can reach it.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.widgets.LiveLoadingScreen;

public class ControlOverlay extends LiveView {
    private LiveLoadingScreen controls;

    public ControlOverlay(BasePage2 context) {
        super(context);
        this.c_(1280.0F, 720.0F);
        initControls();
    }

    public void initControls() {
        controls = new LiveLoadingScreen(host);
        c(controls);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        controls.onVisibilityChanged(visibility);
    }
}
