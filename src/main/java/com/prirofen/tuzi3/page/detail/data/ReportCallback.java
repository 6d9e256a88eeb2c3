/*
 * Turns the outcome of a report request into a toast: onError and a false result show the same
 * failure text, and a true result shows the success text.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;

/**
 * 举报结果回调
 */
class ReportCallback implements TypedCallback<Boolean> {
    final ReportController owner;

    ReportCallback(ReportController owner) {
        this.owner = owner;
    }

    @Override
    public void onError(DataException e) {
        Utils.showToast("举报失败");
    }

    @Override
    public void onSuccess(Object tag, Boolean success) {
        if (success.booleanValue()) {
            Utils.showToast("举报成功!");
        } else {
            Utils.showToast("举报失败");
        }
    }
}
