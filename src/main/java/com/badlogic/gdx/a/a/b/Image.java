/*
 * A widget that draws one drawable inside its bounds, sized by a Scaling mode and placed by align
 * flags. Content comes from setDrawable or setRegion directly, or from setResource, which loads a
 * texture by id. source records the latest request, so onTextureReady can drop a handle that
 * belongs to an older one. setDrawableInternal swaps the drawable, releases a replaced texture of
 * type 2 unless the new one shares its GL handle, and sets needsUpdate. layout computes the draw
 * size and offsets that draw reads, and draw renders only while needsUpdate is set.
 */
package com.badlogic.gdx.a.a.b;

import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
import com.badlogic.gdx.ui.actor.drawable.Drawable2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.ui.widget.Widget;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.texture.TextureHandle;
import com.prirofen.lib.texture.TextureReadyListener;

/**
 * A ImageView receive Drawable to draw itself.
 * 
 */
public class Image extends Widget implements Disposable, TextureReadyListener {
    /**
     * Current drawable. When it is null nothing is drawn and both preferred sizes are 0.
     */
    private Drawable2 drawable;
    private Scaling scaling;
    // align flags: 1 center, 2 top, 4 bottom, 8 left, 16 right
    private int align = Align.center;
    /**
     * Computed by layout from scaling and align and read by draw. The offsets are truncated to
     * whole pixels.
     */
    private float drawWidth, drawHeight;
    private float offsetX, offsetY;
    /**
     * The latest requested content: either the drawable passed to setDrawable or setRegion, or a
     * boxed resource id from setResource. onTextureReady compares handle tags against it with
     * equals.
     */
    private Object source;
    /**
     * draw renders only while this is true. setDrawableInternal sets it when it installs a new
     * drawable; setResource clears it before loading, and dispose and disposeIfType clear it after
     * releasing a texture.
     */
    private boolean needsUpdate = false;
    /**
     * The sub-rectangle cut from a texture loaded by resource id. All four at zero means the whole
     * texture is used.
     */
    private int regionX = 0, regionY = 0, regionWidth = 0, regionHeight = 0;

    public Image(BasePage2 page) {
        this(page, (Drawable2) null);
    }

    public Image(BasePage2 page, Drawable2 drawable) {
        // Defaults to stretching the drawable to fill the bounds, centered.
        this(page, drawable, Scaling.stretch, 1);
    }

    public Image(BasePage2 page, Drawable2 drawable, Scaling scaling, int align) {
        super(page);
        setDrawable(drawable);
        this.scaling = scaling;
        this.align = align;
        // The initial size equals the drawable's own size, or 0 x 0 when the drawable is null.
        setWidth(getPrefWidth());
        setHeight(getPrefHeight());
    }

    public Image(BasePage2 page, TextureRegion region) {
        this(page, new TextureRegionDrawable(region), Scaling.stretch, 1);
    }

    // Releases the previous web-image texture unless the new drawable uses the same one.
    private void releaseOldTexture(Drawable2 oldDrawable, Drawable2 newDrawable) {
        // Only textures of region drawables are considered; for any other drawable type oldTexture
        // stays null and nothing is released.
        if (oldDrawable != null) {
            Texture oldTexture = null;
            if (oldDrawable instanceof TextureRegionDrawable) {
                oldTexture = ((TextureRegionDrawable) oldDrawable).getRegion().getTexture();
            }
            Texture newTexture = null;
            if (newDrawable instanceof TextureRegionDrawable) {
                newTexture = ((TextureRegionDrawable) newDrawable).getRegion().getTexture();
            }
            // type 2: web image texture
            if (oldTexture != null && oldTexture.getType() == 2) {
                Logger.debug(Texture.TAG_DEBUG, "setDrawable回收上次的网络图片纹理 tag is " + oldTexture.getTag());
                if (newTexture != null) {
                    // GL handles are compared rather than Texture objects, so a new region over
                    // the same GL texture keeps that texture alive.
                    if (oldTexture.getTextureObjectHandle() != newTexture.getTextureObjectHandle()) {
                        getTextureManager().releaseTexture(oldTexture);
                    }
                } else {
                    getTextureManager().releaseTexture(oldTexture);
                }
            }
        }
    }

    private void setTextureRegion(Texture async, int xOffset, int yOffset, int width, int height) {
        if (async != null) {
            // A widget with no size yet takes the texture's pixel size; for example, a 64x32
            // texture on a 0x0 widget makes the widget 64x32.
            if (getWidth() <= 0) {
                setWidth(async.getWidth());
            }
            if (getHeight() <= 0) {
                setHeight(async.getHeight());
            }
            TextureRegion region = new TextureRegion(async);
            // If any of the four values is non-zero, that sub-region is cut out; if all are zero,
            // the full texture is used.
            if (xOffset != 0 || yOffset != 0 || width != 0 || height != 0) {
                region.setRegion(xOffset, yOffset, width, height);
            }
            // This goes through setDrawable, so source becomes the new drawable object, and a
            // later setResource with the same id no longer returns early.
            setDrawable(new TextureRegionDrawable(region));
        }
    }

    private void setDrawableInternal(Drawable2 brawable) {
        // releaseOldTexture runs before the same-instance check. When the same drawable is set
        // again, both textures share one GL handle, so nothing is released.
        if (brawable != null) {
            // drawable 可能已经被刷新了
            releaseOldTexture(this.drawable, brawable);

            // This returns before needsUpdate is set, so setting the current drawable again does
            // not resume drawing after a dispose call has cleared the flag. The size check below
            // compares against the old drawable's size, because this.drawable is not replaced yet.
            if (this.drawable == brawable) {
                return;
            }
            // Notify when the preferred size changes with the new drawable.
            if (getPrefWidth() != brawable.getWidth() || getPrefHeight() != brawable.getHeight())
                onSizeChanged();
        } else {
            // Clearing to null reports a size change only if the previous drawable had a non-zero
            // size.
            if (getPrefWidth() != 0 || getPrefHeight() != 0)
                onSizeChanged();
        }
        this.drawable = brawable;
        needsUpdate = true;
    }

    @Override
    public void layout() {
        // With no drawable, the previous draw sizes and offsets stay unchanged.
        if (drawable == null)
            return;
        float regionWidth = drawable.getWidth();
        float regionHeight = drawable.getHeight();

        float width = getWidth();
        float height = getHeight();
        // Example: a 50x50 drawable in a 200x100 widget is drawn at 200x100 under stretch. Under
        // fit it is drawn at 100x100, and centered alignment then gives offsetX = (int)(100 - 50)
        // = 50 and offsetY = 0.
        Vector2 size = scaling.apply(regionWidth, regionHeight, width, height);
        drawWidth = size.x;
        drawHeight = size.y;
        // Left wins over right, and top wins over bottom, when both bits are set. An axis with
        // neither bit is centered.
        if ((align & Align.left) != 0)
            offsetX = 0;
        else if ((align & Align.right) != 0)
            offsetX = (int) (width - drawWidth);
        else
            offsetX = (int) (width / 2 - drawWidth / 2);

        // Y grows upward, so top alignment places the drawable at height - drawHeight.
        if ((align & Align.top) != 0)
            offsetY = (int) (height - drawHeight);
        else if ((align & Align.bottom) != 0)
            offsetY = 0;
        else
            offsetY = (int) (height / 2 - drawHeight / 2);
    }

    public Drawable2 getDrawable() {
        return drawable;
    }

    @Override
    public float getPrefWidth() {

        // The preferred size is the drawable's own size and does not depend on the widget's
        // current size.
        if (drawable != null)
            return drawable.getWidth();
        return 0;
    }

    @Override
    public float getPrefHeight() {
        if (drawable != null)
            return drawable.getHeight();
        return 0;
    }

    public void setDrawable(Drawable2 drawable) {
        // Recording source before installing the drawable lets onTextureReady discard a pending
        // load for an earlier resource id.
        this.source = drawable;
        setDrawableInternal(drawable);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (needsUpdate) {
            // validate is called first so a pending layout can refresh drawWidth, drawHeight and
            // the offsets used below.
            validate();

            Color color = getColor();
            // The widget alpha is multiplied by the parent's; for example, 0.5 * 0.8 gives 0.4.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            float x = getX();
            float y = getY();
            float scaleX = getScaleX();
            float scaleY = getScaleY();

            if (drawable != null) {
                // This is an exact class match, so subclasses of TextureRegionDrawable take the
                // generic drawable.draw path.
                if (drawable.getClass() == TextureRegionDrawable.class) {
                    TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
                    float rotation = getRotation();
                    if (scaleX == 1 && scaleY == 1 && rotation == 0)
                        batch.draw(region, x + offsetX, y + offsetY, drawWidth, drawHeight);
                    else {
                        // The origin is shifted by the offset because batch.draw takes it relative
                        // to the drawn corner. This way scale and rotation pivot around the
                        // widget's own origin.
                        batch.draw(region, x + offsetX, y + offsetY, getOriginX() - offsetX, getOriginY()
                                - offsetY, drawWidth, drawHeight, scaleX, scaleY, rotation);
                    }
                } else
                    drawable.draw(batch, x + offsetX, y + offsetY, drawWidth * scaleX, drawHeight
                            * scaleY);
            }
        }

    }

    public void setRegion(TextureRegion reg) {
        // A new wrapper is created on each call, so the same-instance check in setDrawableInternal
        // never matches here.
        TextureRegionDrawable drawable = new TextureRegionDrawable(reg);
        this.source = drawable;
        setDrawableInternal(drawable);
    }

    @Override
    public void onTextureReady(TextureHandle handle) {

        // A handle is used only when its tag equals the latest request recorded in source. Results
        // for superseded requests are only logged.
        if (!handle.getTag().equals(source)) {
            Logger.debug(
                    "ImageView",
                    "此时说明Image已经设置其它图片，不需要再加载 : id " + handle.getTexture().getTag());
        } else if (getResourceRecycler().isDisposed()) {
            // When the resource recycler is already disposed, the handle is disposed instead of
            // installed.
            handle.dispose();
        } else
            setTextureRegion(handle.getTexture(), regionX, regionY, regionWidth, regionHeight);
    }

    public void setResource(int resId, int x, int y, int width, int height) {

        // If the same id is requested while source still holds it, the method returns at once and
        // keeps the region stored by the earlier call.
        if (source instanceof Integer && ((Integer) source).intValue() == resId) {
            return;
        }
        source = resId;
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;

        // This is cleared so the current drawable is not drawn while the new texture is pending.
        // setTextureRegion sets it again if loadTexture returns a texture immediately.
        needsUpdate = false;
        // A null result leaves the image blank until onTextureReady brings a matching handle. That
        // handle then uses the region stored above.
        setTextureRegion(loadTexture(resId, true, null), x, y, width, height);
    }

    public void setResourceId(int resid) {
        // A zero region means the whole texture.
        setResource(resid, 0, 0, 0, 0);
    }

    /**
     * Only a region drawable (g, which the three drawable names of the old scene graph all are)
     * yields a texture. Any other drawable keeps being drawn.
     */
    @Override
    public void dispose() {
        // The texture is released through the resource recycler, not the texture manager used in
        // releaseOldTexture. The drawable reference is kept, but clearing needsUpdate stops draw
        // from using it.
        Texture texture = null;
        Drawable2 d = getDrawable();
        if (d != null) {
            if (d instanceof TextureRegionDrawable) {
                texture = ((TextureRegionDrawable) d).getRegion().getTexture();
            }
            if (texture != null) {
                Logger.debug(Texture.TAG_DEBUG, "disposeImage tag is " + texture.getTag());
                needsUpdate = false;
                getResourceRecycler().releaseTexture(texture);
            }
        }
    }

    /**
     * This takes effect at the next layout call, because nothing here invalidates.
     */
    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * Behaves like dispose, but only when the texture's type equals the argument, for example 2
     * for the kind that releaseOldTexture handles.
     */
    public void disposeIfType(int type) {
        Texture texture = null;
        Drawable2 d = getDrawable();
        if (d != null) {
            if (d instanceof TextureRegionDrawable) {
                texture = ((TextureRegionDrawable) d).getRegion().getTexture();
            }
            if (texture != null && texture.getType() == type) {
                Logger.debug(Texture.TAG_DEBUG, "disposeImage tag is " + texture.getTag());
                needsUpdate = false;
                getResourceRecycler().releaseTexture(texture);
            }
        }
    }

    // obfuscated names used by callers

    public void a(TextureRegionDrawable drawable) {
        // Delegates to setDrawable, so source is updated as well.
        setDrawable(drawable);
    }

}
