/*
 * Sets the avatar's name label: a prompt string when there is no user, otherwise the nickname, or
 * the uuid when the nickname is missing.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

class UserLabelTask implements Runnable {
    private final VoUserInfo user;
    final UserAvatar owner;


    UserLabelTask(UserAvatar owner, VoUserInfo userInfo) {
        this.owner = owner;
        user = userInfo;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a user with either kind of nickname gets the
     * uuid shown.
     */
    @Override
    public void run() {
        if (user == null) {
            owner.nameLabel.setTitle(Tuzi3App.getResString(R.string.index_enter_user));
        } else {
            if (!TextUtils.isEmpty(user.getNickname()))
                owner.nameLabel.setTitle(user.getNickname());
            else
                owner.nameLabel.setTitle(user.getUuid());
        }
    }
}
