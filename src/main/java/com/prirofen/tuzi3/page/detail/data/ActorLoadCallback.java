/*
 * Receives actor-list load events for a RelativeActorsPage and mirrors them on that page's view: a
 * loading indicator on start, then either the actor list or the fallback state set through
 * setPlaying(true) when the load failed or came back empty. Every view call is guarded because the
 * page's view may be null.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.ActorModel;

import java.util.ArrayList;

class ActorLoadCallback
  implements LoadCallback<ArrayList<ActorModel>>
{

  final RelativeActorsPage view;
  
  ActorLoadCallback(RelativeActorsPage actorsPage)
  {
    this.view = actorsPage;
  }
  
  public void onStart(Object vtag)
  {
    if (this.view.view != null)
      this.view.view.setLoading(true);
  }

  public void onError(Object vtag, DataException dataException)
  {
    // The error is shown to the user first; the view then leaves the loading state and shows the
    // same fallback as an empty result.
    dataException.showError();
    if (this.view.view != null)
    {
      this.view.view.setLoading(false);
      this.view.view.setPlaying(true);
    }
  }

  @Override
  public void onSuccess(Object vtag, ArrayList<ActorModel> result) {
    if (this.view.view != null)
      this.view.view.setLoading(false);
    // Once the page's context reports released the result is dropped; a null context still lets it
    // through.
    if ((this.view.context == null) || (!this.view.context.isReleased()))
      if ((result == null) || (result.size() <= 0))
      {
        if (this.view.view != null)
          this.view.view.setPlaying(true);
      } else {
        // The list is kept on the page even when no view is attached.
        this.view.actors = result; 
        if (this.view.view != null)
          this.view.view.setActors(this.view.actors);
      }
  }
}
