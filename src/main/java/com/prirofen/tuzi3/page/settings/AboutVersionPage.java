/*
 * Shows a single version image centred on the 1280 by 720 About background, and sets its resource
 * again on resume.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.prirofen.tuzi3.R;

public class AboutVersionPage extends AboutBasePage {
	private com.badlogic.gdx.a.a.b.Image versionImage;

	@Override
	public void onCreatePage(Bundle bundle) {
		super.onCreatePage(bundle);
		versionImage=new com.badlogic.gdx.a.a.b.Image(this);
		versionImage.setResourceId(R.drawable.about_version);
		versionImage.c_(717f, 720f);
		// The image's top-left corner is 640 minus half its width and 360 minus half its height,
		// which centres it. If getWidth returns 717, x is 281.5.
		versionImage.a_(640-versionImage.getWidth()/2f, 360-versionImage.getHeight()/2f);
		addActorToStage(versionImage);
	}
	@Override
	public void resume() {
		// The null check lets resume run before onCreatePage.
		if(versionImage!=null)
			versionImage.setResourceId(R.drawable.about_version);
		super.resume();
	}
}
