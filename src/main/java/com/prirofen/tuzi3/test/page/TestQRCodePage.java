/*
 * Page that asks QrTextureLoader for a 600 by 600 QR texture of a fixed string. QrCodeCallbackImpl
 * later puts the result on stage.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.util.QrTextureLoader;

/**
 * 二维码显示测试页面
 */
public class TestQRCodePage extends BasePage
{
    private QrTextureLoader qrCodeView;
    /**
     * Assigned by QrCodeCallbackImpl and null until the texture is ready.
     */
    com.badlogic.gdx.a.a.b.Image qrCodeActor;

    @Override
    public void onCreatePage(Bundle savedInstanceState)
    {
        super.onCreatePage(savedInstanceState);
        qrCodeView = new QrTextureLoader(this);
        qrCodeView.loadQrTexture("你知道的太多了！", 600, 600, new QrCodeCallbackImpl(this));
    }
}
