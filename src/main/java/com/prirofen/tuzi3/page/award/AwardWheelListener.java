/*
 * Callbacks fired by WheelMoveAction: on construction, on every update with its fraction, and on
 * end.
 */
package com.prirofen.tuzi3.page.award;

public abstract interface AwardWheelListener
{
  public abstract void onStart();
  
  public abstract void onProgress(float percent);
  
  public abstract void onEnd();
}
