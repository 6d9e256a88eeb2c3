/*
 * Runs when the zoom-out from LoginPage.exitZoomMode finishes, clearing qrMode and passing true to
 * a_ on the cover and three labels.
 */
package com.prirofen.tuzi3.page.settings;

class ZoomOutQrAfterFocusTask implements Runnable {

    final LoginPage page;

    ZoomOutQrAfterFocusTask(LoginPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.qrMode = false;
        page.qrCover.a_(true);
        page.zoomHintLabel.a_(true);
        page.scanHintLabel.a_(true);
        page.phoneLabel.a_(true);
    }

}
