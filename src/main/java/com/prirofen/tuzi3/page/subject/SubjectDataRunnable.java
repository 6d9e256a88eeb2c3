/*
 * Runs on the render thread after a successful subject request and fills SubjectView from the
 * response. It stores the total, sets the page indicator, then adds one MiniMediaListCard per
 * media entry to videoList.
 */
package com.prirofen.tuzi3.page.subject;

import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;
import com.prirofen.tuzi3.widgets.card.MiniMediaListCard;

class SubjectDataRunnable implements Runnable{
    private final CoreListVideoModel model ;
    
    final SubjectDataCallback callback ;

    SubjectDataRunnable(SubjectDataCallback dataCallback, CoreListVideoModel coreListModel) {
        callback = dataCallback;
        model = coreListModel;
        
    }

    @Override
    public void run() {
        callback.view.loadingView.a_(false);
        // total lives on the view because SubjectScrollListener reads it for the page text and for
        // background scrolling.
        callback.view.total = ((VideoListModel) model.getData()).getTotal();
        // Position 0 is shown as 1/total by formatPageIndex.
        callback.view.updatePageInfo(0, callback.view.total);
        for (MediaListModel mediavo : ((VideoListModel)model.getData()).getList()) {
            MiniMediaListCard card1 = new MiniMediaListCard(callback.view.getResources());
            card1.bind(mediavo);
            callback.view.videoList.c(card1);
        }
        // The page HUD is made visible only after the cards are added.
        callback.view.setPageLoading(true);
    }
}
