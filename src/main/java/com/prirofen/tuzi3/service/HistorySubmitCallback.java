package com.prirofen.tuzi3.service;

import android.content.Intent;
import android.os.Message;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.util.HistoryCache;

class HistorySubmitCallback implements TypedCallback<Boolean> {

    final HistorySubmitHandler handler;

    private final int what;
    private final MediaDetailModel media;

    HistorySubmitCallback(HistorySubmitHandler handler,int what,MediaDetailModel media){
        this.handler = handler;

        this.what = what;
        this.media = media;
    }


    @Override
    public void onError(DataException error) {
        Logger.log("History", "这次提交历史失败，延时后重新提交");
        handler.removeMessages(what);
        Logger.log(Tuzi3Service.TAG, "exeSaveMediaInfo: submit success");
        Message successMsg = new Message();
        successMsg.what = what;
        MediaDetailModel detailModel = media;
        successMsg.obj = detailModel;
        handler.sendMessageDelayed(successMsg, Tuzi3Service.delayMillis);
        Logger.log(Tuzi3Service.TAG, "exeSaveMediaInfo: restart to submit");

    }

    @Override
    public void onSuccess(Object sender, Boolean result) {
        handler.removeMessages(what);
        MediaDetailModel detailModel = (MediaDetailModel) sender;
        Logger.log("History","这次提交历史成功，历史的片名："+detailModel.getName());
        if (detailModel != null) {
            Logger.log("History", "清除本地历史的缓存："+detailModel.getName());
            HistoryCache.deleteHistory(detailModel.getVid());
        }
        Intent intent = new Intent();
        intent.setAction("com.prirofen.tuzi3.refresh.history.data");
        handler.service.sendBroadcast(intent);

    }
}
