/*
 * Runnable queued last in ConfirmDialog's exit sequence; it calls that dialog's hide().
 */
package com.prirofen.tuzi3.widgets;

class DismissTask implements Runnable{
    final ConfirmDialog dialog;

    DismissTask(ConfirmDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.hide();
    }
}
