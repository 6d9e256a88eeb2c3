package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.a.a_2;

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
			// Every actor gets the same offset, so the layout stays aligned. This mirrors
			// SlideInLoginRunnable's +1280.
			page.loginIcon.a(a_2.b(-1280, 0,0.2f));
			page.loginButton.addAction(a_2.b(-1280, 0,0.2f));
			page.registerButton.addAction(a_2.b(-1280, 0, 0.2f));
			page.switchButton.addAction(a_2.b(-1280, 0,0.2f));
			page.loginBackground.a(a_2.b(-1280, 0,0.2f));
			page.loginPanel.addAction(a_2.b(-1280, 0,0.2f));
			page.registerPanel.addAction(a_2.b(-1280, 0,0.2f));
			// Back to idle, with focus returned to the button that opened the panel.
			page.state = 0;
			page.loginButton.requestFocus();
		}
	}
