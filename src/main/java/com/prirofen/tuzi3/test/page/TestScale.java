/*
 * Page that stages one solid actor and changes its scale from directional key codes delivered to
 * onBackKey. Left animates the scale to 0.85 over one second, right sets it to 1.25 at once, and
 * centre resets it to 1.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;
import android.view.KeyEvent;

import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.page.BasePage;

public class TestScale extends BasePage {
   
	com.badlogic.gdx.a.a.b.Image scaledActor;

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);

		scaledActor = ViewFactory.createSolidActor(this, 1f, 0, 0, 1f);
		scaledActor.c_(200, 200);
		scaledActor.a_(400, 150);
		scaledActor.e(100, 100);
		addActorToStage(scaledActor);

	}

	@Override
	public boolean onBackKey(int keyCode) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_DPAD_LEFT:
			scaledActor.addAction(com.badlogic.gdx.a.a.a.Actions.scaleTo(0.85f, 0.85f, 1f));
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			scaledActor.setScaleUniform(1.25f);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			scaledActor.setScaleUniform(1);
			break;
		}
		// Every key, handled or not, still goes to the base onBackKey, and its result is returned.
		return super.onBackKey(keyCode);
	}
}
