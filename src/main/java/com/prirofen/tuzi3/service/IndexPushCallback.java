package com.prirofen.tuzi3.service;

import android.content.Intent;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.model.IndexPushModel;
import com.prirofen.tuzi3.util.IntegralToastHelper;

class IndexPushCallback implements TypedCallback<IndexPushModel> {

    final UpdateCollectHandler owner;

    IndexPushCallback(UpdateCollectHandler service){
        owner = service;
    }

    @Override
    public void onSuccess(Object sender, IndexPushModel result) {
        if (result != null){
                    IntegralToastHelper.showIntegralTips(result.getTipModelList());
                    CounterState.getInstance().setNewFansCount(result.getCount_fensi_new());
                    CounterState.getInstance().setMessageCount(result.getCount_msg());
                    CounterState.getInstance().setNewFocusCount(result.getCount_foucs_new());
                    CounterState.getInstance().setFriendCount(result.getCount_friend());
                    CounterState.getInstance().setNewRecommendCount(result.getCount_recommend_new());
                    CounterState.getInstance().setNewFriendsCount(result.getCount_friends_new());

                    Intent intent=new Intent("com.prirofen.tuzi3.newMsg");
                    owner.service.sendBroadcast(intent);

        }
    }

    @Override
    public void onError(DataException error) {

    }
}
