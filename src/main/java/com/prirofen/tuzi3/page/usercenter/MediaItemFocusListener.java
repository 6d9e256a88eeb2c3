/*
 * Follows the same path as MediaItemClickListener, but is triggered by tab-bar item selection: an
 * immediate focusCallback, then a delayed repeat through the shared handler.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Message;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

import java.util.HashMap;

class MediaItemFocusListener
  implements ChildAddListener
{
  final UserCenterMediaPage page;

  MediaItemFocusListener(UserCenterMediaPage page)
  {
    this.page = page;
  }

  @Override
  public void onChildAdded(int position, Actor actor)
  {
    if (page.focusCallback != null)
      page.focusCallback.onItemClick(actor, position);
    // Notify again once the selection has stayed put for 500 ms
    HashMap data = new HashMap();
    data.put("actor", actor);
    data.put("position", Integer.valueOf(position));
    Message message = page.handler.obtainMessage();
    message.obj = data;
    // This listener shares the queue with the click listener. Moving across three tabs quickly
    // therefore yields one delayed call, for the last tab.
    page.handler.removeCallbacksAndMessages(null);
    page.handler.sendMessageDelayed(message, 500L);
  }
}
