/*
 * Hosts a libgdx Android application that shows a page picked at launch. onCreate resolves a page
 * class from the intent's "page" extra, falling back to the subclass's default. It merges the
 * intent extras into the saved-state bundle and hands both to a TuziApplicationListener. Later
 * lifecycle callbacks go through that listener: pause and every resume after the first are
 * forwarded to its current page, and saving state is delegated to it.
 */
package com.prirofen.lib.gdx;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.prirofen.lib.log.Logger;

public abstract class TuziActivity extends AndroidApplication {
	/**
	 * Set again in each onCreate so that the first onResume after creation is not passed on to the
	 * page, while later ones are.
	 */
	boolean skipFirstResume = true;

	private TuziApplicationListener pageHost;

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Override this method to provide a default page class which will be used
	 * if the activity was started without an intent parameter.
	 */
	public abstract Class getDefaultPageClass();

	public Class getPageClass() {
		Class pageClass = null;
		String targetPage = getIntent().getStringExtra("page");
		// Blank or whitespace-only names, and any Exception thrown by Class.forName, leave
		// pageClass null, so the default page is used; for example page=" " falls through to
		// getDefaultPageClass.
		if (targetPage != null && targetPage.trim().length() > 0) {
			try {
				pageClass = (Class) Class.forName(targetPage);
			} catch (Exception e) {
			}
		}

		if (pageClass == null) {
			pageClass = getDefaultPageClass();
		}
		return pageClass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skipFirstResume = true;
		Logger.init(this);
		Class pageClass = getPageClass();
		// A missing saved state becomes an empty Bundle so the listener always receives one.
		if (savedInstanceState == null) {
			savedInstanceState = new Bundle();
		}
		// Intent extras are copied over the saved state, so a key present in both ends up with the
		// intent's value.
		if (getIntent().getExtras() != null) {
			savedInstanceState.putAll(getIntent().getExtras());
		}
		pageHost = new TuziApplicationListener(TuziActivity.this, pageClass, savedInstanceState);
		initialize(pageHost, true);
		hideKeyboard();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pageHost != null && pageHost.getCurrentPage() != null) {
			pageHost.getCurrentPage().onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (skipFirstResume) {
			skipFirstResume = false;
		} else {
			if (pageHost != null && pageHost.getCurrentPage() != null) {
				pageHost.getCurrentPage().onResume();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.log("tuziActivity", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		pageHost.saveInstanceState(outState);
	}

}
