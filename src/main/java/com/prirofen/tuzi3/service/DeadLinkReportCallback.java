/*
 * Receives the outcome of a dead-link report submission and only logs it under the service tag:
 * the exception text on failure, a fixed message on success.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.ResultCallback;

class DeadLinkReportCallback implements ResultCallback<Boolean> {
    final Tuzi3Service service;

    DeadLinkReportCallback(Tuzi3Service service) {
        this.service = service;
    }

    @Override
    public void onError(DataException e) {
        Logger.error(Tuzi3Service.TAG, "提交死链报告失败：" + e.toString());
    }

    /**
     * The tag and the Boolean result are ignored, so success is logged whatever the value.
     */
    @Override
    public void onSuccess(Object tag, Boolean result) {
        Logger.info(Tuzi3Service.TAG, "提交死链报告成功：");
    }
}
