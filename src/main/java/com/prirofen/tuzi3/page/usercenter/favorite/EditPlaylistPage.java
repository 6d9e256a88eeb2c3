/*
 * Shows one playlist's items in a PlaylistPage and switches between a browse mode, where a click
 * opens the item's detail page, and an edit mode, where a click deletes the item. Page requests go
 * out on LoadPageThread and come back through PlaylistPageLoadCallback, and deletions go out on
 * DeleteMediaThread and come back through DeleteMediaCallback. Both callbacks write straight into
 * the package-visible fields totalCount, currentPage, pageListener and deleting, so the page and
 * its callbacks share those fields. Most UI updates are guarded by the screen not being released.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;
import com.prirofen.tuzi3.page.usercenter.PlaylistPage;
import com.prirofen.tuzi3.page.usercenter.detail.HeaderActionListener;

import java.util.List;

public class EditPlaylistPage extends BaseTabPage implements PagingDataFactory<MediaListModel>, ItemClickListener2, HeaderActionListener {
    /**
     * True while clicks delete items; onEditRequested toggles it, and it is cleared when the page
     * hides, on any focus change, or when exitEditMode succeeds.
     */
    private boolean editMode;
    private LoadCallback<Boolean> deleteCallback;
    com.prirofen.lib.gdx.BasePage2 screen;

    /**
     * Set by DeleteMediaCallback while a delete is in flight; onItemClick ignores every click
     * while it is true.
     */
    boolean deleting;
    private LoadCallback<MediaListPageModel> pageCallback;
    private String playlistId;
    /**
     * Created once in the constructor and used by LoadPageThread and DeleteMediaThread, which both
     * skip their work when it is null.
     */
    TuziApiClient apiClient;

    public EditPlaylistPage(com.prirofen.lib.gdx.BasePage2 pageActivity, String pId) {
        super(pageActivity);
        this.editMode = false;
        this.pageCallback = new PlaylistPageLoadCallback(this);
        this.deleteCallback = new DeleteMediaCallback(this);
        this.screen = pageActivity;
        this.playlistId = pId;
        this.apiClient = new TuziApiClient();
        setupView();
    }

    protected void setupView() {
        this.pageView = new PlaylistPage(screen);
        getPlaylistPage().setItemClickListener((ItemClickListener2) this);
        getPlaylistPage().setDataSource((PagingDataFactory) this);
        getPlaylistPage().setHeaderTitle("编辑片单");
        getPlaylistPage().setHeaderButtonVisible(true);
        getPlaylistPage().setHeaderRightVisible(true);
        getPlaylistPage().setCount(R.drawable.usercenter_icon_tudan);
        getPlaylistPage().setHeaderInfoVisible(false);
        getPlaylistPage().setAutoShowHeader(false);
    }

    DataCallback<MediaListModel> pageListener;

    @Override
    public void requestPage(int page, int pageSize, DataCallback<MediaListModel> callback) {
        // The pageSize argument is not forwarded; LoadPageThread always asks for 60 items.
        this.pageListener = callback;
        // Each request overwrites currentPage, and the callback reads it when a result arrives, so
        // it holds the latest request at that moment.
        this.currentPage = page;
        new LoadPageThread(this, this.playlistId, this.currentPage, this.pageCallback).start();
    }

    int currentPage = 0;

    @Override
    public void onItemClick(int position, Actor actor) {
        if (getPlaylistPage().getMediaList() != null) {
            List<MediaListModel> items = getPlaylistPage().getMediaList().getItems();
            // Guards against clicks on an empty or unloaded list; position indexes straight into
            // the loaded items.
            if (items != null && items.size() > 0) {
                MediaListModel model = items.get(position);
                // Items without a vid are ignored, and so is every click while a delete is still
                // running.
                if (model != null && !TextUtils.isEmpty(model.getVid()) && !this.deleting) {
                    if (this.editMode) {
                        // A delete starts only while the screen is alive, because its callback
                        // updates this page's views.
                        if (this.screen == null || !this.screen.isReleased()) {
                            new DeleteMediaThread(this, model, this.deleteCallback, position).start();
                        }
                    } else {
                        MediaDetailForTudanPage.open(this.screen, model.getVid());
                    }
                }
            }
        }
    }

    @Override
    public void showLoading(boolean visible) {
        getPlaylistPage().setLoading(visible);
    }

    public void resetCover() {
        getPlaylistPage().setCount(R.drawable.usercenter_icon_tudan);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hiding the page leaves edit mode and moves the selection back to the first item.
        if (!visible && this.editMode) {
            this.editMode = false;
            getPlaylistPage().setSelectedIndex(0);
            getPlaylistPage().setEditMode(this.editMode);
        }
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // Gaining focus marks the page dirty so the next refreshData resets the list; losing focus
        // clears that mark.
        this.dirty = focused;
        boolean changed = this.focused != focused;
        this.focused = focused;
        getPlaylistPage().setLoggedIn(focused);
        // Any focus change while editing drops edit mode, here through setEditModeAlt rather than
        // setEditMode.
        if (changed && this.editMode) {
            this.editMode = false;
            getPlaylistPage().setEditModeAlt(this.editMode);
        }
    }

    /**
     * Returns true only when it actually left edit mode with a non-empty list; otherwise nothing
     * changes and it returns false, which lets the caller know whether anything was handled.
     */
    public boolean exitEditMode() {
        if (!this.editMode || getPlaylistPage().getMediaList() == null || getPlaylistPage().getMediaList().getItems() == null || getPlaylistPage().getMediaList().getItems().size() <= 0) {
            return false;
        }
        this.editMode = false;
        getPlaylistPage().setEditMode(false);
        if (getPlaylistPage().isEditing()) {
            getPlaylistPage().reselectCurrent();
        }
        return true;
    }

    public PlaylistPage getPlaylistPage() {
        return (PlaylistPage) this.pageView;
    }

    public void hideLoading() {
        getPlaylistPage().setLoading(false);
    }

    @Override
    public void onEditRequested() {
        if (this.editMode) {
            this.editMode = false;
            getPlaylistPage().setEditMode(false);
            return;
        }
        this.editMode = true;
        getPlaylistPage().setEditMode(true);
    }

    @Override
    public void refreshData() {
        // Runs at most once per dirty mark, because the flag is cleared before the list is reset.
        if ((this.screen == null || !this.screen.isReleased()) && this.dirty) {
            this.dirty = false;
            getPlaylistPage().onEdgeLeft();
            getPlaylistPage().setSelectedIndex(0);
            if (getPlaylistPage().getMediaList() != null) {
                List<MediaListModel> items = getPlaylistPage().getMediaList().getItems();
                if (items != null && items.size() > 0) {
                    // Detaching the adapter before initAdapter and clearList drops the items
                    // loaded so far.
                    getPlaylistPage().getMediaList().setAdapter((PagingAdapter) null);
                }
            }
            getPlaylistPage().setHeaderVisible(false);
            getPlaylistPage().setLoading(false);
            getPlaylistPage().setEmptyVisible(false);
            getPlaylistPage().initAdapter();
            getPlaylistPage().setEditMode(this.editMode);
            getPlaylistPage().clearList();
        }
    }

    /**
     * Total item count reported by the server, decremented locally by DeleteMediaCallback after
     * each successful delete.
     */
    int totalCount;
}
