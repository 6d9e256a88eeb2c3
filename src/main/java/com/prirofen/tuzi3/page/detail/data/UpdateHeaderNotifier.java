/*
 * Writes the status text from LoadUserInfoTask into the shared static Tuzi3App.statusCode; since
 * it is posted, the write happens on the render thread, not on the loader thread.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.Tuzi3App;

class UpdateHeaderNotifier implements Runnable {
	final LoadUserInfoTask owner;
	private final String statusText;
	

	UpdateHeaderNotifier(LoadUserInfoTask owner, String statusText) {
		this.owner = owner;
		this.statusText = statusText;
	}

	@Override
	public void run() {
		Tuzi3App.statusCode = statusText;
	}
}
