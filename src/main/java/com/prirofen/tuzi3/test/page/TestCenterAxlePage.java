package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class TestCenterAxlePage extends BasePage{

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
	}
	
}
