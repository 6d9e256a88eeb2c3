/*
 * Handles the answer to the phone-binding prompt: a positive answer opens PhonePage, and either
 * answer hides the dialog stored in the page's bindDialog.
 */
package com.prirofen.tuzi3.page.award;

import com.prirofen.tuzi3.page.usercenter.PhonePage;
import com.prirofen.tuzi3.widgets.ConfirmListener;

class PhoneBindListener implements ConfirmListener {

    final AwardPage2 page;

    PhoneBindListener(final AwardPage2 page) {
        super();
        this.page = page;
    }

    @Override
    public void onResult(final boolean trueOrFalse) {
        if (trueOrFalse) {
            page.getResources().startPage(PhonePage.class);
        }
        page.bindDialog.hide();
    }
}
