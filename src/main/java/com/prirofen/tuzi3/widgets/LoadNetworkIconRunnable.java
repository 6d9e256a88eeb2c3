/*
 * Runnable that reloads a TuziNetWorkView's network icon. A resource id of 0 from networkHelper
 * leaves the icon as it is, and any other id becomes a TextureRegionDrawable passed to
 * networkIcon.a; an exception there just ends the run.
 */
package com.prirofen.tuzi3.widgets;

class LoadNetworkIconRunnable implements Runnable {
    final TuziNetWorkView view;

    LoadNetworkIconRunnable(final TuziNetWorkView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int drawableId = this.view.networkHelper.getNetworkIconRes(this.view.getResources());
        if(drawableId != 0){
            try {
                this.view.networkIcon.a(
                        new com.badlogic.gdx.a.a.c.TextureRegionDrawable(this.view.getRegion(drawableId))
                );
            } catch (Exception e){
                return;
            }
        }
    }
}
