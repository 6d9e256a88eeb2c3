/*
 * Reads a friend's uuid, nickname and following and follower counts from the creation bundle and
 * passes them to one social circle view added to the page. Resume and destroy are forwarded to
 * that view when it exists, and the same four keys are written back when state is saved.
 */
package com.prirofen.tuzi3.page.relations;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.tuzi3.page.BasePage;

public class UserSocialCirclePage extends BasePage {
   private SocialCircleView socialCircleView;

   private String friendNickname;

   private String friendUuid;

   private int following;

   private int follower;

   @Override
   public void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      this.friendUuid = paramBundle.getString("frienduuid");
      this.friendNickname = paramBundle.getString("friendnickname");
      // Bundle.getInt returns 0 for an absent key, so missing counts reach the view as 0.
      this.following = paramBundle.getInt("following");
      this.follower = paramBundle.getInt("follower");

      // None of the four values is checked, so a null uuid or nickname reaches the view as it is.
      socialCircleView = new SocialCircleView(this,friendUuid,friendNickname,following,follower);
      addView(socialCircleView);
   }

   @Override
   public void onResume() {
      super.onResume();
      if (socialCircleView != null) {
    	  socialCircleView.onResume();
      }
   }

   @Override
   public void onSaveInstanceState(Bundle paramBundle) {
      super.onSaveInstanceState(paramBundle);
      // The uuid and nickname are saved when present; following and follower are always saved.
      paramBundle.putInt("following", following);
      paramBundle.putInt("follower", follower);
      if (!TextUtils.isEmpty(friendUuid)) {
         paramBundle.putString("frienduuid", friendUuid);
      }
      if (!TextUtils.isEmpty(friendNickname)) {
         paramBundle.putString("friendnickname", friendNickname);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (socialCircleView != null) {
    	  socialCircleView.release();
      }
   }

}
