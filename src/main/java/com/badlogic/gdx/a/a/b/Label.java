/*
 * A widget that shows text by rendering it through a TextTextureData into a LabelTexture and
 * drawing that texture at an aligned offset. Text, font size, fill color and line count are passed
 * to the TextTextureData. rebuild then either prepares and uploads the data at once, or, when
 * directRender is true (the value the first two constructors keep), submits it to the texture
 * manager. In that case the callback posts a LabelRefresher that runs refresh on the render
 * thread. The dirty flag, set by invalidate, drives rebuild and updateAlignment, which set the
 * offsets and take the preferred size from the texture. act can scroll text that is wider than the
 * widget.
 */
package com.badlogic.gdx.a.a.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.ui.widget.Widget;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.Releasable;
import com.prirofen.lib.gdx.TextTextureData;
import com.prirofen.lib.texture.TextureDataListener;

public class Label extends Widget implements Disposable, TextureDataListener, Releasable {
    private LabelStyle style;
    /**
     * setText copies into this reused builder, and getText returns the builder itself.
     */
    private final com.badlogic.gdx.utils.StringBuilder text;
    /**
     * Starts true. invalidate sets it, and only updateAlignment clears it, and only when a texture
     * exists.
     */
    private boolean dirty = true;
    private float fontScale = 1.0f;
    private int textColor = -1;
    /**
     * Only width and height are used, as the preferred size. updateAlignment copies them from the
     * texture.
     */
    private final GlyphLayout bounds;

    // align flags: 1 center, 2 top, 4 bottom, 8 left, 16 right,
    // 32 vertical center, 64 horizontal center
    private int alignFlags = 8;
    private float offsetX = 0;
    private float offsetY = 0;
    /**
     * Created on the first upload and null before that.
     */
    private LabelTexture labelTexture;
    private TextTextureData layout;
    /**
     * The base font size. setFontScale multiplies it.
     */
    private static float defaultFontScale = 26.0f;

    public Label(BasePage2 page) {
        super(page);
        text = new com.badlogic.gdx.utils.StringBuilder();
        bounds = new GlyphLayout();
        initFont();
        style = new LabelStyle();
        style.color = Color.WHITE;
    }

    public Label(BasePage2 page, String text) {
        super(page);
        this.text = new com.badlogic.gdx.utils.StringBuilder();
        bounds = new GlyphLayout();
        initFont();
        style = new LabelStyle();
        style.color = Color.WHITE;
        setText(text);
    }

    public Label(BasePage2 page, boolean directRender) {
        super(page);
        // This is assigned in the constructor body, after the field initializers have run, so it
        // overrides the default of true.
        this.directRender = directRender;
        text = new com.badlogic.gdx.utils.StringBuilder();
        bounds = new GlyphLayout();
        initFont();
        style = new LabelStyle();
        style.color = Color.WHITE;
    }

    /**
     * draw renders only while this is true. It is copied from layout.isPrepared after each upload.
     */
    private boolean prepared = false;
    private float outlineWidth = 2, outlineGap = 1, outlineScale = 1;
    private int outlineColor = 0xFF000000;
    private float fontSize = defaultFontScale;
    private int wrapLines = 1;
    private boolean directRender = true;

    private void initFont() {

        // Field initializers run before this point, including the outline fields declared after
        // the constructors, so setShadow receives 2, 1, 1 and outlineColor.
        if (layout == null) {
            layout = new TextTextureData();
            layout.setShadow(outlineWidth, outlineGap, outlineScale, outlineColor);
        }
        setPosition(0, 0);
    }

    private void rebuild() {
        // Empty text hides the label by clearing prepared. The existing texture is kept.
        if (text == null || text.toString().equals("")) {
            prepared = false;
            return;
        }

        // The immediate path: it prepares the text data and uploads it on this thread.
        if (!directRender) {
            // 将文字绘制到纹理
            if (wrapLines > 1 && getWidth() > 0 && getHeight() > 0) {
                // Only multi-line text gets a canvas of the widget's size. Single-line text keeps
                // the layout's own size.
                layout.setCanvasSize((int) getWidth(), (int) getHeight());
            }
            layout.prepare();

            if (labelTexture != null) {
                // 有数据的时候，更新
                labelTexture.upload();
            } else {
                labelTexture = new LabelTexture(this, getResourceRecycler(), layout, "Label:" + text.toString()
                        + " this is " + this);
                getResourceRecycler().registerTexture(labelTexture);
                labelTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            if (dirty) {
                updateAlignment();
            }
            prepared = layout.isPrepared();
            // If the recycler was disposed in the meantime, the texture just uploaded is released
            // at once.
            if (getResourceRecycler() != null && getResourceRecycler().isDisposed()) {
                dispose();
            }
        } else {
            // rendered elsewhere; onTextureDataReady is called with the result
            getTextureManager().submit(layout, this);
        }
    }

    /**
     * Does nothing without a texture, in which case dirty stays set and the preferred size keeps
     * its old value.
     */
    private void updateAlignment() {
        if (labelTexture != null) {
            dirty = false;
            float lw = layout.getWidth();
            float lh = layout.getHeight();
            int width = (int) getWidth();
            int height = (int) getHeight();
            // A zero-size widget takes the text's size, which makes the aligned offsets below
            // equal to 0.
            if (width <= 0) {
                width = (int) lw;
                setWidth(lw);
            }
            if (height <= 0) {
                height = (int) lh;
                setHeight(lh);
            }
            // reset offset
            offsetX = 0;
            offsetY = 0;

            // Example: with width 200, text width 120 and the center bit set, offsetX = (200 -
            // 120) * 0.5 = 40. Text 250 wide keeps offsetX at 0 and extends past the right edge.
            if (((alignFlags & Align.center) != 0)) {
                if (width < lw) {
                    offsetX = 0;
                } else
                    offsetX = (width - lw) * 0.5f;
                if (height < lh) {
                    offsetY = 0;
                } else
                    offsetY = (height - lh) * 0.5f;

            } else {
                if (((alignFlags & Align.left) != 0)) {
                    offsetX = 0;
                } else if (((alignFlags & Align.right) != 0)) {
                    // This can go negative: a 100-wide widget with 150-wide text gives -50, which
                    // shifts the text left so its end stays inside.
                    offsetX = width - lw;
                }
                if (((alignFlags & Align.top) != 0)) {
                    // 文字在顶端
                    offsetY = height - lh;
                }
                else if (((alignFlags & Align.bottom) != 0)) {
                    offsetY = 0;
                }

                // Bit 0x40 overrides the horizontal result above. Because of the else-if, bit 0x20
                // applies only when 0x40 is not set.
                if (((alignFlags & 0x40) != 0)) {
                    if (width < lw) {
                        offsetX = 0;
                    } else
                        offsetX = (width - lw) * 0.5f;

                } else if (((alignFlags & 0x20) != 0)) {
                    if (height < lh) {
                        offsetY = 0;
                    } else
                        offsetY = (height - lh) * 0.5f;
                }
            }
            // The preferred size is the texture's size, not the widget's.
            bounds.width = labelTexture.getWidth();
            bounds.height = labelTexture.getHeight();
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    public void layout() {
        if (dirty) {
            rebuild();
        }
        // This second check covers the asynchronous path, where rebuild does not touch alignment.
        if (dirty) {
            updateAlignment();
        }
    }

    /**
     * Called from LabelRefresher once the submitted data is ready. It uploads into the existing
     * texture or creates one, whose constructor registers it, and then aligns unconditionally.
     */
    public void refresh() {
        if (wrapLines > 1 && getWidth() > 0 && getHeight() > 0) {
            layout.setCanvasSize((int) getWidth(), (int) getHeight());
        }
        if (labelTexture != null) {
            // 有数据的时候，更新
            labelTexture.upload();
        } else {
            labelTexture = new LabelTexture(this, getResourceRecycler(), layout, "Label:" + text.toString()
                    + " this is " + this);
            labelTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
        updateAlignment();
        prepared = layout.isPrepared();
    }

    @Override
    public float getPrefWidth() {
        // Without a texture, the preferred width stays 0 until the first upload.
        if (dirty)
            updateAlignment();
        return bounds.width;
    }

    @Override
    public float getPrefHeight() {
        if (dirty)
            updateAlignment();
        return bounds.height;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // layout, getPrefWidth and getPrefHeight check this flag to redo their work.
        dirty = true;
    }

    public void relayout() {
        /*
         * 更新文字大小引起的大小变化，应该重新构建纹理，更新字符串
         */
        rebuild();
        // Unlike layout, both steps run unconditionally here, whatever the dirty flag says.
        updateAlignment();
    }

    public int getDrawWidth() {
        return layout != null ? layout.getDrawWidth() : 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // scroll text that is wider than the widget to the left, wrapping around
        if (scrolling && getPrefWidth() > getWidth() && isVisible()) {
            // Example: with width 100 and preferred width 300, offsetX falls by 1 on each call
            // from 0. Once it is below -300 it jumps to 100, so the text re-enters from the right.
            // The step does not depend on delta.
            if (offsetX < -getPrefWidth()) {
                offsetX = getWidth();
            }
            offsetX += -scrollSpeed;
            // Without continuous rendering, frames are drawn only on request, so each step asks
            // for another frame.
            if (!Gdx.graphics.isContinuousRendering())
                Gdx.graphics.requestRendering();
        }
    }

    @Override
    public void onTextureDataReady(TextureData result) {

        if (result != null) {
            // A null result leaves the label unchanged. Otherwise the upload is posted to the
            // render thread, where GL calls must run.
            Gdx.app.postRunnable(new LabelRefresher(this));
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        try {
            // An exception from validate is printed, and drawing continues with the previous
            // offsets.
            validate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getColor() != null) {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        }
        // The texture is drawn at its own size; the widget's scale and rotation are not applied.
        if (labelTexture != null && prepared)
            batch.draw(labelTexture, offsetX + getX(), offsetY + getY());
    }

    public void setText(CharSequence text) {
        // If the argument is this.text itself, clearing it first would erase the source, so it is
        // left as it is.
        if (text == this.text) {
            // already holds this text
        } else if (text instanceof com.badlogic.gdx.utils.StringBuilder) {
            this.text.setLength(0);
            this.text.append((com.badlogic.gdx.utils.StringBuilder) text);
        } else {
            // null becomes empty text, which rebuild treats as hidden.
            if (text == null)
                text = "";
            this.text.setLength(0);
            this.text.append(text);
        }

        // The path has to be set before rebuild, which prepares or submits this layout.
        layout.setPath(this.text.toString());
        rebuild();
        if (dirty)
            updateAlignment();
        // This marks the label dirty again after the immediate alignment, so the next layout
        // rebuilds it.
        invalidate();
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
    }

    @Override
    public void release() {
        dispose();
    }

    public void checkTexture() {
        if (labelTexture != null) {
            // A texture reported as disposed is dropped, so rebuild creates or requests a fresh
            // one. A live texture reloads its data from layout.
            if (labelTexture.isDispose()) {
                labelTexture = null;
                rebuild();
            } else {
                labelTexture.reload();
            }
        }
    }

    public void setWrapLines(int lines) {
        wrapLines = lines;
        // The line count is passed to layout.setScale. The canvas is fixed to the widget's size
        // only when the count is above 1.
        layout.setScale(lines);
    }

    private float scrollSpeed = 1.0f;

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        // Each setAlignFlags call replaces the flags, so after each pair of calls only 32 remains.
        // updateAlignment then leaves offsetX at its reset value 0 and centers the text
        // vertically.
        if (scrolling) {
            if (getPrefWidth() > getWidth()) {
                setAlignFlags(Align.left);
                setAlignFlags(32);
            }
        } else {
            // Stopping resets the scroll position. Text that fits is centered; wider text starts
            // at the left.
            offsetX = 0;
            if (getPrefWidth() <= getWidth()) {
                setAlignFlags(Align.center);
            } else {
                setAlignFlags(Align.left);
                setAlignFlags(32);
            }
        }
        invalidate();

    }

    public void setTextColor(int alignment) {
        this.textColor = alignment;
        layout.setFillColor(alignment);
        invalidate();

        // Re-renders at once with the new fill color, instead of waiting for layout.
        rebuild();
    }

    private boolean scrolling = false;

    public void setAlignFlags(int alignFlags) {
        // Replaces the whole flag set; the OR with 0 leaves the value unchanged.
        this.alignFlags = 0 | alignFlags;
        invalidate();
    }

    public void setFontScale(float scale) {
        fontScale = scale;
        displayScale = scale;
        // Example: a scale of 1.5 gives 26 * 1.5 = 39, which relayout renders at once.
        fontSize = (defaultFontScale * scale);
        layout.setFontSize(fontSize);
        relayout();
    }

    private float displayScale = 1.0f;

    @Override
    public void dispose() {
        // The reference is kept, and checkTexture replaces it later if the texture reports itself
        // disposed.
        if (labelTexture != null)
            getResourceRecycler().releaseTexture(labelTexture);
    }

    public void setFontSize(int size) {
        // Unlike setFontScale, this only invalidates; the new size is rendered at the next layout.
        fontSize = size;
        layout.setFontSize(fontSize);
        invalidate();
    }

    /**
     * Moves the text by the offset inside the label, e.g. to show the end of a text wider than
     * the label.
     */
    public void setTextOffset(float offset) {
        // updateAlignment resets this on its next pass, and act changes it while scrolling.
        offsetX = offset;
    }

    public void setLabel(CharSequence text) {
        setText(text);
    }

    // obfuscated names used by callers

    public float U() {
        return getDrawWidth();
    }

}
