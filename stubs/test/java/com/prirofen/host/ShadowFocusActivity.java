/* Host stand-in (test class path): focus lookup that Robolectric leaves null. */
package com.prirofen.host;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's ShadowActivity.getCurrentFocus() returns only what a test set with
 * setCurrentFocus(View), null by default; the app calls getCurrentFocus().getWindowToken()
 * in onCreate. This shadow falls back to the real focus in the window, as Android does.
 */
@Implements(Activity.class)
public class ShadowFocusActivity extends ShadowActivity {
    @Implementation
    @Override
    protected View getCurrentFocus() {
        View set = super.getCurrentFocus();
        if (set != null) return set;
        Window w = realActivity.getWindow();
        View decor = w == null ? null : w.peekDecorView();
        return decor == null ? null : decor.findFocus();
    }
}
