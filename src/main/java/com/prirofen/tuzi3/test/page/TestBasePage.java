/*
 * Test page that enables the base page's tips and fills them with fixed text: tips "历史" (history)
 * and info "0/1页".
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class TestBasePage extends BasePage {

    @Override
    public void onCreatePage(Bundle bundle) {
        super.onCreatePage(bundle);
        setTipsEnabled(true);
        setTipsText("历史");
        setInfoText("0/1页");
    }
}
