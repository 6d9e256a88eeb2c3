/*
 * Updates the mobile row after the unbind dialog: a "fail" result restores the number the listener
 * was built with, and any other result shows the unbound label.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.page.usercenter.ResultListener;

class MobileBindListener implements ResultListener {
    final UserSettingsTab page;
    private final String mobile;

    MobileBindListener(UserSettingsTab page, String mobile) {
        this.page = page;
        this.mobile = mobile;
    }

    @Override
    public void onResult(String result) {
        // A null result throws here, because equals is called on it.
        if (result.equals("fail")) {
            this.page.getPage().setItemValue("mobile", this.mobile);
        } else {
            this.page.getPage().setItemValue("mobile", "未绑定");
        }
    }
}
