/*
 * Shows a video list page: onCreate creates the repository, adds a VideoListView, requests the
 * first page of videos with a VideoListCallback bound to this page, then shows the loading view.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.widget.ItemAdapter;
import com.prirofen.lib.widget.OnItemClickListener;
import com.prirofen.tuzi3.data.MediaRepository;
import com.prirofen.tuzi3.page.BasePage;

public class VideoListPage extends BasePage implements OnItemClickListener {
    MediaRepository dataLoader;
    String filterText = "";
    VideoListView listView;
    int pageIndex = 1;
    int pageSize = 100;

    private void createListView() {
        this.listView = new VideoListView(this, null, null);
        addActor(this.listView);
    }

    private void loadFirstPage(Bundle bundle) {
        // Ignores the bundle and always asks for leftId 2, type "1", no area, year or sort, page 1
        // and pageSize items (100 by default).
        requestVideos(2, "1", "", "", "", 1, this.pageSize);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    public void requestVideos(int leftId, String type, String area, String year, String sortId, int page, int size) {
        // Arguments go out in a different order than they come in: type moves after size, and
        // filterText is appended last.
        this.dataLoader.loadVideoList(leftId, area, year, sortId, page, size, type, new VideoListCallback(this), this.filterText);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must exist before loadFirstPage, because requestVideos calls dataLoader.
        this.dataLoader = new MediaRepository();
        createListView();
        loadFirstPage(bundle);
        loadingView.show();
    }

    @Override
    public void onItemClick(Actor actor, int position, ItemAdapter adapter) {
        // item clicks are not handled on this page
    }
}
