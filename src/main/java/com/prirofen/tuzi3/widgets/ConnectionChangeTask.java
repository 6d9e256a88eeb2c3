/*
 * Runnable that updates the network icon of the receiver's TuziNetWorkView. It asks networkHelper
 * for an icon resource id and leaves the icon untouched when that id is 0. Otherwise it passes a
 * TextureRegionDrawable of the region to networkIcon.a, and any exception there simply ends the
 * run.
 */
package com.prirofen.tuzi3.widgets;

class ConnectionChangeTask implements Runnable {
    final TuziNetWorkView.ConnectionChangeReceiver receiver;

    ConnectionChangeTask(final TuziNetWorkView.ConnectionChangeReceiver connectionChangeReceiver) {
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
