/*
 * Runnable that resumes the top page in the given activity's page host.
 */
package com.prirofen.lib.gdx;

class ResumePageTask implements Runnable {
	final PageActivity activity;

	ResumePageTask(PageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageHost.getTopPage().resume();
	}
}
