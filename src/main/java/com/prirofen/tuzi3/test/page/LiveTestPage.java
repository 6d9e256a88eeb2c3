package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.LiveTestEntry;
import com.prirofen.tuzi3.Tuzi3App;

public class LiveTestPage extends BasePage2 {

	@Override
	public void onCreatePage(Bundle args) {
		Bundle b = new Bundle();
		LiveTestEntry.start(Tuzi3App.instance, b);
		
	}

	@Override
	public void onBeforeRelease() {

		super.onBeforeRelease();
	}

}
