/*
 * Runs the base page setup, then passes a TestButtonListener tied to this page to the inherited b
 * method.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class TestPage extends BasePage {
    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        b(new TestButtonListener(this));
    }
}
