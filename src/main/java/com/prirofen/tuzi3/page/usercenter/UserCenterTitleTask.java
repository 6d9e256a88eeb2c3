/*
 * Passes the stored title to talentPanel.updateCountItem. talentPanel must already be set, because
 * there is no null check.
 */
package com.prirofen.tuzi3.page.usercenter;

class UserCenterTitleTask
  implements Runnable
{
  final UserCenterPage page;
  private final String title;

  UserCenterTitleTask(UserCenterPage page, String title)
  {
    this.page = page;
    this.title = title;
  }

  @Override
  public void run()
  {
    page.talentPanel.updateCountItem(this.title);
  }
}
