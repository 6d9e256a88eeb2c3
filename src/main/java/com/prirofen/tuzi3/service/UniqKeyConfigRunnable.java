package com.prirofen.tuzi3.service;

import android.preference.PreferenceManager;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.util.AccountManager;

class UniqKeyConfigRunnable implements Runnable {
    private final String firstValue;
    private final String secondValue;
    private final String thirdValue;
    final Tuzi3Service service;

    UniqKeyConfigRunnable(Tuzi3Service service, String firstValue, String secondValue, String thirdValue) {
        this.service = service;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void run() {
        String uniqKey = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("uniqkey", "");
        AccountManager.getInstance().loginByType(this.firstValue, this.secondValue, this.thirdValue, uniqKey);
    }
}
