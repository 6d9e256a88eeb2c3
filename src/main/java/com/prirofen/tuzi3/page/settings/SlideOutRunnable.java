/*
 * Leaves the email login panel by moving every control except the scrolling background 1280 left
 * over 0.2s, which returns loginPanel to x=-1280. It then sets state to 0 and focuses loginButton,
 * the button that opened the panel.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.a.Actions;

/*
	 * Used to restore the state to panel not visible
	 * 
	 */
	class SlideOutRunnable implements Runnable{

		final LoginRegisterPage page;
		
		SlideOutRunnable(LoginRegisterPage page){
			this.page = page;
		}
		
		@Override
		public void run() {
			page.loginIcon.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.loginButton.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.registerButton.addAction(Actions.moveBy(-1280, 0, 0.2f));
			page.switchButton.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.loginBackground.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.loginPanel.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.registerPanel.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.state = 0;
			page.loginButton.requestFocus();
		}
	}
