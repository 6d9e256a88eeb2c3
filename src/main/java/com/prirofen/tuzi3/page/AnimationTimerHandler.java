package com.prirofen.tuzi3.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AnimationTimerHandler extends Handler
{
  final AnimatedFrameActor animator;

  public AnimationTimerHandler(AnimatedFrameActor animatedFrameActor, Looper looper)
  {
    super(looper);
    this.animator = animatedFrameActor;
  }

  @Override
  public void dispatchMessage(Message message)
  {
    switch (message.what)
    {
    default:
      break;
    case 1:
        // Starts the animation only when getResources().isActive() is false. It then reschedules itself
        // every 10 000 ms until stopAnimation removes all messages.
        if (!animator.getResources().isActive()) {
        	animator.startAnimation();
        }
        removeMessages(1);
        sendEmptyMessageDelayed(1, 10*1000);
      break;
    }
    super.dispatchMessage(message);
  }
}
