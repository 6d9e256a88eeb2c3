/*
 * Posted when the ad list is null or empty; it closes the page on the render thread.
 */
package com.prirofen.tuzi3.ad;

class AdEmptyRunnable implements Runnable{
        final AdDataCallback callback;
    AdEmptyRunnable(AdDataCallback callback){
        this.callback = callback;
    }


        @Override
        public void run() {
            callback.page.finishPage();
        }
    }
