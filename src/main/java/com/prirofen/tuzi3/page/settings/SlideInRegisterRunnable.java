/*
 * Opens the register panel by moving every control except the scrolling background 1280 left over
 * 0.2s, bringing registerPanel from x=1280 to 0. It then focuses the email field and fills both
 * fields from AppConstants, so text typed on the login panel carries over.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.a.Actions;
import com.prirofen.tuzi3.AppConstants;

class SlideInRegisterRunnable implements Runnable{

		final LoginRegisterPage page;
		
		SlideInRegisterRunnable(LoginRegisterPage page){
			this.page = page;
		}
		
		@Override
		public void run() {
			page.loginIcon.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.loginButton.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.registerButton.addAction(Actions.moveBy(-1280, 0, 0.2f));
			page.loginPanel.addAction(Actions.moveBy(-1280, 0, 0.2f));
			page.registerPanel.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.switchButton.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.loginBackground.addAction(Actions.moveBy(-1280, 0,0.2f));
			page.registerPanel.getUserField().requestFocus();
			page.registerPanel.getUserField().setText(AppConstants.apiKey);
			page.registerPanel.getPasswdField().setText(AppConstants.channelId);
		}
	}
