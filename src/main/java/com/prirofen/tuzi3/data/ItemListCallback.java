/*
 * Parses the reply into a list of UserMsgModel with ApiJsonParser.parseFeedList and passes it to
 * the TypedCallback with a null tag; transport and parse errors both reach onError as a
 * DataException.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.ArrayList;

class ItemListCallback extends HttpCallback {

    private final TypedCallback callback;
    final TuziApiClient owner;

    ItemListCallback(TuziApiClient owner, TypedCallback callback) {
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
            // Only a DataException from this call is caught; a null callback drops the list.
            ArrayList<UserMsgModel> response = ApiJsonParser.parseFeedList(result);

            if (this.callback != null) {
                this.callback.onSuccess(null, response);
            }
        } catch (DataException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new DataException(e));
            }
        }
    }

}
