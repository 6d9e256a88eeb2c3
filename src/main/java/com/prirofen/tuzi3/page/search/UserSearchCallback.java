/*
 * Turns the result of one page of the user listing into list updates and state on the search page.
 * Its steps match the keyword-search callback: check the tag, store the total, set the page 1
 * focus index, then feed the paging listener. Success also posts a UserStatsUpdater, which fills
 * the tab counts and title on the render thread. Errors and non-200 statuses still reach the
 * listener, but stale responses do not.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoSearchUserModels;

import java.util.ArrayList;

class UserSearchCallback implements TypedCallback<VoSearchUserModels> {

  private final DataCallback listener;
  private final int page;

  final UserSearchLoader loader;

  UserSearchCallback(UserSearchLoader l, int p, DataCallback cl) {
    loader = l;
    page = p;
    listener = cl;
  }

  @Override
  public void onError(DataException e) {
    e.showError();
    // An error on page 1 delivers an empty list so the list settles empty. Any later page is
    // reported as a failed page.
    if (page == 1) {
      listener.onDataObtained(page, new ArrayList());
    } else {
      listener.onDataObtainedFailed(page);
    }
    if (loader.page.friendList.getItems().size() <= 0 && page == 1
        && loader.page.currentTab == 1) {
      loader.page.showEmptyHint(true, 0);
    }
  }

  @Override
  public void onSuccess(Object id, VoSearchUserModels data) {
    // Drops a response whose tag no longer equals the page's current playlistKeyword, without
    // calling the listener.
    if (loader.page.playlistKeyword.equals(id) && data != null) {
      if (data.getStatus() == 200) {
        // UserStatsUpdater later reads this value for the user-count label, so it must be set
        // before the post below.
        loader.page.actorOffset = data.getData().getTotal();
        if (page == 1) {
          if (loader.page.keyboardFocused) {
            loader.page.friendIndex = 0;
          } else if (data.getData().getList() == null) {
            loader.page.friendIndex = 0;
          } else {
            // Focus starts at min(result count, 2). Three results give 2, and one result gives 1.
            loader.page.friendIndex =
                (2 >= data.getData().getList().size() ? data.getData().getList().size() : 2);
          }

        }
        loader.page.friendsNeedsReload = true;
        // 没有任何搜索结果  时提示
        if (loader.page.actorOffset <= 0 && page == 1
            && loader.page.currentTab == 1) {
          loader.page.showEmptyHint(true, 0);
        }
        if (data.getData().getList() != null && data.getData().getList().size() > 0) {
          listener.onDataObtained(page, data.getData().getList());
        } else {
          listener.onDataObtained(page, new ArrayList());
        }
        // The response object goes to the render thread with the runnable, which reads its
        // category counts there.
        Gdx.app.postRunnable(new UserStatsUpdater(this, data));
      } else {
        listener.onDataObtained(page, new ArrayList());
        if (loader.page.friendList.getItems().size() <= 0 && page == 1
            && loader.page.currentTab == 1) {
          loader.page.showEmptyHint(true, 0);
        }
      }
    }
  }
}
