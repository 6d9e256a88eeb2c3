/*
 * Runnable that redraws the receiver view's network icon. It gets a resource id from
 * networkHelper, does nothing for an id of 0, and otherwise hands a TextureRegionDrawable of that
 * region to networkIcon.a. An exception at that step ends the run with nothing changed.
 */
package com.prirofen.tuzi3.widgets;

class ConnectionRefreshTask implements Runnable {
    final TuziNetWorkView.ConnectionChangeReceiver receiver;

    ConnectionRefreshTask(final TuziNetWorkView.ConnectionChangeReceiver connectionChangeReceiver) {
        this.receiver = connectionChangeReceiver;
    }

    @Override
    public void run() {
        int drawableId = this.receiver.view.networkHelper.getNetworkIconRes(this.receiver.view.getResources());
        if(drawableId != 0){
            try {
                this.receiver.view.networkIcon.a(
                        new com.badlogic.gdx.a.a.c.TextureRegionDrawable(this.receiver.view.getRegion(drawableId))
                );
            } catch (Exception e){
                return;
            }

        }
    }
}
