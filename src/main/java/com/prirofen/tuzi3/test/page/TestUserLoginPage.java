/*
 * Page that, when created, builds a UserSession and keeps it in loginModel without calling any of
 * its methods.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.tuzi3.data.user.UserSession;
import com.prirofen.tuzi3.page.BasePage;

public class TestUserLoginPage extends BasePage {
	
	private UserSession loginModel;

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		loginModel = new UserSession();
	}

}
