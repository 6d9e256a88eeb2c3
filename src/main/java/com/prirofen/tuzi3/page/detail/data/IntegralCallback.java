/*
 * Maps a ResultStatus onto the page: status 200 calls collect and then sendFavRefresh, while any
 * other status or a null result calls uncollect. Start and error are ignored.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.text.TextUtils;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.util.AccountManager;

class IntegralCallback implements LoadCallback<ResultStatus> {
    final BaseDetailPage page;

    IntegralCallback(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onError(final Object tag, final DataException ex) {
    }

    @Override
    public void onStart(final Object tag) {
    }

    @Override
    public void onSuccess(final Object tag, final ResultStatus resultStatus) {
        if (resultStatus == null) {
            this.page.uncollect();
        }
        else {
            if (resultStatus.getStatus() == 200) {
                this.page.collect();
                this.page.sendFavRefresh();
            }
            else {
                this.page.uncollect();
            }
            // The integral is saved to the account data store whenever it is non-empty, whatever
            // the status; a null result skips this.
            if (!TextUtils.isEmpty((CharSequence)resultStatus.getIntegral())) {
                AccountManager.getInstance().initDataStore().setIntegral(resultStatus.getIntegral());
            }
        }
    }
}
