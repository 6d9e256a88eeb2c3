package com.prirofen.test;

import android.graphics.Typeface;

import com.prirofen.lib.gdx.App;

/** The library's App for tests that drive a page of their own: the system typeface. */
public class TestApp extends App {
	@Override
	public Typeface createTypeface() {
		return Typeface.DEFAULT;
	}
}
