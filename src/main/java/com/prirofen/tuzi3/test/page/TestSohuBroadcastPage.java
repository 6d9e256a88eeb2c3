/*
 * Page that sends one broadcast when it is created, on action com.prirofen.tuzi.intent.api, with
 * method "collect" and fixed video, caller, index and progress extras. Every extra is put as a
 * String, including the numeric ones, so receivers must read them as strings.
 */
package com.prirofen.tuzi3.test.page;

import android.content.Intent;
import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.page.BasePage;

public class TestSohuBroadcastPage extends BasePage {
	private void sendApiBroadcast(String method) {
		Intent it = new Intent();
		it.putExtra("method", method);
		it.putExtra("videoId", "139772");
		it.putExtra("caller", "sohu");
		it.putExtra("videoIndex", "1");
		it.putExtra("progress_rate", "0.8");
		
		it.setAction("com.prirofen.tuzi.intent.api");
		App.instance.sendBroadcast(it);
	}

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		
		sendApiBroadcast("collect");
	}

}
