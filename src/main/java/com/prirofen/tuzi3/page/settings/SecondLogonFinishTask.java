package com.prirofen.tuzi3.page.settings;

class SecondLogonFinishTask implements Runnable {
	final SecondLogonRequestTask parent;

	SecondLogonFinishTask(SecondLogonRequestTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// Hides loading, then calls initStage. getResources() must return a LogonSettingsPage or the cast
		// throws.
		parent.page.setLoadingVisible(false);
		((LogonSettingsPage) parent.page.getResources()).initStage();
	}
}
