/*
 * Rebuilds page.userInfo on every successful load, starting from the page's current collected flag
 * and adding a play history (vid, play point, play number) taken from the loaded detail. The new
 * object goes to detailView when one exists; start and error are ignored.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class UserInfoCallback implements LoadCallback<MediaDetailModel> {
    final BaseDetailPage page;

    UserInfoCallback(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onError(final Object tag, final DataException ex) {
    }

    @Override
    public void onStart(final Object tag) {
    }

    @Override
    public void onSuccess(final Object tag, final MediaDetailModel mediaDetailModel) {
        this.page.userInfo = new MediaUserInfoModel();
        this.page.userInfo.setCollected(this.page.collected);
        // A null detail still yields a fresh userInfo, just without a history.
        if (mediaDetailModel != null) {
            final MediaHistoryModel history = new MediaHistoryModel();
            history.setVid(mediaDetailModel.getVid());
            history.setPoint(mediaDetailModel.getPlayPoint());
            history.setNum(mediaDetailModel.getPlayNum());
            this.page.userInfo.setHistory(history);
        }
        if (this.page.detailView != null) {
            this.page.detailView.setUserInfo(this.page.userInfo);
        }
    }
}
