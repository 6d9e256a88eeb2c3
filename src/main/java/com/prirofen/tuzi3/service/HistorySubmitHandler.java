package com.prirofen.tuzi3.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class HistorySubmitHandler extends Handler {


    final  Tuzi3Service service;


    public HistorySubmitHandler(Tuzi3Service service,Looper looper) {
        super(looper);

        this.service=service;
    }


    @Override
    public void dispatchMessage(Message msg) {
        int what = msg.what;
        MediaDetailModel model = (MediaDetailModel) msg.obj;
        if(model!=null){
            Logger.log("History", "这次提交历史，历史的片名："+model.getName());
            try {
                TuziApiClient client=new TuziApiClient();
                client.saveHistory(model, new HistorySubmitCallback(HistorySubmitHandler.this,what,model), model);
            } catch (DataException e) {
                // submit failed: retry after a delay
                Logger.log("History", "这次提交历史失败，延时后重新提交");
                removeMessages(what);
                Message newMsg = new Message();
                newMsg.what = msg.what;
                newMsg.obj = model;
                sendMessageDelayed(newMsg, Tuzi3Service.delayMillis);
                Logger.log(Tuzi3Service.TAG, "exeSaveMediaInfo: restart to submit");
                e.showError();
            }
        }
    }
}
