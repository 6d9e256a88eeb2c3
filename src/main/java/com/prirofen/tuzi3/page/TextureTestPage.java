/*
 * Shows one image built from the help_bg drawable: onCreatePage creates it, gives it the resource
 * id and adds it to the stage, with no other logic.
 */
package com.prirofen.tuzi3.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class TextureTestPage extends BasePage2 {
	
	com.badlogic.gdx.a.a.b.Image testImage;

	@Override
	public void onCreatePage(Bundle data) {
		testImage = new com.badlogic.gdx.a.a.b.Image(this);
		testImage.a_(0.0f, 0.0f);
		testImage.c_(200, 200);
		testImage.setResourceId(R.drawable.help_bg);
		addActorToStage(testImage);
	}
}
