package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.a.a_2;

/*
 * Used to restore the state
 */
class SlideInRunnable implements Runnable{
	final LoginRegisterPage page;
	SlideInRunnable(LoginRegisterPage page){
		this.page = page;
	}
	@Override
	public void run() {
		// Mirrors SlideInRegisterRunnable's -1280 on every actor, then returns to idle.
		page.loginIcon.a(a_2.b(1280, 0, 0.2f));
		page.loginButton.addAction(a_2.b(1280, 0, 0.2f));
		page.registerButton.addAction(a_2.b(1280, 0, 0.2f));
		page.switchButton.addAction(a_2.b(1280, 0, 0.2f));
		page.loginBackground.a(a_2.b(1280, 0, 0.2f));
		page.loginPanel.addAction(a_2.b(1280, 0, 0.2f));
		page.registerPanel.addAction(a_2.b(1280, 0, 0.2f));
		page.state = 0;
		page.registerButton.requestFocus();
	}
}
