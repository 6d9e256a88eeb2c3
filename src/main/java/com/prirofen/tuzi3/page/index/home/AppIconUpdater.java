/*
 * Runs on the rendering thread after AppGridCell receives its icon. It puts the loaded region into
 * the cell's icon view and sets a_(true) on both the icon view and the cover view.
 */
package com.prirofen.tuzi3.page.index.home;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class AppIconUpdater implements Runnable {
    final AppGridCell owner;
    private final TextureRegion region;

    AppIconUpdater(AppGridCell cell, TextureRegion textureRegion) {
        this.owner = cell;
        this.region = textureRegion;
    }

    public void run() {
        this.owner.iconView.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(this.region));
        this.owner.iconView.a_(true);
        this.owner.coverView.a_(true);
    }
}
