/*
 * Parses the reply with ApiJsonParser.parseResultStatusError and delivers the ResultStatus with
 * the caller's tag, matching BindPhoneCallback's handling without its log line.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.ResultStatus;

class ResultStatusCallback2 extends HttpCallback {

    private final TypedCallback callback;
    private final Object tag;
    final TuziApiClient owner;

    ResultStatusCallback2(TuziApiClient owner, TypedCallback callback ,Object tag) {
        this.owner = owner;
        this.callback = callback;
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
            ResultStatus response = ApiJsonParser.parseResultStatusError(result);

            if (this.callback != null) {
                this.callback.onSuccess(tag, response);
            }
        } catch (DataException e) {
            e.printStackTrace();

            if (callback != null) {
                callback.onError(new DataException(e));
            }
        }
    }
}
