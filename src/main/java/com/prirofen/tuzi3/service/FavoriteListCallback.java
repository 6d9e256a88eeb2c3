package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.usermsg.MsgManager;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.ArrayList;

class FavoriteListCallback implements TypedCallback<ArrayList<UserMsgModel>> {

    final UpdateCollectHandler owner;

    FavoriteListCallback(UpdateCollectHandler service){
        owner = service;
    }

    @Override
    public void onSuccess(Object sender, ArrayList<UserMsgModel> result) {
        if (result != null){
            MsgManager.getInstance().setMessages(result);
            MsgManager.getInstance().notifyMessages(result);

        }
    }

    @Override
    public void onError(DataException error) {

    }
}
