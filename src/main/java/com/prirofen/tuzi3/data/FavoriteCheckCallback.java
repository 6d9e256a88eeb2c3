/*
 * Turns an HTTP reply into the boolean from ApiJsonParser.checkStatusIntDefault and delivers it
 * with the caller's tag to the TypedCallback; a null callback silently drops both results and
 * errors.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;

class FavoriteCheckCallback extends HttpCallback {

    private final TypedCallback callback;
    private final Object tag;
    final TuziApiClient owner;

    FavoriteCheckCallback(TuziApiClient owner, TypedCallback callback ,Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onError(Exception e) {
        // Network failures arrive as a raw Exception and are wrapped, so the callback only
        // receives DataException on either path.
        if (callback != null) {
            callback.onError(new DataException(e));
        }
    }

    /**
     * Passes the boolean from checkStatusIntDefault with the caller's tag. A DataException is
     * printed and passed to the callback's onError.
     */
    @Override
    public void onSuccess(String result) {
        try {
            boolean response = ApiJsonParser.checkStatusIntDefault(result);
            if (this.callback != null) {
                this.callback.onSuccess(tag, response);
            }
        } catch (DataException e) {
            e.printStackTrace();
            if (this.callback != null) {
                // The parser's DataException is passed on as is rather than wrapped again.
                this.callback.onError(e);
            }
        }
    }
}
