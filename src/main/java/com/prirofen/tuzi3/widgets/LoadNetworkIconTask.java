/*
 * Runnable that sets a TuziNetWorkView's network icon from the id networkHelper returns. An id of
 * 0 is skipped, any other id's region is wrapped in a TextureRegionDrawable for networkIcon.a, and
 * exceptions end the run quietly.
 */
package com.prirofen.tuzi3.widgets;

class LoadNetworkIconTask implements Runnable {
    final TuziNetWorkView view;

    LoadNetworkIconTask(final TuziNetWorkView view) {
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
