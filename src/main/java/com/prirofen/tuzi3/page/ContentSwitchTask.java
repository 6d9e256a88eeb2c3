/*
 * Runnable that builds the page's stage with initStage and passes the result to drawTexture.
 */
package com.prirofen.tuzi3.page;

class ContentSwitchTask
implements Runnable {
    final BasePage page;

    ContentSwitchTask(BasePage basePage) {
        this.page = basePage;
    }

    @Override
    public void run() {
        this.page.drawTexture(this.page.initStage());
    }
}
