/*
 * Detail page for a media id whose base is given the type "1". The constructor creates a
 * MediaDetailPage3 view presented by this object and named mediaDetailView; initViews starts a
 * LoadSeriesTask for vid with seriesCallback.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.page.detail.panel.MediaDetailPage3;

public class MediaDetailPage2 extends BaseDetailPage implements DetailPageListener {

    public MediaDetailPage2(BasePage2 context, String mediaId) {
        super(context, mediaId, "1");
        this.page = context;
        createDetailView();

    }

    /**
     * Assigned in the constructor after super returns, so it is still null while the superclass
     * constructor runs.
     */
    private BasePage2 page;

    @Override
    protected void initViews() {
        new LoadSeriesTask(this, vid, seriesCallback).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (detailView != null) {
            detailView.onHide();
        }
    }

    protected void createDetailView() {
        detailView =  new MediaDetailPage3(page);
        detailView.setPresenter(this);
        // 这个需要设置
        detailView.setName("mediaDetailView");
    }

    @Override
    public void onShare() {

    }

}
