/*
 * A main-looper handler that starts a new CoverLoadThread for every message it dispatches,
 * whatever its what value, so each send or delayed retry starts one cover fetch.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirofen.lib.log.Logger;

class CoverLoadHandler extends Handler {
    final CategoryGridPage page;


    public CoverLoadHandler(CategoryGridPage gridPage, Looper looper) {
        super(looper);
        page = gridPage;
    }

    @Override
    public void dispatchMessage(Message msg) {
        Logger.d("Handler", "封面开始拉数据");
        // 拉服务器封面信息
        Logger.d("Handler", "封面拉数据结束");

        CoverLoadThread thread = new CoverLoadThread(page);
        thread.start();
        // Still hands the message to the default dispatch after the thread has started.
        super.dispatchMessage(msg);
    }
}
