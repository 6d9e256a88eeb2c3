/*
 * Runnable that registers the device with the user service and turns the VoRegBean result into a
 * message on LoginRegisterPage, or logs in by email. Each failure path pairs
 * setLoadingVisible(false) with showMessage. The second showMessage argument is "0" for register,
 * HTTP, unknown and login failures, and "1" for the 9101, 9102 and 9105 error numbers. When the
 * email login returns null, RegisterSuccessTask is posted to the Gdx render thread to finish the
 * page update.
 */
package com.prirofen.tuzi3.page.settings;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoRegBean;
import com.prirofen.tuzi3.util.IntegralToastHelper;

/**
 * 注册信息Runnable
 *
 */
class EmailRegisterTask implements Runnable {
    /**
     * Address passed to loginWithEmail after a status of 200; register itself gets only the API
     * key and device id.
     */
    private final String email;
    final LoginRegisterPage page;

    EmailRegisterTask(LoginRegisterPage loginregisterpage, String s) {
        super();
        this.page = loginregisterpage;
        email = s;
    }

    @Override
    public void run() {
        VoRegBean register = page.userService.register(AppConstants.apiKey,AppConstants.deviceId);
        // A null bean is checked first because every later branch reads its fields.
        if (register == null) {
            page.showMessage(Tuzi3App.getResString(R.string.settings_register_error), "0");
            page.setLoadingVisible(false);
        } else if ("HttpError".equals(register.getError_msg())) {
            page.showMessage(Tuzi3App.getResString(R.string.settings_http_error), "0");
            page.setLoadingVisible(false);
        } else if (register != null) {
            // A non-empty score shows the integral toast whatever the status, so it also appears
            // on the error-number branches below.
            if (!TextUtils.isEmpty(register.getScore())) {
                IntegralToastHelper.showIntegralToast(3, register.getScore());
            }
            // Status 200 is tested before the error numbers, so a 200 bean that also carries
            // error_no 9101 still takes the login path.
            if (200==register.getStatus()) {
                if (page.userService.loginWithEmail(
                        AppConstants.apiKey, AppConstants.deviceId,
                        "EMAIL", email) != null){
                    page.setLoadingVisible(false);
                    page.showMessage(Tuzi3App.getResString(R.string.usercenter_login_error), "0");
                } else {
                    // Posted rather than run here, so RegisterSuccessTask's page updates happen on
                    // the Gdx render thread.
                    Gdx.app.postRunnable(new RegisterSuccessTask(this));
                }
            } else if ("9101".equals(register.getError_no())) {
                page.setLoadingVisible(false);
                page.showMessage(Tuzi3App.getResString(R.string.settings_register_input_mail), "1");
            } else if ("9102".equals(register.getError_no())) {
                page.setLoadingVisible(false);
                page.showMessage(Tuzi3App.getResString(R.string.settings_register_mail_error), "1");
            } else if ("9105".equals(register.getError_no())) {
                page.setLoadingVisible(false);
                page.showMessage(Tuzi3App.getResString(R.string.settings_register_already_exist), "1");
            } else if (0 == register.getStatus()) {
                page.setLoadingVisible(false);
                page.showMessage(Tuzi3App.getResString(R.string.settings_unknow_error), "0");
            } else {
                page.setLoadingVisible(false);
                page.showMessage(Tuzi3App.getResString(R.string.settings_register_error), "0");
            }
        }
    }

}
