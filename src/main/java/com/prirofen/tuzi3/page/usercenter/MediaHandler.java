/*
 * Delivers the delayed notifications queued by MediaItemClickListener and MediaItemFocusListener.
 * It calls focusCallback with the actor and position stored in the message, and only if
 * focusCallback is still set at delivery time.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.a.a.Actor;

import java.util.Map;

class MediaHandler extends Handler
{
  final UserCenterMediaPage page;

  public MediaHandler(UserCenterMediaPage page, Looper looper)
  {
    super(looper);
    this.page = page;
  }

  @Override
  public void dispatchMessage(Message message)
  {
    if (page.focusCallback != null)
    {
      // obj must map actor to an Actor and position to an Integer.
      Map data = (Map)message.obj;
      page.focusCallback.onItemClick((Actor)data.get("actor"), ((Integer)data.get("position")).intValue());
    }
    super.dispatchMessage(message);
  }
}
