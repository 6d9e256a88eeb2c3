/*
 * Plays a set of texture regions once as a page actor, then holds the last region. setFrames
 * copies the frames and posts message 1 to an AnimationTimerHandler on the main looper. That
 * handler calls startAnimation when getResources().isActive() is false, and it posts message 1
 * again every ten seconds until stopAnimation clears its queue. draw steps the clock and keeps
 * requesting renders until the last frame is reached.
 */
package com.prirofen.tuzi3.page;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;

public class AnimatedFrameActor extends Actor
{
  private AnimationTimerHandler handler;
  private TextureRegion[] regions = null;
  private boolean started = false;
  private boolean stopped = false;
  /**
   * Play clock, stepped by a fixed 0.16 on each draw rather than by real time.
   */
  private float elapsed2;
  private Animation<TextureRegion> animation;
  private TextureRegion currentFrame = null;
  private int frameIndex = 0;

  public AnimatedFrameActor(BasePage2 page,int width,int height)
  {
	  super(page);
    this.animation = null;
    // Bound to the main looper, so message 1 is handled on the main thread.
    this.handler = new AnimationTimerHandler(this, Looper.getMainLooper());
	this.c_(width,height);
  }

  public void startAnimation()
  {
	  
    // Each start rebuilds the Animation at 0.2 per frame from the current regions and resets the
    // clock. With no frames set there is nothing to play.
    this.elapsed2 = 0.0F;
    this.animation = this.regions == null ? null : new Animation<TextureRegion>(0.2F, this.regions);
    Gdx.graphics.requestRendering();
  }

  public void stopAnimation()
  {
    // Removes every pending message, which ends the ten-second replays; a run already in progress
    // still plays through to its last frame.
    if (this.handler != null)
      this.handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha)
  {
	if ((this.regions != null) && (this.animation != null)){
	    this.elapsed2 += 0.16f;
	    // This lookup does not loop, at 0.2 per frame: draws 1 to 4 give elapsed 0.16, 0.32, 0.48
	    // and 0.64, and frames 0, 1, 2 and 3.
	    this.currentFrame = this.animation.getKeyFrame(this.elapsed2, false);
	    batch.draw(this.currentFrame, getX(), getY(), getWidth(), getHeight());
	    // Compared by reference: reaching the last region drops the animation and stops requesting
	    // renders.
	    if (this.currentFrame == this.regions[(this.regions.length - 1)]) {
	      this.animation = null;
	    }
	    else {
	    	Gdx.graphics.requestRendering();
	    }
      } else if (this.regions != null) {
          // Before any start, and after a run ends, the last region is drawn as a still image.
          batch.draw(this.regions[(this.regions.length - 1)], getX(), getY(), getWidth(), getHeight());
      }
	    super.draw(batch, parentAlpha);
  }
  public void setFrames(TextureRegion[] regions) {
      if (this.regions != null) {
          this.regions = null;
          this.animation = null;
      }

      if (regions != null)
      {
        // References are copied into a new array, so later changes to the caller's array don't
        // alter playback.
        this.regions = new TextureRegion[regions.length];
        for (int i = 0; i < regions.length; i++)
        {
          this.regions[i] = regions[i];
        }
      }

      // Replaces any pending message 1 with one sent now, which restarts the handler's ten-second
      // cycle from the new frames.
      this.handler.removeMessages(1);
      this.handler.sendEmptyMessage(1);
    }



}
