/*
 * Base group for the live screen's views. It keeps the BasePage2 host for subclasses and provides
 * an empty onVisibilityChanged hook, which ControlOverlay overrides.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.badlogic.gdx.a.a.b.WidgetGroup;
import com.prirofen.lib.gdx.BasePage2;

public class LiveView extends WidgetGroup {
    protected BasePage2 host;

    public LiveView(BasePage2 host2) {
        super(host2);
        this.host = host2;
    }

    public void onVisibilityChanged(boolean visibility) {
    }
}
