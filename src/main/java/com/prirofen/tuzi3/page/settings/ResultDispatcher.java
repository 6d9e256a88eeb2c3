/*
 * Shows a result message on the panel that is showing when it runs, because it reads the page's
 * state at run time rather than when it was posted. Code '0' goes to the account tip, '1' to the
 * user field error and '2' to the password error. State 3 uses loginPanel like state 1, and state
 * 0 or any other code shows nothing.
 */
package com.prirofen.tuzi3.page.settings;

class ResultDispatcher implements Runnable{
		
		final LoginRegisterPage page;
		private final String code;
		private final String message;

		ResultDispatcher(LoginRegisterPage page,String code,String message){
			this.page=page;
			this.code=code;
			this.message=message;
		}

		@Override
		public void run() {
			// show error
			if(page.state==1){
				if("0".equals(code)){
					page.loginPanel.showAccountTip(message);
				}
				if("1".equals(code)){
					page.loginPanel.showUserError(message);
				}
				if("2".equals(code)){
					page.loginPanel.showPasswdError(message);
				}
			}
			if(page.state==2){
				if("0".equals(code)){
					page.registerPanel.showAccountTip(message);
				}
				if("1".equals(code)){
					page.registerPanel.showUserError(message);
				}
				if("2".equals(code)){
					page.registerPanel.showPasswdError(message);
				}
			}
			if(page.state==3){
				if("0".equals(code)){
					page.loginPanel.showAccountTip(message);
				}
				if("1".equals(code)){
					page.loginPanel.showUserError(message);
				}
				if("2".equals(code)){
					page.loginPanel.showPasswdError(message);
				}
			}
		}
	}
