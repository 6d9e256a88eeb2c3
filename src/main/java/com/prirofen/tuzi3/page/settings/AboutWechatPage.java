/*
 * Shows a single WeChat image centred on the 1280 by 720 About background, and sets its resource
 * again on resume.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.prirofen.tuzi3.R;

public class AboutWechatPage extends AboutBasePage {
private com.badlogic.gdx.a.a.b.Image wechatImage;
	@Override
	public void onCreatePage(Bundle bundle) {
		super.onCreatePage(bundle);
		wechatImage=new com.badlogic.gdx.a.a.b.Image(this);
		wechatImage.setResourceId(R.drawable.about_wechat);
		wechatImage.c_(717f, 720f);
		// Centred by offsetting from the midpoint 640, 360 by half the image's width and height. A
		// height of 720 gives y 0.
		wechatImage.a_(640-wechatImage.getWidth()/2f, 360-wechatImage.getHeight()/2f);
		addActorToStage(wechatImage);
	}
	@Override
	public void resume() {
		// The null check lets resume run before onCreatePage.
		if(wechatImage!=null)
			wechatImage.setResourceId(R.drawable.about_wechat);
		super.resume();
	}
}
