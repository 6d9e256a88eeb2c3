/*
 * Page that, when created, only builds a UserDatabase on the application instance and keeps it in
 * dbHelper. No other database calls are made here.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.db.UserDatabase;
import com.prirofen.tuzi3.page.BasePage;

public class TestUserDBHelperPage extends BasePage{

	private UserDatabase dbHelper;
	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		dbHelper = new UserDatabase(App.instance);
	}

}
