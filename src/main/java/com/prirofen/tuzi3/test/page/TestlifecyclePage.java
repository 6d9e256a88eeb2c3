/*
 * Page that stages one text actor when created and logs a fixed message under TAG3 from each
 * lifecycle override. None of these overrides call the base implementation, so only the logging
 * runs.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.ViewFactory;

public class TestlifecyclePage extends BasePage2 {
	
 	/**
 	 * Tag used by every Logger.log call in this class.
 	 */
 	String TAG3 = "TestlifecyclePage";

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		Logger.log(TAG3, "onCreate");
		addActorToStage(ViewFactory.createTextActor(this,"你好。。。。！！"));
	 
	}

	@Override
	public void resume() {
		Logger.log(TAG3, "onResume");
	}

	@Override
	public void onStop() {
		Logger.log(TAG3, "onAndroidResume");
	}

	@Override
	public void markActive() {
		Logger.log(TAG3, "onPause");
	}

	@Override
	public void onStart() {
		Logger.log(TAG3, "onAndroidPause");
	}
 

	@Override
	public void onBeforeRelease() {
		Logger.log(TAG3,  "onDispose");	
	}

}
