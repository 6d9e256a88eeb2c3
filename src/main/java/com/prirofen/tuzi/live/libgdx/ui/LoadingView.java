/*
 * Shows a loading indicator made of a fixed back image under a front image that spins while the
 * view is visible. initSprites must be called before P(), draw or a_(boolean), because each of
 * these uses both sprites. The first draw only centres the view in its parent. Each later draw
 * reloads any texture region that is missing or disposed and then draws the children.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.WidgetGroup;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;

public class LoadingView extends WidgetGroup {
    private Image frontSprite;
    private Image backSprite;

    private TextureRegion frontTexture;
    private TextureRegion backTexture;

    private String tag = "LoadingView";

    /**
     * Set by draw after the first frame, or by a_ when both coordinates are non-zero. While it is
     * false, draw centres the view instead of drawing it.
     */
    boolean positioned = false;

    public LoadingView(BasePage2 context) {
        super(context);
    }

    /**
     * Needs initSprites to have created both sprites. Does nothing once getResources() reports released.
     * Each region is reloaded when it is missing or its texture was disposed, and is handed to its
     * sprite again.
     */
    private synchronized void reloadTextures() {
        if (getResources().isReleased()) {
            return;
        }
        if (null == frontTexture || frontTexture.getTexture().isDispose()) {
            frontTexture = getRegion(R.drawable.loading_front);
            frontSprite.setRegion(frontTexture);
            Logger.e(tag, "front 重新加载 this is " + this +" page is "+getResources());
        }
        if (null == backTexture || backTexture.getTexture().isDispose()) {
            backTexture = getRegion(R.drawable.loading_back);
            backSprite.setRegion(backTexture);
            Logger.e(tag, "back 重新加载 this is " + this);
        }
    }

    private void centerOnScreen() {
        // Passes half the parent's size minus half this view's size. For example, a 1280 by 720
        // parent and a 100 by 100 view give 590 and 310. A parent must already exist.
        a_(getParent().getWidth() / 2.0F - this.getWidth() / 2.0F, getParent().getHeight() / 2.0F
                - this.getHeight() / 2.0F);

    }


    @Override
    public void P() {
        frontSprite.c_(this.getWidth(), this.getHeight());
        backSprite.c_(this.getWidth(), this.getHeight());
        super.P();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The frame that centres the view draws nothing; drawing starts with the next frame.
        if (!positioned) {
            centerOnScreen();
            positioned = true;
        } else {
            // Runs on every frame, so a texture disposed since the previous frame is reloaded
            // before the children draw.
            reloadTextures();
            super.draw(batch, parentAlpha);
        }
    }

    @Override
    public void a_(float x, float y) {
        super.a_(x, y);
        // A zero on either axis leaves positioned unchanged, so after a call such as a_(0, 0) the
        // first draw still centres the view.
        if (x != 0 && y != 0) {
            positioned = true;
        }
    }

    @Override
    public void a_(boolean visible) {
        super.a_(visible);
        // Clearing first means repeated calls with true leave only one spin action on the sprite.
        if (visible) {
            frontSprite.clearActions();
            // Spin the front image endlessly around its centre
            frontSprite.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360.0F, 2.0F)));
            frontSprite.e(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
        } else {
            // Hiding stops the spin; showing the view again starts a new one.
            frontSprite.clearActions();
        }
    }

    public void initSprites() {
        backSprite = new Image(getResources());
        frontSprite = new Image(getResources());
        // Both regions are still null here, so both are loaded, unless the resources are already
        // released.
        reloadTextures();
        frontSprite.c_(this.getWidth(), this.getHeight());
        backSprite.c_(this.getWidth(), this.getHeight());
        c(backSprite);
        c(frontSprite);
        // This is the same endless spin that a_(true) starts.
        frontSprite.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360.0F, 2.0F)));
        frontSprite.e(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }
}
