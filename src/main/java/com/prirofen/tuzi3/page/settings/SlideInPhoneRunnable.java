/*
 * Opens loginPanel in non-email mode. Apart from that mode flag it matches SlideInLoginRunnable:
 * every control except the scrolling background moves 1280 right over 0.2s, and both login fields
 * are refilled from AppConstants. The caller sets state to 3 beforehand.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.a.Actions;
import com.prirofen.tuzi3.AppConstants;

class SlideInPhoneRunnable implements Runnable{

		final LoginRegisterPage page;
		
		SlideInPhoneRunnable(LoginRegisterPage page){
			this.page = page;
		}
		
		@Override
		public void run() {
			page.loginPanel.setEmailLoginMode(false);
			page.loginIcon.addAction(Actions.moveBy(1280, 0,0.2f));
			page.loginButton.addAction(Actions.moveBy(1280, 0,0.2f));
			page.registerButton.addAction(Actions.moveBy(1280, 0, 0.2f));
			page.switchButton.addAction(Actions.moveBy(1280, 0,0.2f));
			page.loginBackground.addAction(Actions.moveBy(1280, 0,0.2f));
			page.loginPanel.addAction(Actions.moveBy(1280, 0,0.2f));
			page.registerPanel.addAction(Actions.moveBy(1280, 0,0.2f));
			page.loginPanel.getUserField().requestFocus();
			page.loginPanel.getUserField().setText(AppConstants.apiKey);
			page.loginPanel.getPasswdField().setText(AppConstants.channelId);
		}
	}
