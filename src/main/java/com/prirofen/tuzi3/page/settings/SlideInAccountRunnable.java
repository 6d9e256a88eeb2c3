/*
 * Returns from the phone-login panel to the landing view. It moves every control except the
 * scrolling background 1280 left over 0.2s, undoing SlideInPhoneRunnable. It then refills the
 * login fields from the shared AppConstants values, sets state to 0 and leaves focus on
 * switchButton, the control that opened the panel.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.a.Actions;
import com.prirofen.tuzi3.AppConstants;

class SlideInAccountRunnable implements Runnable{

		final LoginRegisterPage page;
		
		SlideInAccountRunnable(LoginRegisterPage page){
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
			page.loginPanel.getUserField().requestFocus();
			page.loginPanel.getUserField().setText(AppConstants.apiKey);
			page.loginPanel.getPasswdField().setText(AppConstants.channelId);
			page.state = 0;
			page.switchButton.requestFocus();
		}
	}
