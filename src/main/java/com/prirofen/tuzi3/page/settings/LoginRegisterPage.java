/*
 * Builds the account screen. A landing view holds login, register and switch buttons, with a login
 * panel parked at x=-1280 and a register panel parked at x=1280. Choosing a button sets the state
 * field and queues a Slide runnable that moves every control except the scrolling background by
 * 1280 over 0.2s; resetPanels queues the reverse slide, which sets state back to 0. Tapping a
 * field opens an on-screen keyboard popup whose keys come back through onKeySelected. That method
 * edits the account and password held in static AppConstants fields and mirrors them into the
 * panel. Submitting shows the loading overlay and starts a login or registration task on a new
 * thread, and showMessage routes messages through ResultDispatcher on the render thread.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.a.Actions;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.TextButton;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.EmailValidator;
import com.prirofen.tuzi3.widgets.LoadingView;

public class LoginRegisterPage extends Group implements ActorSelectListener,
		ActorStateListener, KeySelectionListener {

	com.badlogic.gdx.a.a.b.Image loginIcon;
	TextButton loginButton;
	TextButton registerButton;
	LoginAnimationWidget switchButton;
	com.badlogic.gdx.a.a.b.Image loginBackground;
	/**
	 * Starts one screen-width to the right; SlideInRegisterRunnable moves it by -1280 to x=0.
	 */
	LoginPage registerPanel;
	/**
	 * Starts at x=-1280; SlideInLoginRunnable and SlideInPhoneRunnable both move it by +1280 to
	 * x=0, so email and phone login share this one panel.
	 */
	LoginPage loginPanel;

	public ScrollingBackgroundPage background;

	AccountManager userService;
	private BasePage2 game;

	String lastResult;

	/**
	 * Built by initOverlay at the end of the constructor; setLoadingVisible needs it to exist.
	 */
	private PopupView loadingOverlay;

	/**
	 * Replaced by a new instance on every showKeyboard call; onKeySelected retargets it with
	 * setTargetId when 'next' moves focus to a password field.
	 */
	private VirtualKeyboardPage keyboard;
	/**
	 * Value 3 is also used: it is set when switchButton is selected and means loginPanel is shown
	 * in non-email mode. Each back slide sets the value to 0.
	 */
	int state = 0;// 0:idle 1:login 2:register
	/**
	 * Holds the keyboard popup and is reassigned on each showKeyboard call, so hide() in
	 * onKeySelected closes the most recent popup.
	 */
	PopupView popup;

	public LoginRegisterPage(BasePage2 game) {
		super(game);
		this.game = game;
		c_(1280, 720);

		background = new ScrollingBackgroundPage(getResources());
		this.c(background);

		loginIcon = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_login_icon);
		loginIcon.c_(308, 299);
		// x is 640 minus half the icon's width, which centres the icon about x=640; y is 566 minus
		// its height, so the top edge sits at 566.
		loginIcon.a_(640 - loginIcon.getWidth() / 2, 566
				- loginIcon.getHeight());
		c(loginIcon);

		loginButton = new TextButton(getResources(),
				R.drawable.user_reg_btn_normal, R.drawable.user_reg_btn_press);
		loginButton.layoutIcons(271, 120, 271, 120, 271, 120);
		loginButton.setElapsed(-1.0f);
		loginButton
				.setText(Tuzi3App.getResString(R.string.usercenter_login_title_login));
		// The landing view opens with focus on the login button.
		loginButton.requestFocus();
		loginButton.setName("mUser_login_button");
		loginButton.setTextQuaternary("mUser_login_yikan");
		loginButton.setTextPrimary("mUser_login_button");
		loginButton.setTextTertiary("mUser_login_button");
		loginButton.setEventListener(this);
		loginButton.setPosition(368, 154);
		c(loginButton);

		registerButton = new TextButton(getResources(),
				R.drawable.user_reg_btn_normal, R.drawable.user_reg_btn_press);
		registerButton.layoutIcons(271, 120, 271, 120, 271, 120);
		registerButton.setElapsed(-1.0f);
		registerButton.setName("mUser_reg_button");
		registerButton.setTextQuaternary("mUser_login_yikan");
		registerButton.setTextSecondary("mUser_reg_button");
		registerButton.setTextTertiary("mUser_reg_button");
		registerButton.setEventListener(this);
		registerButton
				.setText(Tuzi3App.getResString(R.string.usercenter_login_title_registor));
		registerButton.setPosition(641, 154);
		c(registerButton);

		switchButton = new LoginAnimationWidget(getResources());
		switchButton.setSize(336, 45);
		switchButton.setPosition(480, 100);
		switchButton.setFocusable(true);
		switchButton.setName("mUser_login_yikan");
		switchButton.setTextQuaternary("mUser_login_yikan");
		switchButton.setTextSecondary("mUser_login_yikan");
		switchButton.setTextPrimary("mUser_login_yikan");
		switchButton.setTextTertiary("mUser_login_button");
		switchButton.setEventListener(this);
		switchButton.setFocusListener(this);
		c(switchButton);

		loginBackground = new com.badlogic.gdx.a.a.b.Image(getResources());
		loginBackground.setResourceId(R.drawable.login_background);
		loginBackground.c_(336, 45);
		loginBackground.a_(472, 100);
		loginBackground.a_(false);
		c(loginBackground);

		registerPanel = new LoginPage(getResources());
		// Parked one screen-width to the right, opposite the login panel.
		registerPanel.setPosition(1280, 0);
		registerPanel.showPhoneNumber("注册");
		registerPanel.setUserPrompt("  邮箱：");
		// Selecting either field or the submit button reaches onActorSelected, which opens
		// keyboard 3 or 4 or starts registration.
		registerPanel.getUserField().setEventListener(this);
		registerPanel.getPasswdField().setEventListener(this);
		registerPanel.getLoginButton().setEventListener(this);
		c(registerPanel);

		loginPanel = new LoginPage(getResources());
		// Parked one screen-width to the left, because the login slide moves the controls right.
		loginPanel.setPosition(-1280, 0);
		loginPanel.setUserPrompt("  邮箱或手机号：");
		loginPanel.getUserField().setEventListener(this);
		loginPanel.getPasswdField().setEventListener(this);
		loginPanel.getLoginButton().setEventListener(this);
		loginPanel.showPhoneNumber("登录");
		c(loginPanel);

		userService = AccountManager.getInstance();
		// Runs last, so the overlay exists before any selection can call setLoadingVisible.
		initOverlay();
	}

	/**
	 * The arguments are swapped into ResultDispatcher(page, code, message). targetId becomes the
	 * code ('0' tip, '1' user error, '2' password error) and error becomes the text. Posting
	 * defers the display to the render thread, so this method can be called from any thread.
	 */
	void showMessage(String error, String targetId) {
		Gdx.app.postRunnable(new ResultDispatcher(this, targetId, error));
	}

	/**
	 * inputId matches the keyboardStyle branches of onKeySelected: 1 is the login account, 2 the
	 * login password, 3 the register email and 4 the register password.
	 */
	private void showKeyboard(int inputId) {
		if (keyboard != null) {
			keyboard = null;
		}
		keyboard = new VirtualKeyboardPage(getResources(), inputId);
		popup = new PopupView(getResources());
		popup.setClickListener(new ScrollListener(this));
		popup.setSize(1280, 720);
		// The keyboard starts one screen-height below the popup's 1280x720 area.
		keyboard.setPosition(0, -720);
		popup.addChild(keyboard);
		popup.show();
		popup.setHideAction(PopupView.createRotateAnimation());
		// With this page as listener, every key press reaches onKeySelected.
		keyboard.setListener(this);
		keyboard.fadeOut();
	}

	/**
	 * Showing the overlay also hides both panels through the InputFocusListener set in
	 * initOverlay, and hiding it restores them.
	 */
	void setLoadingVisible(boolean visible) {
		if (visible) {
			loadingOverlay.show();
		} else {
			loadingOverlay.hide();
		}
	}

	@Override
	public void a(float delta) {
		super.a(delta);
	}

	@Override
	public void onKeySelected(int keyboardStyle, String characters) {
		if (keyboardStyle == 1) {
			// 'next' on the login account moves the keyboard target and focus to the password
			// field and leaves the popup open.
			if ("next".equals(characters)) {
				if (keyboard != null) {
					keyboard.setTargetId(2);
				}
				loginPanel.getPasswdField().requestFocus();
				return;
			} else {
				StringBuffer tempBuffer = new StringBuffer(AppConstants.apiKey);
				// An empty key is a delete. With apiKey 'abc', len is 3 and apiKey becomes 'ab';
				// an empty apiKey stays empty.
				if (TextUtils.isEmpty(characters)) {
					int len = tempBuffer.length();
					if (len > 0) {
						AppConstants.apiKey = tempBuffer.substring(0, len - 1)
								.toString();
					}
				} else {
					tempBuffer.append(characters);
					String temp = tempBuffer.toString();
					// The cap depends on the login panel: 30 characters while its QR image is
					// visible, otherwise 11. For example, in the 11 case a twelfth key shows the
					// toast and leaves apiKey unchanged.
					if (loginPanel.getQrImage().isVisible()) {
						if (temp.length() > 30) {
							Utils.showToast("账号长度不要超过30个字节");
						} else {
							AppConstants.apiKey = temp;
						}
					} else {
						// 手机号长度不要超过11个字节
						if (temp.length() > 11) {
							Utils.showToast("手机号长度不要超过11个字节");
						} else {
							AppConstants.apiKey = temp;
						}
					}
				}
				// Also runs after deletes and refused keys, so the field always shows the current
				// apiKey.
				loginPanel.setUserInput(AppConstants.apiKey);
			}
		}
		if (keyboardStyle == 2) {
			// 'next' on the password submits. The keyboard popup closes, the overlay shows, and a
			// SecondLogonRequestTask runs on its own thread with the 'uniqkey' preference, which
			// defaults to an empty string.
			if ("next".equals(characters)) {
				loginPanel.getLoginButton().requestFocus();
				popup.hide();
				setLoadingVisible(true);
				SharedPreferences preference = PreferenceManager
						.getDefaultSharedPreferences(App.instance);
				String uniqkey = preference.getString("uniqkey", "");
				Thread thread = new Thread(new SecondLogonRequestTask(this,
						uniqkey));
				thread.start();
				return;
			} else {
				// channelId holds one '*' per typed character for display while deviceId holds the
				// real characters, so appends keep the two strings the same length.
				StringBuffer tempPwdBuffer = new StringBuffer(
						AppConstants.channelId);
				StringBuffer tempPwdBuffer_2 = new StringBuffer(
						AppConstants.deviceId);
				// A delete trims both strings to channelId's length minus one: '***' and 'abc'
				// become '**' and 'ab'.
				if (TextUtils.isEmpty(characters)) {
					int len = tempPwdBuffer.length();
					if (len > 0) {
						AppConstants.channelId = tempPwdBuffer.substring(0,
								len - 1).toString();
						AppConstants.deviceId = tempPwdBuffer_2.substring(0,
								len - 1).toString();
					}
				} else {
					// The cap counts the masked string. With 20 characters already typed, the next
					// key is refused with a toast and neither string changes.
					tempPwdBuffer.append("*");
					String temp = tempPwdBuffer.toString();
					// 密码长度不要超过20个字节
					if (temp.length() > 20) {
						Utils.showToast("密码长度不要超过20个字节");
					} else {
						AppConstants.channelId = temp;
						AppConstants.deviceId = tempPwdBuffer_2.append(
								characters).toString();
					}
				}
			}
			// Shows only the masked text in the password field, after deletes and appends alike.
			loginPanel.getPasswdField().setText(AppConstants.channelId);
		}
		if (keyboardStyle == 3) {
			// Same as the login account flow, but for the register panel, with the keyboard
			// retargeted to 4.
			if ("next".equals(characters)) {
				if (keyboard != null) {
					keyboard.setTargetId(4);
				}
				registerPanel.getPasswdField().requestFocus();
				return;
			} else {
				StringBuffer tempBuffer = new StringBuffer(AppConstants.apiKey);
				if (TextUtils.isEmpty(characters)) {
					int len = tempBuffer.length();
					if (len > 0) {
						AppConstants.apiKey = tempBuffer.substring(0, len - 1)
								.toString();
					}
				} else {
					// The register email is capped at 30 characters whatever the QR image's
					// visibility.
					tempBuffer.append(characters);
					String temp = tempBuffer.toString();
					// 邮箱长度不要超过30个字节
					if (temp.length() > 30) {
						Utils.showToast("邮箱长度不要超过30个字节");
					} else {
						AppConstants.apiKey = temp;
					}
				}
			}
			registerPanel.setUserInput(AppConstants.apiKey);
		}
		if (keyboardStyle == 4) {
			// Unlike login, 'next' here validates apiKey as an email before starting
			// EmailRegisterTask2. On failure the error goes to the user field through code '1' and
			// the overlay is hidden again.
			if ("next".equals(characters)) {
				registerPanel.getLoginButton().requestFocus();
				popup.hide();
				setLoadingVisible(true);
				SharedPreferences preference = PreferenceManager
						.getDefaultSharedPreferences(App.instance);
				String uniqkey = preference.getString("uniqkey", "");
				if (!EmailValidator.isValid(AppConstants.apiKey)) {
					showMessage(Tuzi3App.getResString(R.string.settings_register_mail_error), "1");
					setLoadingVisible(false);
				} else {
					Thread thread = new Thread(new EmailRegisterTask2(this,
							uniqkey));
					thread.start();
				}
			} else {
				// Uses the same masked and real pair and the same 20-character cap as the login
				// password.
				StringBuffer tempPwdBuffer = new StringBuffer(
						AppConstants.channelId);
				StringBuffer tempPwdBuffer_2 = new StringBuffer(
						AppConstants.deviceId);
				if (TextUtils.isEmpty(characters)) {
					int len = tempPwdBuffer.length();
					if (len > 0) {
						AppConstants.channelId = tempPwdBuffer.substring(0,
								len - 1).toString();
						AppConstants.deviceId = tempPwdBuffer_2.substring(0,
								len - 1).toString();
					}
				} else {
					tempPwdBuffer.append("*");
					String temp = tempPwdBuffer.toString();
					// 密码长度不要超过20个字节
					if (temp.length() > 20) {
						Utils.showToast("密码长度不要超过20个字节");
					} else {
						AppConstants.channelId = temp;
						AppConstants.deviceId = tempPwdBuffer_2.append(
								characters).toString();
					}
				}
				registerPanel.getPasswdField().setText(AppConstants.channelId);
			}
		}
	}

	@Override
	public void onActorSelected(Actor actor) {
		if (actor == loginButton) {
			if (state == 1) {
				return;
			} else {
				state = 1;
			}
			addAction(Actions.sequence(Actions.run(new SlideInLoginRunnable(this))));
		}
		if (actor == registerButton) {
			if (state == 2) {
				return;
			} else {
				state = 2;
			}
			addAction(Actions.sequence(Actions.run(new SlideInRegisterRunnable(this))));
		}
		// switchButton opens the same loginPanel in non-email mode, tracked as state 3.
		if (actor == switchButton) {
			if (state == 3) {
				return;
			} else {
				state = 3;
			}
			addAction(Actions.sequence(Actions.run(new SlideInPhoneRunnable(this))));
		}
		// 注册页面-用户名输入框
		if (actor == registerPanel.getUserField()) {
			showKeyboard(3);
		}
		// 注册页面-密码输入框
		if (actor == registerPanel.getPasswdField()) {
			showKeyboard(4);
		}
		// 注册页面-立即注册按钮
		if (actor == registerPanel.getLoginButton()) {
			// The overlay is shown before validation, so an invalid email shows it only until the
			// hide call below.
			setLoadingVisible(true);
			SharedPreferences preference = PreferenceManager
					.getDefaultSharedPreferences(App.instance);
			String uniqkey = preference.getString("uniqkey", "");
			if (!EmailValidator.isValid(AppConstants.apiKey)) {
				showMessage(Tuzi3App.getResString(R.string.settings_register_mail_error), "1");
				setLoadingVisible(false);
			} else {
				Thread thread = new Thread(new EmailRegisterTask2(this, uniqkey));
				thread.start();
			}
		}
		// 登录页面-用户名输入框
		if (actor == loginPanel.getUserField()) {
			showKeyboard(1);
		}
		// 登录页面-密码输入框
		if (actor == loginPanel.getPasswdField()) {
			showKeyboard(2);
		}
		// 登录页面-登录按钮
		if (actor == loginPanel.getLoginButton()) {
			// Login starts LogonRequestTask without checking the account format first.
			setLoadingVisible(true);
			SharedPreferences preference = PreferenceManager
					.getDefaultSharedPreferences(App.instance);
			String uniqkey = preference.getString("uniqkey", "");
			Thread thread = new Thread(new LogonRequestTask(this, uniqkey));
			thread.start();
		}
	}

	@Override
	public void onActorStateChanged(Actor actor, boolean hasFocus) {
		if (hasFocus) {
			loginBackground.a_(true);
		} else {
			loginBackground.a_(false);
		}
	}

	/**
	 * Creates the overlay once; every setLoadingVisible call reuses it.
	 */
	public void initOverlay() {
		loadingOverlay = new PopupView(getResources());
		LoadingView view = new LoadingView(getResources());
		loadingOverlay.addChild(view);
		loadingOverlay.setListener(new InputFocusListener(this));
	}

	public boolean isIdle() {
		return this.state == 0;
	}

	/**
	 * Undoes the slide for the current state: state 1 moves the controls by -1280, state 2 by
	 * +1280 and state 3 by -1280. Each of these runnables then sets state to 0, and in state 0
	 * nothing happens.
	 */
	public void resetPanels() {
		if (state == 1) {
			addAction(Actions.sequence(Actions.run(new SlideOutRunnable(this))));
		}
		if (state == 2) {
			addAction(Actions.sequence(Actions.run(new SlideInRunnable(this))));
		}
		if (state == 3) {
			addAction(Actions.sequence(Actions.run(new SlideInAccountRunnable(this))));
		}
	}

	/**
	 * Returns the shown panel's exitZoomMode result. State 3 uses loginPanel because phone login
	 * shares it, and the idle state returns false.
	 */
	public boolean isPanelFocused() {
		boolean result = false;
		if (state == 1) {
			return loginPanel.exitZoomMode();
		} else if (state == 2) {
			return registerPanel.exitZoomMode();
		} else if (state == 3) {
			return loginPanel.exitZoomMode();
		}
		return result;
	}

	public void refreshSwitch() {
		switchButton.disposeFrames();
		switchButton.cancelPending();
	}
}
