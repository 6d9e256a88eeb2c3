/*
 * Key handler for the spin button that acts only on the down key. It runs the same checks as a
 * click before starting a spin: login, loaded scoreModel, bound mobile, canSpin, remaining spins
 * and enough score.
 */
package com.prirofen.tuzi3.page.award;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorKeyListener;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.util.AccountManager;

class SpinKeyListener implements ActorKeyListener {

	final AwardPage2 page;

	SpinKeyListener(final AwardPage2 page) {
		super();
		this.page = page;
	}

	@Override
	public boolean onActorKey(final Actor actor, final int keyCode) {
		
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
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
					// While canSpin is false a spin is already running, and the key is ignored
					// without a message.
					if (page.canSpin) {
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
		// Returns false for every key, including one that started a spin.
		return false;

	}
}
