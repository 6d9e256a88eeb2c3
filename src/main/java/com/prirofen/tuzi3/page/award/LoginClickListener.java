/*
 * Click handler for the spin button that starts a spin only when every check passes. In order, it
 * requires a logged-in user, a loaded scoreModel, a bound mobile number, canSpin, remaining spins
 * above zero and enough score; the first failing check decides the outcome.
 */
package com.prirofen.tuzi3.page.award;

import android.os.Bundle;
import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.util.AccountManager;

class LoginClickListener implements ActorSelectListener {

    final AwardPage2 page;

    LoginClickListener(final AwardPage2 page) {
        super();
        this.page = page;
    }

    @Override
    public void onActorSelected(final Actor actor) {
        // A guest gets a login tip and the login page, with AwardPage's class name and a next-page
        // code in the arguments.
        if (!AccountManager.getInstance().initDataStore().isLoggedIn()) {
            Utils.showToastResource(R.string.login_tip);
            final Bundle args = new Bundle();
            args.putString("logon_next_page", "12");
            args.putString("pagename", AwardPage.class.getName());
            page.getResources().startPageWithArgs(LogonSettingsPage.class, args);
        } else if (page.scoreModel == null) {
            Utils.showToast("为获取到可以抽奖的次数");
        } else {
            if (TextUtils.isEmpty(AccountManager.getInstance().initDataStore().getUserInfo().getMobile())) {
                page.showBindDialog();
            } else {
            	// While a spin runs, canSpin is false and the click is ignored without a message.
            	if(page.canSpin){
            		if(page.scoreModel.getRemain() <= 0){
            			Utils.showToast("您的摇奖次数已经用完");
            		}else{
            			if(page.isScoreInsufficient()){
            				Utils.showToast("积分不足");
            			}else{
            				page.spinButton.expand();
            				page.startSpin();
            			}
            		}
            	}
            }
        }
    }
}
