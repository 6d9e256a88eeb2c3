package com.prirofen.tuzi3.page.settings;

/**
 * 登陆成功的线程类.
 * 
 * 
 */
class LogonSuccessTask implements Runnable {
	final EmailRegisterTask2 task;

	LogonSuccessTask(final EmailRegisterTask2 emailregistertask2) {
		super();
		task = emailregistertask2;
	}

	/**
	 * Hides loading, then calls initStage; page.getResources() must return a LogonSettingsPage or the cast
	 * fails.
	 */
	public void run() {
		task.page.setLoadingVisible(false);
		((LogonSettingsPage) task.page.getResources()).initStage();
	}
}
