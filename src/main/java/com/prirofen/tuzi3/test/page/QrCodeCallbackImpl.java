/*
 * Receives the finished QR texture from QrTextureLoader, wraps it in a new Image stored as the
 * page's qrCodeActor, and adds that image to the page's stage. The content and size arguments are
 * not read.
 */
package com.prirofen.tuzi3.test.page;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.tuzi3.util.TextureReadyCallback;

class QrCodeCallbackImpl implements TextureReadyCallback {
    final TestQRCodePage page;

    QrCodeCallbackImpl(TestQRCodePage page) {
        this.page = page;
    }

    @Override
    public void onTextureReady(String content, int width, int height, TextureRegion texture) {
        page.qrCodeActor = new com.badlogic.gdx.a.a.b.Image(page,texture);
        page.addActorToStage(page.qrCodeActor);
    }
}
