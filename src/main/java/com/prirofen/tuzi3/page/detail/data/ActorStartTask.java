/*
 * Runnable that tells the load thread's callback, on the render thread, that an actor load has
 * begun.
 */
package com.prirofen.tuzi3.page.detail.data;

class ActorStartTask
  implements Runnable
{

  final ActorLoadThread owner;
  
  ActorStartTask(ActorLoadThread actorLoadThread)
  {
    this.owner = actorLoadThread;
  }
  
  public void run()
  {
    if (this.owner.callback != null)
      this.owner.callback.onStart(null);
  }
}
