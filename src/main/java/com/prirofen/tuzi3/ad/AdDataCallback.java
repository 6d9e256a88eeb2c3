/*
 * Receives the ad list loaded for an AdPage and hands the outcome to the libGDX render thread with
 * postRunnable. A non-empty list builds the ad grid; an empty list or an error finishes the page.
 */
package com.prirofen.tuzi3.ad;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;

import java.util.ArrayList;

class AdDataCallback implements TypedCallback<ArrayList<String>> {
        final AdPage page;
        AdDataCallback(AdPage page){
            this.page = page;
        }

        @Override
        public void onError(DataException exception) {
            if (page.isReleased())
                return;
            Utils.showToast("获取广告信息失败");
            com.badlogic.gdx.Gdx.app.postRunnable(new AdFailRunnable(this));
        }

        @Override
        public void onSuccess(Object object, ArrayList<String> data) {
            // Stored before the released check, so the list is kept even when the page is gone;
            // AdPage.freeTextures later builds from adUrls.
            page.adUrls = data;
            if (page.isReleased())
                return;
            if (data!=null && data.size() > 0)
                com.badlogic.gdx.Gdx.app.postRunnable(new AdInitRunnable(this));
            else
                com.badlogic.gdx.Gdx.app.postRunnable(new AdEmptyRunnable(this));
        }
    }
