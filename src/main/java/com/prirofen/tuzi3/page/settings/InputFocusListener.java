/*
 * Hides the page's login and register panels while the popup it listens to is shown, and makes
 * them visible again once it is hidden. LoginRegisterPage attaches it to its loading overlay, so
 * the panels stay out of view while a request runs.
 */
package com.prirofen.tuzi3.page.settings;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

 class InputFocusListener implements PopupListener{
		
		final LoginRegisterPage page;

		InputFocusListener(LoginRegisterPage page){
			this.page=page;
		}

		@Override
		public void onShown(PopupView parent) {
			if(page.loginPanel!=null){
				page.loginPanel.setVisible(false);
			}
			if(page.registerPanel!=null){
				page.registerPanel.setVisible(false);
			}
		}

		@Override
		public void onHidden(PopupView parent, Object  state) {
			if(page.loginPanel!=null){
				page.loginPanel.setVisible(true);
			}
			if(page.registerPanel!=null){
				page.registerPanel.setVisible(true);
			}
		}
	}
