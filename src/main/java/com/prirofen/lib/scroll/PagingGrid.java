/*
 * Grid that fills itself page by page. requestNextPage asks the PagingDataFactory for page number
 * page with pageSize items, records it in loadingPage and advances page, and it refuses a second
 * request while one is in flight. Results arrive in onDataObtained, which posts a DataObtainedTask
 * so that dataList and the GridAdapterWrapper change on the libGDX thread: page 1 replaces the
 * list, later pages append to it, and loadingPage returns to 0. Drags, flings and D-pad moves near
 * the end trigger the request. resetPaging counts resets so that replies to older requests are
 * dropped, and setPagingAdapter and setPagingDataFactory must be called before any request.
 */
package com.prirofen.lib.scroll;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.resource.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格分页加载容器 <br/>
 * 支持分页模式和竖向列表模式
 */
public class PagingGrid<T> extends GridView implements DataCallback<T> {
    /**
     * 分页页码，下一次请求的页码。默认为1
     */
    int page = 1;
    /**
     * 分页适配器,使用该适配器显示View时 实现数据绑定
     */
    PagingAdapter<T> adapter2;
    /**
     * 分页数据工厂
     */
    PagingDataFactory<T> dataFactory;
    /**
     * 每页拉取数据的大小
     */
    final int pageSize;
    /**
     * 正在拉取的页码，0 表示没有在拉取
     */
    int loadingPage = 0;
    /**
     * 是否显示加载提示
     */
    boolean loading = false;
    /**
     * 数据集合
     */
    ArrayList<T> dataList = new ArrayList<T>();
    /**
     * 更多数据监听
     */
    LoadMoreListener loadMoreListener;
    /**
     * Counts resetPaging calls; a request made before the last reset is answered to no one.
     */
    volatile int resets = 0;

    /**
     * size becomes pageSize, the page_size handed to the factory on each request; in the
     * column-based mode it is also compared with columnCount to decide how early to fetch.
     */
    public PagingGrid(BasePage2 page2, int size) {
        super(page2);
        this.pageSize = size;
    }

    /**
     * 分页数据拉取请求结果回调
     *
     * @param newDatas 接收到的新的数据；null 表示没有新数据
     */
    @Override
    synchronized public void onDataObtained(final int page, final List<T> newDatas) {
        // Runs on the caller's thread under the grid's lock and does not touch the list itself;
        // the finally block hides the loading hint on every path, including the early return when
        // disposed.
        try {
            if (newDatas != null) {
                Logger.i("PagingGrid", " onDataObtained mPage is " + this.page + " page is " + page + " datacount is " + newDatas.size());
            } else {
                Logger.e("PagingGrid", " onDataObtained datas is null");
            }

            if (disposed) {
                Logger.w("PagingGrid", "PaggingGrid 已经回收");
                return;
            }

            // Only null counts as no data; an empty non-null list takes the data path in
            // DataObtainedTask, which resets the scroll offset and, for page 1, reinstalls the
            // wrapper with nothing in it.
            boolean datas_empty = newDatas == null;

            // postRunnable defers the list and adapter change to the libGDX application thread;
            // loadingPage stays at this page until that task runs, so requestNextPage keeps
            // refusing new requests in the meantime.
            com.badlogic.gdx.Gdx.app.postRunnable(new DataObtainedTask(this,
                    datas_empty, page, newDatas));
        } finally {
            showLoading(false);
        }
    }

    public void setPagingDataFactory(PagingDataFactory<T> pagingDataFactory) {
        this.dataFactory = pagingDataFactory;
    }

    public void setPagingAdapter(PagingAdapter<T> adapter) {
        Logger.v("PagingGrid", "setPagingAdapter adapter is " + adapter);
        // A null or empty adapter detaches the base adapter at once; a non-empty one leaves the
        // installed adapter in place until the first page result installs a new
        // GridAdapterWrapper.
        if (adapter == null || adapter.getCount() <= 0) {
            super.setAdapter((PageItemBase) null);
        }
        // resetPaging runs before the new adapter is stored, so any reply to a request made for
        // the old adapter is dropped by the resets check.
        resetPaging();
        this.adapter2 = adapter;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 必须使用分页适配器，禁止直接设置 Adapter
     *
     * @see PagingGrid#setPagingAdapter(PagingAdapter)
     */
    @Override
    public void setAdapter(PageItemBase adapter) {
        checkArgument(false,
                "use <setPagingAdapter> instead of this method");
        super.setAdapter(adapter);
    }

    boolean shouldLoadMore() {
        float content_length = scrollOffset;
        float container_length = isHorizontal() ? getViewWidth() : getViewHeight();

        boolean hasMore = false;
        // The end is reached when the offset plus the visible length passes the scroll range. For
        // example, range 2000, view height 720 and offset 1400 give 2120 > 2000; a range of 0,
        // where the content fits the view, never counts.
        if (getScrollRange() > 0 && (container_length + content_length) > getScrollRange()) {
            Logger.e("PagingGrid", "此时表明已经滑动列表最后");
            hasMore = true;
        } else {
            Logger.d("PagingGrid", "没有滑动到最后");
        }

        // Even at the end, nothing is fetched once the loaded count reaches the total count.
        if (getTotalCount() <= getItemCount()) { // 已无更多数据
            return false;
        }

        if (hasMore) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onDragDelta(int xposition, int yposition, int pad) {
        boolean bk = super.onDragDelta(xposition, yposition, pad);

        // Only a positive pad triggers the check; other drags just scroll.
        if (pad > 0) {
            if (shouldLoadMore()) {
                loadMore();
            }
        }
        return bk;
    }

    @Override
    protected boolean onFling(int startX, int startY, int endX, int endY, float velocity) {
        boolean bk = super.onFling(startX, startY, endX, endY, velocity);
        Logger.d("PagingGrid", "onTouchFlying volucity is " + velocity);
        // On a positive velocity, either the next page is requested now and the fling is reported
        // as handled, or a ScrollCheckAction repeats the check while the fling animation runs.
        if (velocity > 0.0F) {
            if (shouldLoadMore()) {
                loadMore();
                bk = true;
            } else {
                addOnFinishListener(new ScrollCheckAction(this, this));
            }
        }
        return bk;
    }

    @Override
    protected boolean playEdgeSound() {
        return false;
    }

    /**
     * 焦点到达列表末尾附近时，拉取下一页数据
     */
    protected boolean loadMoreIfNearEnd() {
        boolean bk = false;
        // Span count 1: positions are split into rows of columnCount. On the last row the grid
        // either reports the end of all data or loads, and the row two before the last prefetches.
        if (1 == getSpanCount()) { // 分页模式
            int currentPosition = getSelectedIndex();
            int count = getItemCount();
            // After the adjustment below, lastRow is the index of the last row. Example with 4
            // columns: 12 items gives 3, minus 1 is 2; 10 items gives 2, which is already the last
            // row index.
            int lastRow = count / columnCount;
            int rowNum = currentPosition / columnCount;

            Logger.i("PagingGrid", "rowCount is " + lastRow + " rowNum is " + rowNum
                    + " getAdapterCount is " + count + " currentPosition is " + currentPosition);
            if (count != 0 && count % columnCount == 0) {
                lastRow -= 1;
            }

            // Example with 4 columns, 10 items and selection 9: rowNum is 2 and lastRow is 2, so
            // this branch runs.
            if (rowNum >= lastRow) { // 当前已经是最后一行
                if (getItemCount() >= getTotalCount()) { // 已经加载完数据
                    bk = onReachedEnd();
                    return bk;
                }

                if (loadingPage >= 0) {  // 显示加载提示
                    showLoading(true);
                }

                // From the fourth row on, an in-flight request is not repeated. On earlier rows
                // loadMore is called, and requestNextPage itself returns while loadingPage > 0.
                if (rowNum >= 3 && loadingPage > 0) { // 正在加载数据，无需再次加载
                    bk = false;
                } else {
                    bk = loadMore();
                }

            } else if ((rowNum + 2) == lastRow) {
                // Prefetch two rows before the last. With 4 columns and 20 items, lastRow is 4, so
                // a selection in row 2 requests the next page when the total is larger.
                if (getTotalCount() > getItemCount()) {
                    Logger.v("PagingGrid", "rowNum +2 == rowCount");
                    bk = loadMore();
                }
            }
        } else if (getSpanCount() == 0) { // 主页模式
            int currentPosition = getSelectedIndex();
            // nextIndex returning the same index means the selection cannot advance any further.
            int nextpos = nextIndex(getSelectedIndex());
            Logger.i("PagingGrid", "handleAcrossOver currentPosition is "
                    + currentPosition + " next is " + nextpos + " totalCount is "
                    + getTotalCount());
            if (nextpos == currentPosition) {  //最后一项
                // Example: total 30, 5 columns and selection 26 give 26 + 5 = 31 > 29, so the end
                // is reported instead of a request.
                if (currentPosition + columnCount > getTotalCount() - 1) { //最后一页
                    return onReachedEnd();
                }
                // 每页不足4行时，直接请求下一页
                if (pageSize / columnCount < 4) {
                    // With fewer than four rows per page, for example pageSize 12 and 4 columns,
                    // the request goes out at once; requestNextPage still refuses it while a page
                    // is in flight.
                    showLoading(true);
                    return loadMore();
                }
                showLoading(true);
                if (loadingPage <= 0) { // 没有在拉取数据，重新拉取
                    Logger.w("PagingGrid", "已经走到列表末尾，没有在拉数据，重新拉取");
                    return loadMore();
                }
            }

            // Fires only when the position three rows ahead falls in the one-row band just past
            // the loaded items. Example: with 40 loaded (max 39) and 5 columns, selection 25 gives
            // 40, strictly between 39 and 44, so it loads; selection 22 gives 37 and does nothing.
            int nextThreeRowPosition = currentPosition + columnCount * 3;
            int maxPosition = getItemCount() - 1;
            Logger.i("PagingGrid",
                    "nextThreeRowPosition is " + nextThreeRowPosition + " maxPosition is "
                            + maxPosition + " currentPosition is " + currentPosition);
            if (nextThreeRowPosition > maxPosition
                    && nextThreeRowPosition < maxPosition + columnCount) {
                if (getTotalCount() > getItemCount()) { //服务器数据比本地多
                    bk = loadMore();
                }
            }
        }
        return bk;
    }

    public void updateContentLength() {
        // Shows the loading hint, then asks for the next page; startLoad uses this path.
        requestNextPage(true);
    }

    public List<T> measureGrid() {
        // Returns the live dataList, not a copy; resetPaging clears it and DataObtainedTask fills
        // it.
        return dataList;
    }

    /**
     * 请求下一页数据，正在拉取时不会重复请求
     *
     * @param refresh 是否先显示加载提示
     */
    public void requestNextPage(boolean refresh) {
        synchronized (this) {
            // The adapter and the factory must both be set first, through setPagingAdapter and
            // setPagingDataFactory.
            checkArgument(adapter2 != null,
                    "pagingAdatper must not be null");
            checkArgument(dataFactory != null,
                    "pagingDataFactory must not be null");

            if (refresh) {
                // The hint is shown even when the call then returns early because a page is
                // already in flight.
                showLoading(true);
            }
            if (loadingPage > 0) {    //防止重复提交
                Logger.d("PagingGrid",
                        "正在拉取数据,无需再次拉取数据 page is " +
                                "" + loadingPage);
                return;
            }
            Logger.e("PagingGrid", "执行获取更多数据 mPage is " + page);
            // loadingPage marks the request as in flight; it goes back to 0 only in
            // DataObtainedTask, onDataObtainedFailed or resetPaging.
            loadingPage = page;
            // The reset count at request time is captured so the callback can tell whether
            // resetPaging has run since.
            final int requestResets = resets;
            dataFactory.requestPage(page, pageSize, new DataCallback<T>() {
                @Override
                public void onDataObtained(int page, List<T> newDatas) {
                    // A reply to a request made before the latest reset is ignored, so it cannot
                    // append old data or roll page back after paging has restarted at 1.
                    if (requestResets == resets) PagingGrid.this.onDataObtained(page, newDatas);
                }

                @Override
                public void onDataObtainedFailed(int page) {
                    if (requestResets == resets) PagingGrid.this.onDataObtainedFailed(page);
                }
            });
            // page advances after requestPage returns, even if the factory answered synchronously.
            // Together with the decrement in onDataObtainedFailed, either order leaves page at the
            // failed number: a failure of page 2 gives 2-1+1 or 2+1-1, both 2.
            page++;
        }
    }

    /**
     * 复位已经显示的列表数据和页码,下次从第一页开始请求
     */
    public void resetPaging() {
        Logger.v("PagingGrid", "reset is called page is " + page);
        // Clears the loaded items, restarts at page 1 and forgets any in-flight page. A result
        // still pending for a request made before this reset is dropped.
        resets++;
        clearData();
        this.page = 1;
        loadingPage = 0;
        // Only the paging state is reset here; the view keeps its current adapter until the next
        // page-1 result reinstalls the wrapper.
        scrollOffset = 0.0f;// 背景复位
    }

    @Override
    public void onDataObtainedFailed(int page) {
        synchronized (this) {
            // Clearing loadingPage lets the next trigger request again, and the decrement undoes
            // the page++ in requestNextPage so the same page is asked for again.
            loadingPage = 0;
            this.page--;
            Logger.e("PagingGrid", "onDataObtainedFailed mPage is " + this.page + " page is ");
            showLoading(false);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected boolean onKeyDirection(int keyCode, int count) {
        int direction = directionOfKey(keyCode);
        boolean bk = false;
        // Only the key that moves toward the end (right in a horizontal layout, down in a vertical
        // one) checks for more data first.
        boolean isReachedEdge = (isHorizontal() ? direction == FocusFinder.FOCUS_RIGHT
                : direction == FocusFinder.FOCUS_DOWN);
        if (isReachedEdge) {
            // With the loadMoreIfNearEnd shown here, every path returns false because loadMore and
            // onReachedEnd both return false. The key therefore still reaches
            // super.onKeyDirection, and the selection moves while the page loads.
            bk = loadMoreIfNearEnd();
            if (bk) {
                return bk;
            }
        }

        bk = super.onKeyDirection(keyCode, count);

        return bk;
    }

    /**
     * 数据未加载完时，滚动到指定位置（不超过数据总数）
     */
    @Override
    protected void handleKeyDown(int next, int position) {
        // While items remain unloaded, the target is clamped to the last index of the total and
        // scrolled to as pending. Example: total 50 and next 53 give 49.
        if (getTotalCount() > getItemCount()) {
            next = (next > getTotalCount() - 1) ? (getTotalCount() - 1) : next;
            scrollToPending(next);
        } else {
            super.handleKeyDown(next, position);
        }
    }

    public void showLoading(boolean b) {
        this.loading = b;
        Logger.v("PagingGrid","showLoading b is "+b+" total Count is "+getTotalCount());
        // Forwards the flag to the factory, so setPagingDataFactory must come before anything that
        // shows or hides the hint.
        dataFactory.showLoading(b);
    }

    final void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    final void installAdapterWrapper() {
        // Each call installs a fresh wrapper, which reads dataList and adapter2 live, so later
        // appends only need notifyDataSetChanged.
        super.setAdapter(new GridAdapterWrapper(this));
    }

    final boolean loadMore() {
        Logger.v("PagingGrid", "需要获取更多数据");
        // Requests without showing the hint; the false return lets callers carry on with normal
        // focus handling.
        requestNextPage(false);
        return false;
    }

    private boolean onReachedEnd() {
        Logger.w("PagingGrid", "已经滑动至所有数据的末尾");
        // Plays the end sound and tells the listener; the false return leaves the key to the base
        // grid.
        Sound.overPlay();
        if (loadMoreListener != null) {
            loadMoreListener.onNoMoreData();
        }
        return false;
    }

    /**
     * 指定位置的数据已由调用方从数据列表中删除，这里只重新布局
     */
    public void removeItems(int[] positions) {
        // positions is not read; only the items already in dataList are laid out again.
        refresh();
    }

    // other names callers use

    public void removeItemsAt(int[] positions) {
        removeItems(positions);
    }

    public void startLoad() {
        // Same as updateContentLength: shows the hint and requests the next page.
        updateContentLength();
    }

    public void setDataFactory(PagingDataFactory<T> pagingDataFactory) {
        setPagingDataFactory(pagingDataFactory);
    }

    public void setAdapter(PagingAdapter<T> adapter) {
        setPagingAdapter(adapter);
    }

    public List<T> getDataList() {
        return measureGrid();
    }

    public List<T> getItems() {
        return measureGrid();
    }

    public void reset() {
        // Same as resetPaging; the factory, adapter and listener stay set.
        resetPaging();
    }
}
