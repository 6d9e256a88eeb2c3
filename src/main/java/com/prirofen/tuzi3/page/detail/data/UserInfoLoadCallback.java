/*
 * Passes each successfully loaded user info straight to the page's applyUserInfo; start and error
 * do nothing, so a failed load leaves the page as it was.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.MediaUserInfoModel;

class UserInfoLoadCallback implements LoadCallback<MediaUserInfoModel> {
    final BaseDetailPage page;

    UserInfoLoadCallback(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onError(final Object tag, final DataException ex) {
    }

    @Override
    public void onStart(final Object tag) {
    }

    @Override
    public void onSuccess(final Object tag, final MediaUserInfoModel mediaUserInfoModel) {
        this.page.applyUserInfo(mediaUserInfoModel);
    }
}
