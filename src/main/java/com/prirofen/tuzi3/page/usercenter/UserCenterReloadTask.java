/*
 * Each run calls notifyStateChanged(false) on the StateNotifier singleton.
 */
package com.prirofen.tuzi3.page.usercenter;

class UserCenterReloadTask
  implements Runnable
{
  final UserCenterPage page;

  UserCenterReloadTask(UserCenterPage page)
  {
    this.page = page;
  }

  @Override
  public void run()
  {
    com.prirofen.tuzi3.data.user.StateNotifier.getInstance().notifyStateChanged(false);
  }
}
