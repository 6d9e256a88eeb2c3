/*
 * Paging source that lists users page by page through requestUsers without sending the keyword.
 * Each call is still tagged with the keyword plus "_person" for UserSearchCallback to match.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

/** 搜索用户结果加载器 */
class UserSearchLoader implements PagingDataFactory<VoUserInfo> {

  final SearchPage2 page;

  UserSearchLoader(SearchPage2 p) {
    page = p;
  }

  @Override
  public void requestPage(int pageIndex, int pageSize, DataCallback<VoUserInfo> callback) {
    // Updated before every request so that only the newest tag is accepted by the callback.
    page.playlistKeyword = page.keyword + "_person";
    try {
      new TuziApiClient()
          .requestUsers(pageIndex, pageSize, new UserSearchCallback(UserSearchLoader.this, pageIndex,
              callback), page.playlistKeyword);
    } catch (Exception e) {
      // Covers exceptions thrown while issuing the request; later errors go through
      // UserSearchCallback.onError.
      callback.onDataObtainedFailed(pageIndex);
      e.printStackTrace();
    }
  }

  @Override
  public void showLoading(boolean show) {
    page.setLoading(show);
  }
}
