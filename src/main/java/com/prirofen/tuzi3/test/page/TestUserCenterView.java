/*
 * Page whose onCreatePage has an empty body, so the page adds nothing to its stage.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;

public class TestUserCenterView extends BasePage2 {
	@Override
	public void onCreatePage(Bundle savedInstanceState) {
	}
}
