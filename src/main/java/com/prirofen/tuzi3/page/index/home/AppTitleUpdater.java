/*
 * Sets a ShortcutAppItem's title on the thread it is posted to. It prefers the program name looked
 * up by package and falls back to the MyAppInfo title when that lookup gives null or an empty
 * string.
 */
package com.prirofen.tuzi3.page.index.home;

import android.text.TextUtils;

import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.AppUtils;
import com.prirofen.tuzi3.apps.MyAppInfo;

class AppTitleUpdater implements Runnable {
    private final MyAppInfo app;
    final ShortcutAppItem owner;

    AppTitleUpdater(ShortcutAppItem item, MyAppInfo info) {
        this.owner = item;
        this.app = info;
    }

    public void run() {
        String str = AppUtils.getProgramNameByPackageName(Tuzi3App.instance, this.app.getPackagename());
        if (TextUtils.isEmpty(str)) {
            owner.titleLabel.setText((CharSequence) this.app.getTitle());
            return;
        }
        owner.titleLabel.setText((CharSequence) str);
    }
}
