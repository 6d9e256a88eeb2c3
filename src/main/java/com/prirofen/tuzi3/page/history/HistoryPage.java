/*
 * Watch-history page whose creation runs only the BasePage setup and adds nothing of its own.
 */
package com.prirofen.tuzi3.page.history;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

/**
 * 观看历史
 *
 */
public class HistoryPage  extends BasePage {

	@Override
	public void onCreatePage(Bundle savedState) {
		super.onCreatePage(savedState);
	}

}
