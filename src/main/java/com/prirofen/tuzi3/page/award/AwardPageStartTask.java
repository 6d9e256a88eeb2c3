/*
 * Runs at the end of the page's delayed enter action, and queues AwardPageRefreshTask through
 * Gdx.app.postRunnable.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.Gdx;

class AwardPageStartTask
  implements Runnable
{
  final AwardPage page;
  
  AwardPageStartTask(AwardPage page)
  {
    this.page = page;
  }
  
  @Override
  public void run()
  {
    Gdx.app.postRunnable(new AwardPageRefreshTask(this));
  }
}
