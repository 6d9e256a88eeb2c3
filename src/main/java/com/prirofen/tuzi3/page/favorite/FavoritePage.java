/*
 * Page with no behaviour of its own: onCreatePage only defers to BasePage.
 */
package com.prirofen.tuzi3.page.favorite;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class FavoritePage extends BasePage{

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
	}

}
