/*
 * Runnable carrying the actor list fetched by ActorLoadThread; run on the render thread, it hands
 * the list, which may be empty, to the callback's onSuccess.
 */
package com.prirofen.tuzi3.page.detail.data;

import java.util.ArrayList;

class ActorSuccessTask
  implements Runnable
{

  final ActorLoadThread owner;
  private final ArrayList actors;
  
  ActorSuccessTask(ActorLoadThread actorLoadThread, ArrayList result)
  {
    this.owner = actorLoadThread;
    this.actors = result;
  }
  
  public void run()
  {
    if (this.owner.callback != null)
      this.owner.callback.onSuccess(null, this.actors);
  }
}
