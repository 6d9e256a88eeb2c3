/*
 * A page with no behaviour of its own: both lifecycle overrides only pass through to BasePage.
 */
package com.prirofen.tuzi3.page.mytudan;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class MediaMyTudanPage extends BasePage {

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
	}

	@Override
	public void onBeforeRelease() {
		super.onBeforeRelease();
	}

}
