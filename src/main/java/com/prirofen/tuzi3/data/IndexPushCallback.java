/*
 * Parses the reply with ApiJsonParser.parseIndexPush and passes the IndexPushModel to the
 * TypedCallback; no tag is taken, so onSuccess always receives null as its tag.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.IndexPushModel;

class IndexPushCallback extends HttpCallback {

    private final TypedCallback callback;
    final TuziApiClient owner;

    IndexPushCallback(TuziApiClient owner, TypedCallback callback) {
        this.owner = owner;
        this.callback = callback;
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
            IndexPushModel response = ApiJsonParser.parseIndexPush(result);
            if (this.callback != null) {
                this.callback.onSuccess(null, response);
            }
        } catch (DataException e) {
            // Parse failures are printed and then rewrapped in a new DataException for the
            // callback; any exception other than DataException is not caught here.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new DataException(e));
            }
        }
    }

}
