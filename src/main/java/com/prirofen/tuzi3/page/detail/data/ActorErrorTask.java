/*
 * Runnable that ActorLoadThread posts to the render thread to hand a repository failure to its
 * callback's onError, with a null tag, skipping delivery when no callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class ActorErrorTask
  implements Runnable
{

  final ActorLoadThread owner;
  private final DataException error;
  
  ActorErrorTask(ActorLoadThread actorLoadThread, DataException dataException)
  {
    this.owner = actorLoadThread;
    this.error = dataException;
  }
  
  public void run()
  {
    if (this.owner.callback != null)
      this.owner.callback.onError(null, this.error);
  }
}
