/*
 * Shows a channel's videos as a four-column paging grid, with a sliding category and filter menu,
 * a filter bar holding a breadcrumb and page count, a loading view and a no-data label. Videos
 * load along two paths: loadVideosWithTag installs a CategoryPageLoader for sort-based lists, and
 * loadChannelPage installs a ChannelPageLoader for a chosen channel. Both paths reuse one adapter
 * and set a new data factory. The shared requestTag lets reply callbacks drop stale results. Menu
 * choices are saved to SharedPreferences and replayed by restoreHistory at construction, and the
 * first reveal waits until both the menu tags and the videos have loaded.
 */
package com.prirofen.tuzi3.page.category;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.LoadMoreListener;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.ChannelModel;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.secondmenu.TudanMenuListener;
import com.prirofen.tuzi3.page.secondmenu.TudanMenuView;
import com.prirofen.tuzi3.widgets.LoadingView;
import com.prirofen.tuzi3.widgets.ProgressHeader;

public class CategoryPage2 extends com.badlogic.gdx.a.a.Group implements Disposable,
        LoadMoreListener, ChildFocusHandler, ChildAddListener, PopupListener,
        TudanMenuListener {

    public static final String TAG = CategoryPage2.class.getSimpleName();
    private LoadingView loadingView;
    /**
     * Kept in step with the menu by toggleCategoryPanel, setCategoryGridShown, onShown and
     * onHidden; read by the drawer click and the left key.
     */
    private boolean panelOpen;
    private com.badlogic.gdx.a.a.b.Image background;
    TuziApiClient dataSource;

    TudanMenuView categoryPanel;
    PagingGrid<MediaListModel> mediaList;
    CategoryGridAdapter2 adapter;

    com.badlogic.gdx.a.a.b.Label noDataLabel;
    LeftArrowButton drawerPanel;

    ProgressHeader filterBar;
    com.badlogic.gdx.a.a.b.Label breadcrumbLabel;
    com.badlogic.gdx.a.a.b.Label pageNumLabel;

    private SharedPreferences historyPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Identifies the latest request; reply callbacks compare it with their own tag and discard
     * results once it has changed.
     */
    String requestTag = "";
    int pageSize = 40;
    /**
     * Set on each accepted reply; drives the adapter's count and both page-indicator calculations.
     */
    int totalCount = 0;

    // 专辑分类相关
    int cateId = 0;
    String sortKey = "1";
    String typeKey = "";
    String areaKey = "";
    String yearKey = "";

    // 分类标签相关
    String channelSortId = "1";
    String channelId = "";
    String channelType = "";
    String channelExtra = "";

    /**
     * Current sort id applied to the filter menu; a "-1" from the menu or from history is stored
     * here as a single space.
     */
    String filterId = "0";
    public final int designWidth = 1099, designHeight =642;
    private final int gridColumns = 4;

    /**
     * These three flags gate showInitDataIfReady: tags must have loaded without failing, and a
     * video reply must have arrived.
     */
    boolean tagsLoaded = false;
    boolean videosLoaded = false;
    boolean tagsInvalid = false;
    /**
     * Set only when no handled history is found, so the first reveal also opens the category menu.
     */
    private boolean showInitPanel = false;
    private String filterTitle = "推荐";
    /**
     * Stays false until the first touch; drags before that do not update the page indicator.
     */
    boolean touched = false;
    final ChannelModel channelModel;

    public CategoryPage2(BasePage2 page, ChannelModel model) {
        super(page);
        this.channelModel = model;
        historyPrefs = App.instance.getSharedPreferences("video_history",
                0);// 保存选中的影片分类历史
        prefsEditor = historyPrefs.edit();
        // initComponents must run first because restoreHistory uses categoryPanel and mediaList,
        // which it creates.
        initComponents();
        restoreHistory();
    }

    private void restoreHistory() {

        // The stored key records which kind of choice was made last; each branch reloads that
        // choice and restores the menu subtitle.
        final String s = historyPrefs.getString("HISTORY_CHOOSE_INMI_KEY",
                "no value");

        if (s.equals("HISTORY_CHOOSE_INMI_VALUE_ALL")) {
            filterId = "0";
            loadChannelVideos(filterId, "");
            filterTitle = "推荐";
            categoryPanel.setSubtitle(filterTitle);
        } else if (s.equals("HISTORY_CHOOSE_INMI_VALUE_OTHER")) {

            // Saved as "id:0:0" by onMediaSelected; the default " : : " splits into three single
            // spaces.
            String[] values = historyPrefs.getString("HISTORY_CHOOSE_INMI_VALUE_OTHER_ID",
                    " : : ").split(":");
            loadChannelSorted(values[0], values[1], values[2]);
            this.setBreadcrumb(historyPrefs.getString(
                    "HISTORY_CHOOSE_INMI_VALUE_OTHER_NAME", ""));
            categoryPanel.setSubtitle(values[0]);

        } else if (s.equals("HISTORY_CHOOSE_INMI_SORT")) {

            filterId = historyPrefs
                    .getString("HISTORY_CHOOSE_INMI_SORT_ID", "1");
            // The menu's "-1" sort id is sent as a single space, the same mapping onTypesSelected
            // applies.
            if ("-1".equals(filterId)) {
                filterId = " ";
            }
            loadChannelVideos(filterId, "");
            this.setBreadcrumb(historyPrefs.getString(
                    "HISTORY_CHOOSE_TUDAN_INMI_NAME", "最新发布"));
            filterTitle = "筛选";
            categoryPanel.setSubtitle(filterTitle);

        } else {
            // No history, or a value not handled here such as the topic choice, loads the current
            // filterId (initially "0") and opens the menu on first reveal.
            loadChannelVideos(filterId, "");
            categoryPanel.setSubtitle(filterTitle);

            showInitPanel = true;
        }
    }

    private void initComponents() {
        //设置rootview 不接收touch up和 touch down事件
        getResources().setRootTouchable(false);
        background = ViewFactory.createResourceActor(getResources(),
                R.drawable.list_bg);
        background.c_(1280.0F, 720.0F);
        this.c(background);

        c_(1280.0F, 720.0F);
        initNoDataLabel();
        dataSource = new TuziApiClient();


        // The grid requests pages of pageSize items and reports its load-more, item and scroll
        // events back to this page.
        mediaList = new PagingGrid<MediaListModel>(getResources(),pageSize);
        configureMediaList(mediaList);
        mediaList.setName("影片列表");
        mediaList.setLoadMoreListener(this);
        mediaList.setItemClickListener(this);
        mediaList.setItemSelectListener(this);
        mediaList.setScrollListener(new CategoryScrollListener2(this));
        this.c(mediaList);

        loadingView = new LoadingView(this.getResources());
        this.c(loadingView);
        // This first call only creates the menu, since none exists yet; it must come before
        // initFilterBar, which sets the menu's title.
        toggleCategoryPanel(true);
        initFilterBar();
        initDrawer();
        setNoDataVisible(false);
    }

    private void initNoDataLabel() {
        noDataLabel = new com.badlogic.gdx.a.a.b.Label(this.getResources(),
                "暂无数据");
        noDataLabel.c_(500.0F, 100.0F);
        noDataLabel.setFontSize(26);
        noDataLabel.setAlignFlags(1);
        // Centres the 500 by 100 label using the group's size at this moment; for a 1280 by 720
        // group that is (390, 310).
        noDataLabel.a_((getWidth() - 500) / 2.0F,
                (getHeight() - 100) / 2.0F);
        this.c(noDataLabel);
    }

    private void initDrawer() {
        drawerPanel = new LeftArrowButton(getResources());
        // Placed on the left edge, centred vertically; touches on it go to CategoryClickListener.
        drawerPanel.a_(0.0F, (this.getHeight() / 2.0F)
                - (drawerPanel.getHeight() / 2.0F));
        drawerPanel.a_(false);
        drawerPanel.setClickListener(new CategoryClickListener(this));
        this.c(drawerPanel);
    }

    private void initFilterBar() {
        filterBar = new ProgressHeader(getResources(), 720.0F);
        c(filterBar);
        breadcrumbLabel = filterBar.nameLabel;
        categoryPanel.setTitle("推荐");
        filterBar.setValues("推荐", "0/0");
        pageNumLabel = filterBar.countLabel;
    }

    private void swithToGrid() {
        Logger.info(TAG, "swithToGrid");
        // Re-adds the grid if it was detached, then brings it to the front and selects the first
        // item.
        if (!this.mediaList.isDescendantOf((com.badlogic.gdx.a.a.Actor) this)) {
            this.c(this.mediaList);
        }
        mediaList.a_(true);
        mediaList.toFront();
        mediaList.setSelection(0, true);

    }

    final boolean isPanelOpen() {
        return panelOpen;
    }

    private void refreshCategoryPanel() {
        String s = historyPrefs.getString("HISTORY_CHOOSE_INMI_KEY", "no value");// 获取到选中的是哪个sharePreferences

        // Unlike restoreHistory, the topic choice gets its own subtitle here, while a saved sort
        // falls back to filterTitle.
        if (s.equals("HISTORY_CHOOSE_INMI_VALUE_ALL")) {
            categoryPanel.setSubtitle(filterTitle);
        } else if (s.equals("HISTORY_CHOOSE_INMI_VALUE_ZHUANTI")) {
            categoryPanel.setSubtitle("专题");
        } else if (s.equals("HISTORY_CHOOSE_INMI_VALUE_OTHER")) {

            String[] values = historyPrefs.getString(
                    "HISTORY_CHOOSE_INMI_VALUE_OTHER_ID", " : : ")
                    .split(":");

            categoryPanel.setSubtitle(values[0]);
        } else {
            categoryPanel.setSubtitle(filterTitle);
        }
        categoryPanel.showTagList();
    }

    private void createCategoryPanel() {
        // TagLoadCallback is passed as the menu's tag data callback and reports the tag load
        // result back to this page.
        categoryPanel = new TudanMenuView(this.getResources(), 13);

        categoryPanel.setTagData(new TagLoadCallback(this));
        categoryPanel.setListener((TudanMenuListener) this);
        categoryPanel.setListener((PopupListener) this);
    }

    void toggleCategoryPanel(boolean b) {// 展开和收回左侧的分类面板
        if (b) {
            // The first open only builds the menu and leaves panelOpen false; later opens show it
            // with the current filter and subtitle, update the drawer button and slide the tag
            // list in.
            if (categoryPanel == null) {
                createCategoryPanel();
            } else {
                categoryPanel.show();
                categoryPanel.setFilter(filterId);
                refreshCategoryPanel();
                if (drawerPanel != null)
                    drawerPanel.a_(false);

                categoryPanel.slideTagListIn();
                panelOpen = true;
            }
        } else {
            if (categoryPanel != null) {
                categoryPanel.dismiss();
                if (drawerPanel != null)
                    drawerPanel.a_(true);

                panelOpen = false;
            }
        }
    }

    /**
     * Resets the background image and refreshes the menu's tags, if the menu exists, before the
     * superclass runs.
     */
    @Override
    public void P() {
        background.setResourceId(R.drawable.list_bg);
        if(categoryPanel!=null){
            categoryPanel.refreshTags();
        }

        super.P();
    }

    /**
     * 展示一个toast
     */
    public void showToast(int position, String str) {
        Utils.showToast(str);
    }

    /**
     * Passing a null tag makes loadVideosWithTag build the tag from the parameters.
     */
    public void loadVideosByParams(int cate, String sortKey, String typeKey,
                                   String areaKey, String yearKey) {
        loadVideosWithTag(cate, sortKey, typeKey, areaKey, yearKey, null);
    }

    public void loadVideosWithTag(final int cate, final String sortKey,
                                  final String typeKey, final String areaKey, final String yearKey,
                                  String xtag) {
        // Hides the list and the no-data label before each new load.
        setMediaListVisible(false);
        setNoDataVisible(false);
        // The default tag joins the keys, e.g. cate 13, sort "1" and empty others give "131"; an
        // explicit xtag, even "", replaces it.
        StringBuilder sb = new StringBuilder();
        sb.append(cate).append(sortKey).append(typeKey).append(areaKey)
                .append(yearKey);
        if (xtag == null) {
            requestTag = sb.toString();
        } else {
            requestTag = xtag;
        }
        // The keys are kept so CategoryLoadCallback2 can rebuild the tag after an init load.
        this.cateId = cate;
        this.sortKey = sortKey;
        this.typeKey = typeKey;
        this.areaKey = areaKey;
        this.yearKey = yearKey;
        Logger.info(TAG, "loadVideosWithParams cate is " + cate + " sortKey is "
                + sortKey + " type is " + typeKey + " area " + areaKey
                + " year is " + yearKey);
        swithToGrid();

        // One adapter serves every load; an existing one is detached and set again before the new
        // data factory is installed.
        if (adapter == null) {
            adapter = new CategoryGridAdapter2(this);
        } else {
            mediaList.setPagingAdapter(null);
        }

        mediaList.setPagingAdapter(adapter);
        mediaList.setPagingDataFactory(new CategoryPageLoader(this, sortKey));
        mediaList.updateContentLength();
    }

    @Override
    public void onChildFocus(com.badlogic.gdx.a.a.Actor actor, int i, AbsListView2 absListView) {
        // Ignores a focus index past the items loaded so far; the chosen video's id goes to the
        // detail page as mediaId.
        if (mediaList.measureGrid().size() > i) {
            MediaListModel Media = mediaList.measureGrid().get(i);
            Bundle bundle = new Bundle();
            bundle.putString("mediaId", Media.getVid());

            getResources().startPageWithArgs(MediaDetailForTudanPage.class,
                    bundle);
        }
    }

    public void configureMediaList(PagingGrid grid) {
        // Fixed layout whose size matches designWidth and designHeight, with four columns taken
        // from gridColumns.
        grid.c_(1099.0F, 642.0F);
        grid.a_(90.5F, 36.0F);
        grid.setSpacingX(430.0F);
        grid.setOrientation(0);
        grid.setRowSpacing(20.0F);
        grid.setColumnCount(gridColumns);
        grid.setTargetScroll(40.0F);
        grid.setScrollUpDistance(652.0F);
        grid.setScrollDownDistance(652.0F);
    }


    @Override
    public void onShown(PopupView popupView) {
        panelOpen = true;
    }

    @Override
    public void onHidden(PopupView popupView, Object o) {
        panelOpen = false;
    }

    @Override
    public void onTypesSelected(TypeModel sort, TypeModel feature,
                                TypeModel type, TypeModel year) {
        String sortstr = "";
        // Only the sort choice is used; feature, type and year are ignored, and "-1" becomes a
        // single space.
        if ("-1".equals(sort.getId())) {
            sortstr = " ";
        } else {
            sortstr = sort.getId();
        }
        filterId = sortstr;

        prefsEditor.putString("HISTORY_CHOOSE_INMI_KEY",
                "HISTORY_CHOOSE_INMI_SORT");
        // The raw id, including "-1", is saved, and restoreHistory repeats the same mapping when
        // it reloads it.
        prefsEditor.putString("HISTORY_CHOOSE_INMI_SORT_ID",
                sort.getId());// 记录下选中的是哪个筛选
        prefsEditor.putString("HISTORY_CHOOSE_TUDAN_INMI_NAME",
                sort.getName());// 这个是选中的筛选的名称
        prefsEditor.commit();

        filterTitle = "筛选";
        // Ids 0 to 3 get fixed breadcrumbs; any other id leaves the breadcrumb unchanged.
        if ("1".equals(sort.getId())) {
            setBreadcrumb("最新发布");
        }
        if ("2".equals(sort.getId())) {
            setBreadcrumb("播放最多");
        }

        if ("3".equals(sort.getId())) {
            setBreadcrumb("点赞最多");
        }
        if ("0".equals(sort.getId())) {
            setBreadcrumb("推荐");
        }
        // Always loads category 13 with only the sort key set.
        loadVideosByParams(13, sortstr, "", "", "");
    }

    @Override
    public void onMediaSelected(ChannelMediaModel channelMediaModel) {
        // Choosing the entry already shown in the breadcrumb only closes the menu.
        if (channelMediaModel.getName().trim()
                .equals(breadcrumbLabel.getText().toString().trim())) {
            toggleCategoryPanel(false);
        } else {

            Logger.info(TAG, "channelCategoryModel is "
                    + channelMediaModel.getId());
            // The topic entry only records the choice; nothing is reloaded for it.
            if ("CATEGORY_ID".equals(channelMediaModel.getId())) {
                prefsEditor
                        .putString("HISTORY_CHOOSE_INMI_KEY",
                                "HISTORY_CHOOSE_INMI_VALUE_ZHUANTI");
            } else if ("CHANNEL_ALL_ID".equals(channelMediaModel.getId())) {
                filterId = "0";
                loadChannelVideos(filterId, "");
                filterTitle = "推荐";
                prefsEditor
                        .putString("HISTORY_CHOOSE_INMI_KEY",
                                "HISTORY_CHOOSE_INMI_VALUE_ALL");// 记录下选中的是全部
            } else {
                // Any other entry loads that channel with type and extra "0" and sort "1", saved
                // as "id:0:0" for restoreHistory.
                loadChannelSorted(channelMediaModel.getId(), 0 + "", 0 + "");
                prefsEditor
                        .putString("HISTORY_CHOOSE_INMI_KEY",
                                "HISTORY_CHOOSE_INMI_VALUE_OTHER");
                prefsEditor.putString(
                        "HISTORY_CHOOSE_INMI_VALUE_OTHER_ID",
                        channelMediaModel.getId() + ":" + 0 + ":" + 0);
                prefsEditor
                        .putString(
                                "HISTORY_CHOOSE_INMI_VALUE_OTHER_NAME",
                                channelMediaModel.getName());

            }
            prefsEditor.commit();
            setBreadcrumb(channelMediaModel.getName());
            toggleCategoryPanel(false);

        }
    }

    public void loadChannelVideos(String sort, String tag) {
        // Sort-based list for category 13; the tag is passed through, and "" is not null, so it
        // replaces the built tag.
        loadVideosWithTag(13, sort, "", "", "", tag);
    }

    /**
     * Loads a channel with sort "1" and no preset tag, so ChannelPageLoader builds the tag from
     * the channel fields.
     */
    public void loadChannelSorted(String id, String ty, String style) {
        loadChannelFiltered(id, ty, style, "1");
    }

    public void loadChannelFiltered(String channelID, String chType,
                                    String extra, String sortid) {
        loadChannelPage(channelID, chType, extra, sortid, null);
    }

    public void loadChannelPage(final String channelID,
                                final String chType, final String extra, final String sortid,
                                String tag) {
        setMediaListVisible(false);
        setNoDataVisible(false);
        swithToGrid();
        if (adapter == null) {
            adapter = new CategoryGridAdapter2(this);
        } else {
            mediaList.setPagingAdapter(null);
        }

        mediaList.setPagingAdapter(adapter);
        // The channel fields are set before the factory is installed because ChannelPageLoader
        // reads them each time a page is requested.
        this.channelId = channelID;
        this.channelType = chType;
        this.channelExtra = extra;
        this.channelSortId = sortid;
        mediaList.setPagingDataFactory(new ChannelPageLoader(this, tag));
        mediaList.updateContentLength();
    }

    public void showLoading(boolean b, boolean needResizegridview) {
        Logger.debug(TAG, "showLoading b " + b);

        if (b) {
            // While the filter bar is expanded only its spinner is shown; otherwise the full
            // loading view is raised over the grid. Hiding clears both.
            if (needResizegridview) {

                filterBar.setSpinnerVisible(true);
            } else {
                this.loadingView.toFront();
                this.loadingView.a_(true);
            }

        } else {
            loadingView.a_(false);
            filterBar.setSpinnerVisible(false);

        }
    }

    @Override
    public void onChildAdded(int i, com.badlogic.gdx.a.a.Actor actor) {
        // Gives the row of child i over the rows needed for totalCount, rounded up: child 9 with
        // 41 items gives 3/11, and 0 items give a total of 0.
        updatePageIndicator(i / gridColumns + 1, (totalCount % gridColumns == 0?totalCount / gridColumns:totalCount / gridColumns + 1));
    }

    public void showInitDataIfReady() {
        Logger.info(TAG, "showInitDataIfNeed isDataInvalid is " + tagsInvalid
                + " left is " + tagsLoaded + " right is " + videosLoaded);
        // Called by both the tag reply and the first init video reply; content is revealed only
        // once both flags are set, and a failed tag load blocks it.
        if (!tagsInvalid && tagsLoaded && videosLoaded) {
            filterBar.slideIn();
            setCategoryGridShown(showInitPanel);
            setMediaListVisible(true);
            if (drawerPanel != null)
                drawerPanel.a_(true);
        }
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onClose() {
        if (drawerPanel != null)
            drawerPanel.a_(true);
    }

    @Override
    public boolean keyDown(int keycode) {
        Logger.info(TAG, "VideoList Root View onKey " );
        if (KeyEvent.KEYCODE_DPAD_LEFT == keycode) {// 方向键左
            // Left opens a closed menu and consumes the key; with the menu open, the key goes to
            // the superclass.
            if (!isPanelOpen()) {
                toggleCategoryPanel(true);
            }else{
                return super.keyDown(keycode);
            }
            return true;

        } else {
            return super.keyDown(keycode);
        }
    }

    @Override
    public boolean c(int x, int y) {
        // Records that a touch happened, so CategoryScrollListener2 starts updating the page
        // indicator.
        touched = true;
        return super.c(x, y);
    }

    public void setTotalCount(int count) {
        totalCount = count;

    }

    @Override
    public void dispose() {
        PixmapTextureLoader.init("category");
        // The menu is detached only if it was ever created.
        if (categoryPanel != null) {
            this.categoryPanel.removeSelf();
        }

    }

    public void updatePageIndicator(int pageNum, int totalPage) {
        // Writes the same "page/total" text to the count label and through filterBar.setCount.
        pageNumLabel.setText((CharSequence) (pageNum + "/" + totalPage));
        filterBar.setCount(pageNum + "/" + totalPage);

    }

    public void setNoDataVisible(boolean b) {
        noDataLabel.a_(b);
    }

    public void setBreadcrumb(String text) {
        breadcrumbLabel.setText((CharSequence) text);
    }

    public void setCategoryGridShown(boolean b) {
        // Works like opening or closing through toggleCategoryPanel, but does nothing if the menu
        // was never created.
        if (categoryPanel != null) {
            if (b) {
                categoryPanel.show();
                categoryPanel.setFilter(filterId);
                refreshCategoryPanel();
                categoryPanel.slideTagListIn();
                if (drawerPanel != null)
                    drawerPanel.a_(false);

                panelOpen = true;
            } else {
                categoryPanel.dismiss();
                if (drawerPanel != null)
                    drawerPanel.a_(true);

                panelOpen = false;
            }
        }
    }

    public void setMediaListVisible(boolean b) {
        // Showing also slides the filter bar in and updates the drawer button; hiding slides the
        // bar out.
        mediaList.a_(b);
        if (b) {
            filterBar.slideIn();
            drawerPanel.a_(true);
        } else {
            filterBar.slideOut();
            if (drawerPanel != null)
                drawerPanel.a_(false);

        }
    }

    public void setLoadingVisible(boolean b) {
        Logger.debug(TAG, "showLoading b " + b);
        // Uses spinner-only mode while the filter bar is expanded; without a filter bar the full
        // loading view is used.
        if (filterBar != null) {
            showLoading(b, filterBar.isExpanded());
        } else {
            showLoading(b, false);
        }
    }
}
