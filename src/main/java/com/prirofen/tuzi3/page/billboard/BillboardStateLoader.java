/*
 * Walks every item in the page's list and, for each one, asks the API client whether a local copy
 * exists and asks the local repository for a play history record. It packs both answers into a
 * user-info model, stores that model in the page's favStates map under a vid/vtype key, and pushes
 * it to the page through applyUserInfo. A DataException on one item is printed and the loop moves
 * on to the next item, so one failure doesn't stop the rest.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.user.LocalMediaRepository;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.BillboardItemModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaItemKey;

class BillboardStateLoader implements Runnable {
    /**
     * Outer page instance.
     */
    final BillboardPage2 page;

    BillboardStateLoader(BillboardPage2 page) {
        this.page = page;
    }

    @Override
    public void run() {
        for (int i = 0; i < page.pageModel.getList().size(); i++) {
            try {
                boolean hasLocal = new TuziApiClient().hasLocalMedia(page.pageModel.getList().get(i).getVid(), page.pageModel.getList().get(i).getVtype());
                MediaDetailModel history = new LocalMediaRepository().findHistory(page.pageModel.getList().get(i).getVid(), page.pageModel.getList().get(i).getVtype());

                MediaUserInfoModel userInfo = new MediaUserInfoModel();
                // The local-media flag from the API client becomes the collected state.
                userInfo.setCollected(hasLocal);

                // History is attached only when a history record exists; otherwise the user info
                // carries no history.
                if (history != null) {
                    MediaHistoryModel historyModel = new MediaHistoryModel();
                    historyModel.setVid(history.getVid());
                    historyModel.setPoint(history.getPlayPoint());
                    historyModel.setNum(history.getPlayNum());
                    userInfo.setHistory(historyModel);
                }

                MediaItemKey key = new MediaItemKey();
                key.setVid(page.pageModel.getList().get(i).getVid());
                key.setVtype(page.pageModel.getList().get(i).getVtype());
                page.favStates.put(key, userInfo);
                page.applyUserInfo(key, userInfo);
            } catch (DataException e) {
                e.printStackTrace();
            }
        }
    }
}
