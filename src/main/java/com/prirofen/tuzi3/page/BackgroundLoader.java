/*
 * Runnable that loads the shared BasePage.backgroundTexture from R.drawable.bg1 through the page
 * and draws it, but only when that field is null or its texture has been disposed.
 */
package com.prirofen.tuzi3.page;

import com.prirofen.tuzi3.R;

class BackgroundLoader
implements Runnable {
    final BasePage page;

    BackgroundLoader(BasePage basePage) {
        this.page = basePage;
    }

    @Override
    public void run() {
        if (BasePage.backgroundTexture == null || BasePage.backgroundTexture.isDispose()) {
            BasePage.backgroundTexture = this.page.getTexture(R.drawable.bg1);
            this.page.drawTexture(BasePage.backgroundTexture);
        }
    }
}
