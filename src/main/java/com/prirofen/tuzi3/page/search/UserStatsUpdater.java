/*
 * Runs on the render thread after a successful user listing page. It writes the user-count label
 * from actorOffset and gives the tab bar thirteen count strings in a fixed order. It reselects the
 * current category tab and picks the title type from the keyword. Every category value goes
 * through parseIntOrZero.
 */
package com.prirofen.tuzi3.page.search;

import android.text.TextUtils;

import com.prirofen.tuzi3.model.vo.VoSearchUserModels;

import java.util.ArrayList;

class UserStatsUpdater implements Runnable {

  final UserSearchCallback callback;

  private final VoSearchUserModels models;

  /** 实例化 */
  UserStatsUpdater(UserSearchCallback cb, VoSearchUserModels lm) {
    callback = cb;
    models = lm;
  }

  @Override
  public void run() {
    callback.loader.page.keywordLabel.a_(true);
    // actorOffset is the response total that UserSearchCallback stored before posting this
    // runnable.
    callback.loader.page.setKeywordLabel("共" + callback.loader.page.actorOffset + "个兔友");
    ArrayList<String> names = new ArrayList<String>();
    // The first entry is the sum of nine category counts. For example, count_2 = 4, count_3 = 1
    // and the rest zero give "5".
    names.add( (
        callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_2())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_3())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_6())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_4())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_9())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_8())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_5())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_10())
            + callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_1())
        ) + "");
    // The nine single counts follow in the same order as the sum above.
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_2())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_3())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_6())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_4())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_9())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_8())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_5())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_10())+"");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_1())+"");
    // count_13 gets its own entry but is left out of the first sum.
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_13())+"");
    // The response total is added directly, without parseIntOrZero.
    names.add(models.getData().getTotal() + "");
    names.add(callback.loader.page.parseIntOrZero(models.getData().getCategory().getCount_actor())+"");
    // The list has thirteen strings: the sum, nine counts, count_13, the total and the actor
    // count. The tab bar reads them by position, so their order must not change.
    callback.loader.page.tabBar.setCounts(names);
    // Reselects the current category after the counts change.
    callback.loader.page.tabBar.selectChannel(callback.loader.page.currentCategory);
    // A blank or whitespace-only keyword selects title type 2; any other keyword selects type 1.
    if (TextUtils.isEmpty(callback.loader.page.keyword.trim())) {
      callback.loader.page.setTitleByType(2);
    } else {
      callback.loader.page.setTitleByType(1);
    }
  }
}
