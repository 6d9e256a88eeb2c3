/*
 * Deserializes the reply with the owner's Gson into a CoreListVideoModel of VideoListModel and
 * caches the raw reply text under cacheKey when the status is 200. It then passes the model with
 * the caller's tag to the TypedCallback. Network errors and any exception from parsing or caching
 * reach onError wrapped in a DataException.
 */
package com.prirofen.tuzi3.data;

import com.google.gson.reflect.TypeToken;
import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

import java.lang.reflect.Type;

class VideoListCallback extends HttpCallback {

    private final TypedCallback callback;
    private final String cacheKey;
    private final Object tag;
    final TuziApiClient owner;

    VideoListCallback(TuziApiClient owner, TypedCallback callback, String cacheKey, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.cacheKey = cacheKey;
        this.tag = tag;
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onError(new DataException(e));
        }
    }

    @Override
    public void onSuccess(String result) {
        try {

            // The anonymous TypeToken subclass keeps the generic argument that erasure would drop,
            // so Gson can fill the list with VideoListModel objects instead of generic maps.
            Type videosType = new TypeToken<CoreListVideoModel<VideoListModel>>() {
            }.getType();
            CoreListVideoModel<VideoListModel> response = this.owner.gson.fromJson(result,
                    videosType);
            if (response != null && response.getStatus() == 200) {
                this.owner.cache.put(this.cacheKey, result, 3600);
            }
            if (this.callback != null) {
                this.callback.onSuccess(this.tag, response);
            }
        } catch (Exception e) {
            // A parse failure is printed and passed to the callback as an error.
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(new DataException(e));
            }
        }

    }



}
