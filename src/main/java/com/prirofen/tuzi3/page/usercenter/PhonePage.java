/*
 * Two-step phone verification page built on one wide input group, with the phone field at the left
 * and the code field 1280 to the right. The group is slid by -1280 on submit and by +1280 on back.
 * The keyboard's submit key comes to onActorSelected. In step 1, that method checks for an
 * 11-character number and then either slides straight to the code half when sending is set, or
 * shows a loading popup and requests a code through register. In step 2, it sends verifyCode
 * through loginUser. Results arrive through callbacks and a CountdownHandler on the main looper,
 * whose queue onBeforeRelease clears.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.widgets.LoadingView;

public class PhonePage extends BasePage2 implements ActorSelectListener {
    private UserCenterScreen accountPanel;
    private com.badlogic.gdx.a.a.b.Image inputBackground;
    /**
     * 1 while the phone number is entered and 2 while the code is entered; onActorSelected and
     * canGoBack branch on it. It is not reassigned within this class.
     */
    int step=1;
    com.badlogic.gdx.a.a.b.Label phoneField;
    private com.badlogic.gdx.a.a.b.Label phoneInput;
    private com.badlogic.gdx.a.a.b.Label codeInput;
    private com.badlogic.gdx.a.a.b.Image codeInputBackground;
    com.badlogic.gdx.a.a.b.Label codeField;
    com.badlogic.gdx.a.a.Group inputGroup;
    com.badlogic.gdx.a.a.b.Label countdownLabel;
    /**
     * When true, a step-1 submit sends no request and only slides to the code half. It is
     * package-visible and never set in this class.
     */
    boolean sending=false;
    /**
     * Starts at 120, matching the initial countdownLabel text; it is not used within this class.
     */
    int countdownSeconds=120;
    /**
     * CountdownHandler on the main looper. onBeforeRelease removes all of its pending callbacks
     * and messages.
     */
    Handler handler;
    /**输入的手机号*/
    String inputPhone="";
    private String phoneNumber="";
    /**
     * Sent unchanged to loginUser in step 2; it is filled outside this class.
     */
    String verifyCode="";
	private TuziApiClient userModel;
	KeyboardPanel keyboard;
	
    @Override
    public void onCreatePage(Bundle data) {
    	userModel = new TuziApiClient();
    	handler = new CountdownHandler(this,Looper.getMainLooper());
        initStage();
    }
    private void initStage(){
        accountPanel = new UserCenterScreen(this);
        accountPanel.c_(2560, 720);

        inputGroup = new com.badlogic.gdx.a.a.Group(this);
        inputGroup.c_(2560, 328);
        inputGroup.a_(0, 392);

        inputBackground  = ViewFactory.createResourceActor(
                this,R.drawable.user_input_press);
        inputBackground.c_(465, 103);
        inputBackground.a_(407,-23);
        inputBackground.a_(true);
        inputGroup.c(inputBackground);
        //输入手机号占位字符
        phoneInput = ViewFactory.createColoredTextActor(this, "输入手机号码", 0xffffffff);
        phoneInput.c_(425, 20);
        phoneInput.setFontSize(24);
        phoneInput.setAlpha(0.8f);
        phoneInput.setAlignFlags(12);
        phoneInput.a_(408, 70);
        inputGroup.c(phoneInput);
        //输入验证码占位字符
        codeInput = ViewFactory.createColoredTextActor(this, "输入验证码", 0xffffffff);
        codeInput.c_(425, 20);
        codeInput.setFontSize(24);
        codeInput.setAlpha(0.8f);
        codeInput.setAlignFlags(12);
        // The phone-side values plus 1280 (408→1688, 427→1707, 407→1687). This matches the ±1280
        // in the Actions.moveBy steps on submit and back.
        codeInput.a_(1688, 70);
        inputGroup.c(codeInput);
        //输入手机号显示字符
        phoneField = new com.badlogic.gdx.a.a.b.Label(this,false);
        phoneField.setTextColor(-1);
        phoneField.a_(349, 0);
        phoneField.c_(425, 103);
        phoneField.setAlignFlags(40);
        phoneField.a_(427,-23);
        inputGroup.c(phoneField);
        //输入验证码输入框
        codeInputBackground = ViewFactory.createResourceActor(
                this,R.drawable.user_input_press);
        codeInputBackground.c_(465, 103);
        codeInputBackground.a_(1687,-23);
        inputGroup.c(codeInputBackground);
        //输入验证码显示字符
        codeField = new com.badlogic.gdx.a.a.b.Label(this,false);
        codeField.setTextColor(-1);
        codeField.a_(349, 0);
        codeField.c_(425, 103);
        codeField.setAlignFlags(40);
        codeField.a_(1707,-23);
        inputGroup.c(codeField);
        //重新获取验证码的倒计时提示
        countdownLabel = new com.badlogic.gdx.a.a.b.Label(this,false);
        countdownLabel.c_(200, 40);
        countdownLabel.setAlignFlags(18);
        countdownLabel.setFontSize(22);
        countdownLabel.setText((CharSequence) "120秒后重新获取验证码");
        countdownLabel.a_(2330, 278);
        inputGroup.c(countdownLabel);
        //虚拟键盘
        keyboard = new KeyboardPanel(this);
        // Key presses go to a PhoneKeyListener, while the submit key's events come to
        // onActorSelected on this page.
        PhoneKeyListener keyListener = new PhoneKeyListener(this);
		keyboard.setKeyListener(keyListener);
		keyboard.getSubmitKey().setEventListener((ActorSelectListener) this);
        accountPanel.c(keyboard);
        accountPanel.c(inputGroup);
        addActorToStage(accountPanel);
    }
    
    /**
     * The same loading popup goes to VerifyCallback and, if register throws DataException, to a
     * PageVerifyErrorRunnable posted with Gdx.app.postRunnable.
     */
    private void sendVerifyCode(final PopupView loadingPopupView) {
    	try {
    		userModel.register(inputPhone, new VerifyCallback(this,loadingPopupView),"");
		} catch (DataException e) {
			 com.badlogic.gdx.Gdx.app.postRunnable(
					 new PageVerifyErrorRunnable(this,loadingPopupView));
			e.printStackTrace();
		}
	}
    
    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        // Only the submit key is handled. The two step checks are separate ifs, not else-if, so
        // the step-2 branch also runs in the same call if step has become 2 by the time the step-1
        // branch finishes.
        if(actor==keyboard.getSubmitKey()){
            //判断当前处于哪一步
            if(step==1){
                // Any other length, such as a 10-character entry, shows a toast and returns. Only
                // the length is checked, not the characters.
                if(inputPhone.length()!=11){
                    Utils.showToast("手机号的长度不符");
                    return;
                }
                // The submit key is deselected first. In the sending branch it is selected again
                // right after the slide is queued, while in the request branch it stays
                // deselected.
                keyboard.getSubmitKey().setSelected(false);
                if(sending){
                    // ShowCodeInputRunnable runs only after the 0.3-long slide left by 1280 has
                    // finished.
                    inputGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
                            com.badlogic.gdx.a.a.a.Actions.moveBy(-1280, 0, 0.3f),
                            com.badlogic.gdx.a.a.a.Actions.run(new ShowCodeInputRunnable(this))));
                    keyboard.getSubmitKey().setSelected(true);
                }else{
                    // A new popup holding a LoadingView is shown before the request starts, and
                    // sendVerifyCode passes it on.
                    PopupView loadingPopupView = new PopupView(this);
                    loadingPopupView.c(new LoadingView(this));
                    loadingPopupView.show();
                sendVerifyCode(loadingPopupView);
                }
            }
            if(step==2){
                //向服务器发送申请
                try {
                    // If loginUser throws DataException, PageSubmitFailedRunnable is posted to the
                    // render thread instead of the result reaching BindResultCallback.
                    keyboard.getSubmitKey().setSelected(false);
                    userModel.loginUser(verifyCode,
                            new BindResultCallback(this), "");
                } catch (DataException e) {
                    com.badlogic.gdx.Gdx.app.postRunnable(
                            new PageSubmitFailedRunnable(this));
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
	public boolean canGoBack() {
		// At any step other than 1, the group slides right by 1280 and then runs
		// ShowPhoneInputRunnable, and true is returned without consulting the base class.
		if (step != 1) {
			inputGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveBy(1280, 0, 0.3f),
					com.badlogic.gdx.a.a.a.Actions.run(new ShowPhoneInputRunnable(this))));
			return true;
		} else {
			return super.canGoBack();
		}
	}
    @Override
    public void onBeforeRelease() {
        handler.removeCallbacksAndMessages(null);
        super.onBeforeRelease();
    }

}
