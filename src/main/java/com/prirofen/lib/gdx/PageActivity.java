/*
 * Android activity that hosts a libGDX PageManager and forwards lifecycle events to its top page.
 * onCreate picks the page class, merges saved state and intent extras into one Bundle and starts
 * libGDX with the PageManager as listener. A pause and every resume after the first post tasks to
 * the libGDX thread instead of calling the page directly.
 */
package com.prirofen.lib.gdx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.prirofen.lib.log.Logger;

public abstract class PageActivity extends AndroidApplication {

	public abstract Class<? extends BasePage2> getDefaultPage();

	/**
	 * A blank, missing or unloadable "page" extra falls back to getDefaultPage; a failing
	 * Class.forName is swallowed.
	 */
	public Class<? extends BasePage2> getPageClass() {
		Class<?> cl = null;
		String name = getIntent().getStringExtra("page");
		if (name != null && name.trim().length() > 0) {
			try {
				cl = Class.forName(name);
			} catch (Exception e) {
			}
		}
		if (cl != null)
			return (Class<? extends BasePage2>) cl;
		else
			return getDefaultPage();
	}

	PageManager pageHost;

	/**
	 * Reset in onCreate so each new activity instance skips the onResume that directly follows its
	 * creation.
	 */
	boolean firstResume = true;

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstResume = true;
		Logger.attach(this);
		Class<? extends BasePage2> pageClass = getPageClass();
		Bundle bundle = savedInstanceState;
		if (bundle == null) {
			bundle = new Bundle();
		}
		// Extras are copied after the saved state, so an extra with the same key overwrites the
		// saved value.
		if (getIntent().getExtras() != null)
			bundle.putAll(getIntent().getExtras());
		
		pageHost = new PageManager(this, pageClass, bundle);
		initialize(pageHost, new AndroidApplicationConfiguration());
		hideKeyboard();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents that arrive before a top page exists are dropped.
		if (pageHost == null || pageHost.getTopPage() == null)
			return;
		pageHost.getTopPage().onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (pageHost == null || pageHost.getTopPage() == null)
			return;

		// Posted with Gdx.app.postRunnable so the page is handled on the libGDX render thread, not
		// the UI thread.
		Gdx.app.postRunnable(new ActivatePageTask(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume follows onCreate and needs no page notification
		if (firstResume) {
			firstResume = false;
			return;
		}
		if (pageHost == null || pageHost.getTopPage() == null)
			return;

		Gdx.app.postRunnable(new ResumePageTask(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.info("Activity", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		// pageHost is assigned in onCreate, which runs before any save.
		pageHost.saveState(outState);
	}

}
