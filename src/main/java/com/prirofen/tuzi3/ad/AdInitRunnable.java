/*
 * Posted when at least one ad URL arrived; it runs AdPage.freeTextures, which builds the grid and
 * the dot indicator.
 */
package com.prirofen.tuzi3.ad;

class AdInitRunnable implements Runnable{
        final AdDataCallback callback;
    AdInitRunnable(AdDataCallback callback){
        this.callback = callback;
    }


        @Override
        public void run() {
            callback.page.freeTextures();
        }
    }
