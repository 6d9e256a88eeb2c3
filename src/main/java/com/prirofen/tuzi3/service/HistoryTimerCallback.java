package com.prirofen.tuzi3.service;

import android.content.Intent;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.util.HistoryCache;

class HistoryTimerCallback implements TypedCallback<Boolean> {

    final HistoryTimerTask task;

    HistoryTimerCallback(HistoryTimerTask task){
        this.task = task;
    }
    @Override
    public void onError(DataException error) {

    }

    @Override
    public void onSuccess(Object sender, Boolean result) {
        MediaDetailModel detailModel = (MediaDetailModel) sender;
        Logger.log("History","定时任务：这次提交历史成功，历史的片名："+detailModel.getName());
        if (detailModel != null) {
            Logger.log("History", "定时任务：清除本地历史的缓存："+detailModel.getName());
            HistoryCache.deleteHistory(detailModel.getVid());
        }
        Intent intent = new Intent();
        intent.setAction("com.prirofen.tuzi3.refresh.history.data");
        task.handler.service.sendBroadcast(intent);
    }
}
