package com.prirofen.lib.scroll;

/**
 * 加载更多数据的监听
 */
public interface LoadMoreListener {
    /**
     * 没有更多数据可加载时回调
     */
    void onNoMoreData();

}
