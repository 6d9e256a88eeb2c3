/*
 * Builds a login screen as one actor group: a user-name field scrolled inside a clipping group, a
 * password field, error icons and hint labels, a focus highlight, one button and a QR code panel.
 * The constructor requests the QR texture asynchronously and receives it in onTextureReady, while
 * the two fields report focus changes to onActorStateChanged, which slides the highlight. keyDown
 * and exitZoomMode animate the QR image and hand off to the five Runnable tasks, which share the
 * package-visible qrMode flag and QR actors with this class. Callers fill text and errors through
 * the public setters.
 */
package com.prirofen.tuzi3.page.settings;

import android.view.KeyEvent;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.TextButton;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.QrTextureLoader;
import com.prirofen.tuzi3.util.TextureReadyCallback;
import com.prirofen.tuzi3.util.WifiStatusHelper;

public class LoginPage extends com.badlogic.gdx.a.a.Group implements ActorStateListener,
		TextureReadyCallback {
	
	/**
	 * True from the end of a zoom-in (set by ZoomInQrTask) until the end of a zoom-out (cleared by
	 * the ZoomOut tasks), so a key pressed during either 0.2s animation still sees the old value.
	 */
	boolean qrMode = false;

	private Label titleLabel;
	private Label tipLabel;// 提示用户失败

	private Image userImage;// 用户图标
	private Image passwdImage;// 密码图标

	private Image userErrorImage;// 用户错误图标
	private Image passwdErrorImage;// 密码错误图标

	/**
	 * Clips userField to 425x103 so text shifted left by setUserInput stays inside the input box.
	 */
	private ClipGroup userInputGroup;
	private Label userField;// 用户名
	private Label passwdField;// 密码
	private Label userHintLabel;// 用户输入提示
	private Label passwdHintLabel;// 密码输入提示
	private Label userPrompt;// 用户输入提示
	private Label passwdPrompt;// 密码输入提示

	private Image focusImage;// 焦点

	private com.badlogic.gdx.a.a.Group buttonGroup;
	private TextButton loginButton;

	/**
	 * qrCover, qrDisplay and the three labels below are package-visible because the zoom tasks
	 * change them directly.
	 */
	Image qrCover;
	Image qrDisplay;

	private Image qrImage;

	Label phoneLabel;
	Label scanHintLabel;
	Label zoomHintLabel;
	
	public LoginPage(BasePage2 page) {
		super(page);
		c_(1280, 720);
		titleLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xFFFFFFFF);
		titleLabel.c_(425, 50);
		titleLabel.setAlpha(0.8f);
		titleLabel.setAlignFlags(12);
		titleLabel.a_(66, 643);
		c(titleLabel);

		tipLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xFFFF2A2A);
		tipLabel.c_(425, 50);
		tipLabel.setFontSize(24);
		tipLabel.setAlignFlags(20);
		tipLabel.a_(809, 643);
		c(tipLabel);

		userImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_input_normal);
		userImage.c_(465, 103);
		userImage.a_((getWidth() - userImage.getWidth()) / 2f, 369);
		userImage.setName("mImage_user");
		c(userImage);

		passwdImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_input_normal);
		passwdImage.c_(465, 103);
		passwdImage.a_((getWidth() - passwdImage.getWidth()) / 2f,
				256);
		passwdImage.setName("mImage_passwd");
		passwdImage.setNextFocusRight("mImage_passwd");
		c(passwdImage);

		userErrorImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_input_error);
		userErrorImage.c_(465, 103);
		userErrorImage.a_((getWidth() - userImage.getWidth()) / 2f,
				369);
		userErrorImage.a_(false);
		c(userErrorImage);

		passwdErrorImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_input_error);
		passwdErrorImage.c_(465, 103);
		passwdErrorImage.a_(
				(getWidth() - passwdImage.getWidth()) / 2f, 256);
		passwdErrorImage.a_(false);
		c(passwdErrorImage);

		// The user field lives in this clipping group, offset 20 to the right of userImage;
		// passwdField below is added straight to the page, so nothing here clips it.
		userInputGroup = new ClipGroup(getResources());
		userInputGroup.c_(425, 103);
		userInputGroup.setClipRect(new Rectangle(0, 0, 425, 103));
		userInputGroup.a_(userImage.getX() + 20, userImage.getY());
		c(userInputGroup);

		userField = new Label(getResources(), false);
		userField.setTextColor(-1);
		userField.c_(425, 103);
		userField.setFontSize(22);
		userField.setAlignFlags(40);
		userField.setName("mUser_inputlabel");
		userField.setNextFocusRight("mUser_inputlabel");
		userField.setFocusable(true);
		userField.setFocusListener((ActorStateListener) this);
		userInputGroup.c(userField);

		passwdField = new Label(getResources(), false);
		passwdField.setTextColor(-1);
		passwdField.c_(425, 103);
		passwdField.setAlignFlags(40);
		// Placed 20 right of and 10 below passwdImage; onActorStateChanged subtracts the same
		// offsets to put the focus highlight back on passwdImage.
		passwdField.a_(passwdImage.getX() + 20,
				passwdImage.getY() - 10);
		passwdField.setFocusable(true);
		passwdField.setName("mPasswd_inputlabel");
		passwdField.setFocusListener((ActorStateListener) this);
		passwdField.setNextFocusRight("mPasswd_inputlabel");
		c(passwdField);

		userHintLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xFFFF2A2A);
		userHintLabel.c_(425, 103);
		userHintLabel.setFontSize(24);
		userHintLabel.setAlignFlags(40);
		userHintLabel.a_(880, userImage.getY());
		c(userHintLabel);

		passwdHintLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xFFFF2A2A);
		passwdHintLabel.c_(425, 103);
		passwdHintLabel.setFontSize(24);
		passwdHintLabel.setAlignFlags(40);
		passwdHintLabel.a_(880, passwdImage.getY());
		c(passwdHintLabel);

		userPrompt = new Label(getResources());
		userPrompt.c_(425, 20);
		userPrompt.setFontSize(24);
		userPrompt.setAlpha(0.8f);
		userPrompt.setAlignFlags(12);
		userPrompt.a_(userImage.getX(), userImage.getY()
				+ userImage.getHeight() - 10);
		c(userPrompt);

		passwdPrompt = ViewFactory.createColoredTextActor(getResources(), "  密码：", 0xFFFFFFFF);
		passwdPrompt.c_(425, 20);
		passwdPrompt.setFontSize(24);
		passwdPrompt.setAlpha(0.8f);
		passwdPrompt.setAlignFlags(12);
		passwdPrompt.a_(passwdImage.getX(), passwdImage.getY()
				+ passwdImage.getHeight() - 10);
		c(passwdPrompt);

		focusImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_input_press);
		focusImage.c_(465, 103);
		focusImage.a_(userImage.getX(), userImage.getY());
		focusImage.a_(true);
		focusImage.setName("mImage_focus");
		focusImage.setNextFocusRight("mImage_focus");
		c(focusImage);

		buttonGroup = new com.badlogic.gdx.a.a.Group(getResources());
		buttonGroup.c_(261, 107);
		buttonGroup.a_((getWidth() - buttonGroup.getWidth()) / 2f, 139);
		c(buttonGroup);

		loginButton = new TextButton(getResources(), "", 0,
				R.drawable.user_input_btn_normal,
				R.drawable.user_input_btn_focus, 0, 0);
		loginButton
				.layoutIcons(261, 107, 261, 107, 261, 107);
		loginButton.setElapsed(-1);
		loginButton.setName("mButton");
		loginButton.setNextFocusRight("mButton");
		buttonGroup.c(loginButton);

		qrCover = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_logonzxing_cover);
		qrCover.c_(281, 396);
		qrCover.a_(0, 360 - qrCover.getHeight() / 2f);
		c(qrCover);
		
		qrDisplay = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_logonzxing_display);
		qrDisplay.c_(655, 720);
		qrDisplay.a_(false);
		qrDisplay.a_(getWidth() / 2f - qrDisplay.getWidth() / 2f,
				360 - qrDisplay.getHeight() / 2f);
		c(qrDisplay);

		qrImage = new Image(getResources());
		qrImage.c_(168, 168);
		qrImage.a_(57, 360 - qrImage.getHeight()
				/ 2f + 5);
		c(qrImage);
		// The QR content is built from the device IP reported by WifiStatusHelper, the "tuzi_port"
		// preference (defaulting to "0") and a login page path, so it carries whatever port was
		// stored when the page was created. The result arrives later through onTextureReady on
		// this object.
		new QrTextureLoader(getResources())
				.loadQrTexture(
						"http://"
								+ new WifiStatusHelper().getIpAddress()
								+ ":"
								+ new PrefsStore(App.instance, true)
										.getString("tuzi_port", "0")
								+ "/login.html", 168, 168, this);

		phoneLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xFFFFFFFF);
		phoneLabel.c_(281, 20);
		phoneLabel.setFontSize(24);
		phoneLabel.setAlpha(0.8f);
		phoneLabel.a_(0, 465);
		phoneLabel.setAlignFlags(1);
		c(phoneLabel);

		scanHintLabel = ViewFactory.createColoredTextActor(getResources(), "扫一扫", 0xFFFFFFFF);
		scanHintLabel.c_(281, 20);
		scanHintLabel.setFontSize(24);
		scanHintLabel.setAlpha(0.8f);
		scanHintLabel.a_(0, 225);
		scanHintLabel.setAlignFlags(1);
		c(scanHintLabel);

		zoomHintLabel = ViewFactory.createColoredTextActor(getResources(), "按“左”可以放大哦!",
				0xFFFFFFFF);
		zoomHintLabel.c_(281, 20);
		zoomHintLabel.setFontSize(24);
		zoomHintLabel.setAlpha(0.8f);
		zoomHintLabel.a_(0, 150);
		zoomHintLabel.setAlignFlags(1);
		c(zoomHintLabel);
	}

	@Override
	public void onTextureReady(String content, int width, int height,
			TextureRegion region) {
		// A null region is ignored, leaving qrImage with no drawable, since the constructor sets
		// none.
		if (region != null)
			qrImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean value) {
		if (value) {
			focusImage.a_(true);

			// The field is sent back first and passwdImage after it, so the image ends up behind
			// the field and the highlight draws over both.
			if (actor == passwdField) {
				actor.toBack();
				passwdImage.toBack();
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(actor.getX() - 20,
						actor.getY() + 10, 0.2f));
			} else {
				// userInputGroup sits 20 right of userImage at the same height, so subtracting 20
				// lands the highlight exactly on userImage.
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(
						userInputGroup.getX() - 20, userInputGroup.getY(), 0.2f));
			}
		} else {
			focusImage.a_(false);
		}

	}

	public Label getUserField() {
		return userField;
	}

	public Label getPasswdField() {
		return passwdField;
	}

	public TextButton getLoginButton() {
		return loginButton;
	}

	public Image getQrImage() {
		return qrImage;
	}

    /**
     * Returns true only when zoomed: it cancels any running action, animates the QR back to scale
     * 1 and lets ZoomOutQrAfterFocusTask clear qrMode. Because qrMode stays true until that task
     * runs, a second call within the 0.2s repeats the zoom-out.
     */
    public boolean exitZoomMode(){
        boolean retValue = false;
        if(qrMode){
            qrImage.e(-246, 84);
            qrImage.clearActions();
            qrDisplay.a_(false);
            qrImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
                    com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f),  com.badlogic.gdx.a.a.a.Actions.run(new ZoomOutQrAfterFocusTask(
                            LoginPage.this))));
            retValue = true;
        }
        return retValue;
    }
	@Override
	public boolean keyDown(int keycode) {
		// Keys are intercepted only while qrImage is visible; otherwise everything goes to the
		// parent group.
		if (qrImage.isVisible()) {
			switch (keycode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				switch (keycode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					// Left toggles the zoom: when zoomed it runs the same zoom-out as
					// exitZoomMode, ending in ZoomOutQrTask.
					if (qrMode) {
						qrImage.e(-246, 84);
						qrImage.clearActions();
						qrDisplay.a_(false);
						qrImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
								com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f),  com.badlogic.gdx.a.a.a.Actions.run(new ZoomOutQrTask(
										LoginPage.this))));
					} else {
						// Zoom-in snaps the scale to 1, then grows it to 2.5 over 0.2s, and only
						// then does ZoomInQrTask set qrMode. Unlike the zoom-out branches, actions
						// already queued are not cleared.
						qrImage.e(-246, 84);
						qrImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
								com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1),
								com.badlogic.gdx.a.a.a.Actions.scaleTo(2.5f, 2.5f, 0.2f),
								com.badlogic.gdx.a.a.a.Actions.run(new ZoomInQrTask(LoginPage.this))));
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					// Right only zooms out; when not zoomed it does nothing but is still consumed
					// below.
					if (qrMode) {
						qrImage.e(-246, 84);
						qrImage.clearActions();
						qrDisplay.a_(false);
						qrImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
								com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f),  com.badlogic.gdx.a.a.a.Actions.run(new ZoomOutQrRightTask(
										LoginPage.this))));
						
					}
					break;
				}
				// Left and right are always consumed while the QR is visible, so the parent group
				// never moves focus with them.
				return true;// 处理焦点问题
			default:
				// Any other key zooms out and is consumed only when zoomed; otherwise it falls
				// through to the parent.
				if (qrMode) {
					qrImage.e(-246, 84);
					qrImage.clearActions();
					qrDisplay.a_(false);
					qrImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
							com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f),  com.badlogic.gdx.a.a.a.Actions.run(new ZoomOutQrOtherTask(
									LoginPage.this))));
					return true;
				}
				break;
			}
		}
		return super.keyDown(keycode);
	}

	/**
	 * Both branches call a_ with one boolean on the QR cover, QR image and three labels and swap
	 * the prompt and title texts; only the false branch also calls it on qrDisplay.
	 */
	public void setEmailLoginMode(boolean emailMode) {
		if (!emailMode) {
			qrCover.a_(false);
			qrDisplay.a_(false);
			qrImage.a_(false);
			phoneLabel.a_(false);
			scanHintLabel.a_(false);
			zoomHintLabel.a_(false);
			setUserPrompt("  手机号：");
			setTitleText("使用亦看账号登录");
		} else {
			qrCover.a_(true);
			qrImage.a_(true);
			phoneLabel.a_(true);
			scanHintLabel.a_(true);
			zoomHintLabel.a_(true);
			setUserPrompt("  邮箱或手机号：");
			setTitleText("登录");
		}
	}

	/**
	 * The same number is written to the button text, the phone label (after a prefix) and the
	 * title, whose font size becomes 30.
	 */
	public void showPhoneNumber(String phoneNumber) {
		loginButton.setText(phoneNumber);
		phoneLabel.setText((CharSequence) ("手机" + phoneNumber));
		titleLabel.setFontSize(30);
		titleLabel.setText((CharSequence) phoneNumber);
	}

	/**
	 * This and the two error methods each fill one of tipLabel, userHintLabel and passwdHintLabel,
	 * clear the other two, reset all three to size 24 and pass a matching boolean to each error
	 * icon's a_.
	 */
	public void showAccountTip(String info) {
		passwdHintLabel.setText((CharSequence) "");
		passwdHintLabel.setFontSize(24);
		tipLabel.setText((CharSequence) info);
		tipLabel.setFontSize(24);
		userHintLabel.setText((CharSequence) "");
		userHintLabel.setFontSize(24);
		passwdErrorImage.a_(false);
		userErrorImage.a_(false);
	}

	public void showUserError(String error) {
		passwdHintLabel.setText((CharSequence) "");
		passwdHintLabel.setFontSize(24);
		userHintLabel.setText((CharSequence) error);
		userHintLabel.setFontSize(24);
		tipLabel.setText((CharSequence) "");
		tipLabel.setFontSize(24);
		passwdErrorImage.a_(false);
		userErrorImage.a_(true);
	}

	public void showPasswdError(String error) {
		passwdHintLabel.setText((CharSequence) error);
		passwdHintLabel.setFontSize(24);
		userHintLabel.setText((CharSequence) "");
		userHintLabel.setFontSize(24);
		tipLabel.setText((CharSequence) "");
		tipLabel.setFontSize(24);
		passwdErrorImage.a_(true);
		userErrorImage.a_(false);
	}

	public void setUserInput(String input) {
		userField.setText((CharSequence) input);
		// For example, a preferred width of 500 gives an offset of -80, keeping the last 420
		// pixels in view inside the 425-wide clip, while a width of 300 gives offset 0.
		float textWidth = userField.getPrefWidth();
		// scroll the text left when it is wider than the input area
		if (textWidth > 420) {
			userField.setTextOffset(420 - textWidth);
		} else {
			userField.setTextOffset(0);
		}
	}

	public void setUserPrompt(String prompt) {
		userPrompt.setText((CharSequence) prompt);
	}

	public void setTitleText(String title) {
		titleLabel.setText((CharSequence) title);
	}

}
