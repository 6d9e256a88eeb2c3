/*
 * Background thread that fetches the actors for one video id from the owning page's repository and
 * posts start, success or error tasks through Gdx.app.postRunnable, so the callback runs on the
 * render thread rather than on this one.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.ActorModel;

import java.util.ArrayList;

class ActorLoadThread extends Thread
{
  LoadCallback<ArrayList<ActorModel>> callback;
  private String vid;
  final RelativeActorsPage owner;
  
  public ActorLoadThread(RelativeActorsPage actorsPage, String str, LoadCallback<ArrayList<ActorModel>> loadCallback)
  {
    this.owner = actorsPage;
    this.vid = str;
    this.callback = loadCallback;
  }

  public void run()
  {
    try
    {
      Gdx.app.postRunnable(new ActorStartTask(this));
      // Blocking call; a DataException thrown here skips the success post and is delivered through
      // ActorErrorTask instead.
      ArrayList<ActorModel> result = this.owner.repository.getActors(this.vid);
      Gdx.app.postRunnable(new ActorSuccessTask(this, result));
      return;
    }
    catch (DataException dataException)
    {
      dataException.printStackTrace();
      Gdx.app.postRunnable(new ActorErrorTask(this, dataException));
    }
  }
}
