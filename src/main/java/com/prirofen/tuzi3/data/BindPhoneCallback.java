/*
 * Turns the reply to a phone-binding request into a ResultStatus with
 * ApiJsonParser.parseResultStatusError and passes it, with the caller's tag, to the TypedCallback.
 * Network failures and parse failures both reach the callback's onError wrapped in a
 * DataException.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.ResultStatus;

//bindPhone
class BindPhoneCallback extends HttpCallback {

    private final TypedCallback callback;
    private final String phoneNum;
    private final Object tag;
    final TuziApiClient owner;

    /**
     * callback may be null, and then results and errors are dropped; phoneNum is used only in the
     * log line.
     */
    BindPhoneCallback(TuziApiClient owner, TypedCallback callback,String phoneNum, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.phoneNum = phoneNum;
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
			Logger.d("robin.log", "bind phone num:"+phoneNum+"->result:"+result);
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
