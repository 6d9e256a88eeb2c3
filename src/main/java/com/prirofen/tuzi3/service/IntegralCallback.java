/*
 * Shows a points toast when a submission returns a status with a non-empty integral value; errors
 * lead to no output.
 */
package com.prirofen.tuzi3.service;

import android.text.TextUtils;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.ResultCallback;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.util.IntegralToastHelper;

class IntegralCallback implements ResultCallback<ResultStatus> {
    final Tuzi3Service service;

    IntegralCallback(Tuzi3Service service) {
        this.service = service;
    }

    /**
     * Failures are swallowed: nothing is logged or shown.
     */
    @Override
    public void onError(DataException e) {
    }

    @Override
    public void onSuccess(Object tag, ResultStatus status) {
        // A null status, or a null or empty integral string, shows nothing; the value 2 is passed
        // to the toast helper as it stands.
        if (status != null && !TextUtils.isEmpty(status.getIntegral())) {
            IntegralToastHelper.showIntegralToast(2, status.getIntegral());
        }

    }
}
