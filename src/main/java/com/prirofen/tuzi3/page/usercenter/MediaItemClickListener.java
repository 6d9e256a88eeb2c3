/*
 * Handles tab-bar clicks by calling focusCallback immediately and then queuing a delayed repeat
 * through the page's shared MediaHandler.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Message;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

import java.util.HashMap;

class MediaItemClickListener
  implements ChildFocusHandler
{
  final UserCenterMediaPage page;

  MediaItemClickListener(UserCenterMediaPage page)
  {
    this.page = page;
  }

  @Override
  public void onChildFocus(Actor actor, int position, AbsListView2 listView)
  {
    if (page.focusCallback != null)
      page.focusCallback.onItemClick(actor, position);
    // Notify again once the selection has stayed put for 500 ms
    HashMap data = new HashMap();
    data.put("actor", actor);
    data.put("position", Integer.valueOf(position));
    // The message is obtained before the queue is cleared. It is not queued yet, so the clear
    // cannot discard it.
    Message message = page.handler.obtainMessage();
    message.obj = data;
    // Clears every pending message, including ones queued by MediaItemFocusListener, so within a
    // quick burst only the latest event is delivered.
    page.handler.removeCallbacksAndMessages(null);
    page.handler.sendMessageDelayed(message, 500L);
  }
}
