package com.prirofen.lib.scroll;

/**
 * requestPage must end in onDataObtained or onDataObtainedFailed. Until then loadingPage stays set
 * and no further page is asked for. Pages start at 1.
 */
public interface PagingDataFactory<T> {
    /**
     * @param page      请求第几页的数据
     * @param page_size 该页的数据大小
     * @param dataObtainedCallback 数据请求完毕，请求者等待的回调
     */
    public void requestPage(int page, int page_size, DataCallback<T> dataObtainedCallback);

    /**
     * 是否显示Loading界面
     */
    public void showLoading(boolean b);
}
