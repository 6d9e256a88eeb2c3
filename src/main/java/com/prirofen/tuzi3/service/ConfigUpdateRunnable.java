package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.util.AccountManager;

class ConfigUpdateRunnable implements Runnable {
    private final String firstValue;
    private final String secondValue;
    private final String thirdValue;
    private final String fourthValue;
    final Tuzi3Service service;

    ConfigUpdateRunnable(Tuzi3Service service, String firstValue, String secondValue, String thirdValue, String fourthValue) {
        this.service = service;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public void run() {
        AccountManager.getInstance().loginByType(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue);
    }
}
