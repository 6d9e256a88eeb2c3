/*
 * Plays a seven-frame login animation. loadFrames fills frames at construction, and startAnimation
 * builds the Animation and resets stateTime. Each draw then advances stateTime by one and paints
 * the matching key frame; nothing of its own is drawn before startAnimation. A
 * PeriodicRefreshHandler on the main looper gets one message 1 here, and cancelPending clears
 * everything queued on it.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class LoginAnimationWidget extends com.badlogic.gdx.a.a.Group {

	TextureRegion[] frames;
	Animation<TextureRegion> animation;
	float stateTime = 0.0f;
	private PeriodicRefreshHandler handler;
	private TextureRegion currentFrame = null;

	public LoginAnimationWidget(BasePage2 context) {
		super(context);
		c_(336, 45);
		a_(0, 0);
		loadFrames();
		handler = new PeriodicRefreshHandler(this, Looper.getMainLooper());
		// Clearing any queued message 1 first keeps a single copy of it pending.
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
	}

	private void loadFrames() {
		frames = new TextureRegion[7];
		frames[0] = getRegion(R.drawable.usercenter_login_me2_01);
		frames[1] = getRegion(R.drawable.usercenter_login_me2_02);
		frames[2] = getRegion(R.drawable.usercenter_login_me2_03);
		frames[3] = getRegion(R.drawable.usercenter_login_me2_04);
		frames[4] = getRegion(R.drawable.usercenter_login_me2_05);
		frames[5] = getRegion(R.drawable.usercenter_login_me2_06);
		// The seventh slot reuses the first drawable, so a finished run rests on the opening
		// image.
		frames[6] = getRegion(R.drawable.usercenter_login_me2_01);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if ((frames == null) || (animation == null)) {
		} else {
			// stateTime counts draw calls, not seconds. With a frame duration of 7 the index is
			// stateTime / 7, so the 15th draw shows frames[2]. From the 42nd draw on, frames[6]
			// stays, because looping is false.
			stateTime += 1.0f;
			this.currentFrame = animation.getKeyFrame(this.stateTime, false);
			batch.draw(this.currentFrame, getX(), getY(), getWidth(),
					getHeight());
		}
		super.draw(batch, parentAlpha);
	}

	public void startAnimation() {
		this.stateTime = 0.0F;
		this.animation = new Animation<TextureRegion>(7F, this.frames);
		Gdx.graphics.requestRendering();
	}

	public void cancelPending() {
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}
	}

	public void disposeFrames() {
		for (int ii = 0; ii < this.frames.length; ii++) {
			this.frames[ii].getTexture().dispose();
		}
	}
}
