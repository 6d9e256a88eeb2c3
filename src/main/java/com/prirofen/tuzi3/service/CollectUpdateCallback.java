package com.prirofen.tuzi3.service;

import android.content.Intent;

import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoVideoFavUpdateModels;
import com.prirofen.tuzi3.usermsg.MsgManager;
import com.prirofen.tuzi3.util.AccountManager;

class CollectUpdateCallback implements TypedCallback<VoVideoFavUpdateModels> {

    final UpdateCollectHandler owner;

    CollectUpdateCallback(UpdateCollectHandler service){
        owner = service;
    }

    @Override
    public void onSuccess(Object sender, VoVideoFavUpdateModels result) {
        if (result != null){
            if (result.getStatus() == 200){
                if (result.getData() != null){
                    Tuzi3App.statusCode = result.getData().getCount() + "";
                    Intent intent = new Intent("com.prirofen.tuzi3.msg");
                    intent.putExtra("collectUpdateCount",result.getData().getCount() + "");
                    owner.service.sendBroadcast(intent);

                    if (result.getData().getList() != null && result.getData().getList().size() > 0){
                        for (int i = 0;i<result.getData().getList().size();i++){
                            result.getData().getList().get(i).setHaveUpdate("1");
                        }


                        owner.service.historyDatabase.updateFavourites(AccountManager.getInstance().getUid(),result.getData().getList());


                        MsgManager.getInstance().setMessages(Tuzi3Service.toUserMsgModels(result.getData().getList()));



                    }
                }else {
                    Tuzi3App.statusCode = "0";
                    Intent intent = new Intent("com.prirofen.tuzi3.msg");
                    intent.putExtra("collectUpdateCount","0");
                    owner.service.sendBroadcast(intent);


                }
            }else {
                Tuzi3App.statusCode = "0";
                Intent intent = new Intent("com.prirofen.tuzi3.msg");
                intent.putExtra("collectUpdateCount","0");
                owner.service.sendBroadcast(intent);

            }


        }else {
            Tuzi3App.statusCode = "0";
            Intent intent = new Intent("com.prirofen.tuzi3.msg");
            intent.putExtra("collectUpdateCount","0");
            owner.service.sendBroadcast(intent);

        }


    }

    @Override
    public void onError(DataException error) {

    }
}
