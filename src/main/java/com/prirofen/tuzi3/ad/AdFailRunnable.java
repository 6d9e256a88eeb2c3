/*
 * Posted after a load error and its toast; it closes the page on the render thread.
 */
package com.prirofen.tuzi3.ad;

class AdFailRunnable implements Runnable{
        final AdDataCallback callback;
    AdFailRunnable(AdDataCallback callback){
        this.callback = callback;
    }


        @Override
        public void run() {
            callback.page.finishPage();
        }
    }
