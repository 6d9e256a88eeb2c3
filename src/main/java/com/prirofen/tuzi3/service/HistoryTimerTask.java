package com.prirofen.tuzi3.service;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.util.HistoryCache;

import java.util.ArrayList;

class HistoryTimerTask implements Runnable {

    final HistoryTimerHandler handler;

    HistoryTimerTask(HistoryTimerHandler handler){
        this.handler = handler;
    }

    @Override
    public void run() {
        Logger.log("History", "定时任务：开始提交历史");
        Logger.log("History", "定时任务：获取所有的历史缓存文件");
        ArrayList<MediaDetailModel> mList = HistoryCache.loadHistory();
        Logger.log("History", "定时任务：获取所有的历史缓存文件的个数是 "+mList.size());
        for(int i=0;i<mList.size();i++){
            Logger.log("History", "定时任务：这次提交历史，历史的片名："+mList.get(i).getName());
            MediaDetailModel model = mList.get(i);
            if (model != null) {
                try {
                    TuziApiClient client=new TuziApiClient();
                    client.saveHistory(model,new HistoryTimerCallback(HistoryTimerTask.this), model);
                } catch (DataException e) {
                    Logger.log("History", "定时任务：这次提交历史失败");
                }
            }
        }
        handler.removeCallbacksAndMessages(null);
        // run again in 30 minutes
        handler.sendEmptyMessageDelayed(1, 30 * 60 * 1000);
        Logger.log(Tuzi3Service.TAG, "exeSaveMediaInfo: restart to submit");
    }
}
