/*
 * Receives the outcome of an error report submission. It logs the outcome twice, under the service
 * tag and under a second fixed tag, at error level for both failure and success.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;

class ErrorReportCallback implements TypedCallback<Boolean> {
    final Tuzi3Service service;

    ErrorReportCallback(Tuzi3Service service) {
        this.service = service;
    }

    @Override
    public void onError(DataException e) {
        Logger.error(Tuzi3Service.TAG, "提交错误报告失败：" + e.toString());
        Logger.error("jdoe", "提交错误报告失败：" + e.toString());
    }

    /**
     * The Boolean result is not inspected, so any delivered value counts as success.
     */
    @Override
    public void onSuccess(Object tag, Boolean result) {
        Logger.error(Tuzi3Service.TAG, "提交错误报告成功");
        Logger.error("jdoe", "提交错误报告成功");
    }
}
