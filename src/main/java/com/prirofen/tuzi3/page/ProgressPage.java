/*
 * Page whose render runs the base drawing and then clears the color buffer to opaque green;
 * onCreatePage adds no actors.
 */
package com.prirofen.tuzi3.page;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.prirofen.lib.gdx.BasePage2;

public class ProgressPage extends BasePage2 {

	@Override
	public void render(float delta) {
		super.render(delta);
		Gdx.gl.glClearColor(0f, 1f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void onCreatePage(Bundle data) {
	}
}
