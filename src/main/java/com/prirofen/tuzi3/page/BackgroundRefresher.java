/*
 * Runnable with the same check as BackgroundLoader: when the shared background texture is null or
 * disposed, it reloads R.drawable.bg1 and hands it to drawTexture.
 */
package com.prirofen.tuzi3.page;

import com.prirofen.tuzi3.R;

class BackgroundRefresher
implements Runnable {
    final BasePage page;

    BackgroundRefresher(BasePage basePage) {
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
