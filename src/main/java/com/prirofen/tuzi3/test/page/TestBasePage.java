package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class TestBasePage extends BasePage {

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        e(true);
        a("历史");
        b("0/1页");
    }
}
