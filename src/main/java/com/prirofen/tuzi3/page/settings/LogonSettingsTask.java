/*
 * Runnable that calls initStage on the logon settings page it was built with.
 */
package com.prirofen.tuzi3.page.settings;

class LogonSettingsTask implements Runnable{
	final LogonSettingsPage page;
	LogonSettingsTask(LogonSettingsPage page){
		this.page = page;
	}
	@Override
	public void run() {
		page.initStage();
	}
	
}
