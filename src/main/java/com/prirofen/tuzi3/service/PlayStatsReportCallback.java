/*
 * Logs the outcome of a play statistics submission under the service tag: the exception text on
 * failure and the returned Boolean on success. Nothing else is done in either case.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.ResultCallback;

class PlayStatsReportCallback implements ResultCallback<Boolean> {
    final Tuzi3Service service;

    PlayStatsReportCallback(Tuzi3Service service) {
        this.service = service;
    }

    @Override
    public void onError(DataException e) {
        Logger.error(Tuzi3Service.TAG, "提交播放统计失败：" + e.toString());
    }

    @Override
    public void onSuccess(Object tag, Boolean result) {
        Logger.info(Tuzi3Service.TAG, "提交播放统计成功：" + result);
    }
}
