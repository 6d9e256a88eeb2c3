/*
 * Copies the current counters from the CounterState singleton into the page's indexPush object. It
 * then asks talentPanel, if present, to apply those counts.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.tuzi3.data.user.CounterState;

class UserCenterCountsTask
  implements Runnable
{
  final UserCenterPage page;

  UserCenterCountsTask(UserCenterPage page)
  {
    this.page = page;
  }

  @Override
  public void run()
  {
    int msgCount = CounterState.getInstance().getMessageCount();
    int friendCount = CounterState.getInstance().getFriendCount();
    int newFriendsCount = CounterState.getInstance().getNewFansCount();
    int newRecommendCount = CounterState.getInstance().getNewRecommendCount();
    int newFansCount = CounterState.getInstance().getNewFriendsCount();
    int newFocusCount = CounterState.getInstance().getNewFocusCount();
    // The activity count is reset to 0 on every run instead of being read from CounterState.
    page.indexPush.setCount_activity_new(0);
    page.indexPush.setCount_msg(msgCount);
    page.indexPush.setCount_friend(friendCount);
    page.indexPush.setCount_friends_new(newFriendsCount);
    page.indexPush.setCount_recommend_new(newRecommendCount);
    page.indexPush.setCount_fensi_new(newFansCount);
    page.indexPush.setCount_foucs_new(newFocusCount);
    // This runs only after indexPush is fully set, so applyPushCounts sees every new value.
    // indexPush itself has no null check and must already exist.
    if (page.talentPanel != null)
      page.talentPanel.applyPushCounts(page.indexPush);
  }
}
