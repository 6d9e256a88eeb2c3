/*
 * Paging source for searching users by keyword. Each page request sends the keyword and tags the
 * call so DetailSearchCallback can recognise its response.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

/** 按关键字搜索用户 结果加载器 */
class DetailSearchLoader implements PagingDataFactory<VoUserInfo> {

  final SearchPage2 page;

  DetailSearchLoader(SearchPage2 p) {
    page = p;
  }

  @Override
  public void requestPage(int pageIndex, int pageSize, DataCallback<VoUserInfo> callback) {
    // Set on the page before the call so the callback can compare the response tag against the
    // latest keyword.
    page.playlistKeyword = page.keyword + "_person";
    try {
      new TuziApiClient().searchUsers(
          page.keyword, pageIndex, pageSize, new DetailSearchCallback(DetailSearchLoader.this,
              pageIndex, callback), page.playlistKeyword);
    } catch (Exception e) {
      // Only an exception thrown by the call itself lands here; asynchronous errors arrive through
      // DetailSearchCallback.onError.
      callback.onDataObtainedFailed(pageIndex);
      e.printStackTrace();
    }
  }

  @Override
  public void showLoading(boolean show) {
    page.setLoading(show);
  }
}
