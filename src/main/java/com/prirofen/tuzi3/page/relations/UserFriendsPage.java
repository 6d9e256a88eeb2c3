/*
 * Creates a friends view for the vid in the creation bundle and forwards resume and destroy to it.
 * A null or empty vid only shows a toast and adds no view, so friendsView stays null and the later
 * lifecycle methods skip it through their null checks.
 */
package com.prirofen.tuzi3.page.relations;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.page.BasePage;

/**
 *         用户朋友页
 *
 */
public class UserFriendsPage extends BasePage {
    private UserFriendsView friendsView;
    private String name;
    private String vid;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        vid = paramBundle.getString("vid");
        name = paramBundle.getString("name");
        // The name is passed through unchecked and may be null; only vid decides whether the view
        // is built.
        if (TextUtils.isEmpty(vid)) {
            Utils.showToast("参数不合法！");
        } else {
            friendsView = new UserFriendsView(vid,name, this);
            addView(this.friendsView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (friendsView != null) {
            friendsView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        // Only vid is written back, so name is not kept in the saved state.
        if (!TextUtils.isEmpty(vid)) {
            paramBundle.putString("vid", vid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (friendsView != null) {
            friendsView.release();
        }
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

}
