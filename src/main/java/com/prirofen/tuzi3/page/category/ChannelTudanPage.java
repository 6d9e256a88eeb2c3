/*
 * Shows the videos of one channel in a CategoryVideoPage2, taking the channel's id and name from
 * the page bundle. launch packs those two values under the same keys that onCreatePage reads and
 * onSaveState writes, so a restored page rebuilds the same view.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.page.BasePage;

public class ChannelTudanPage extends BasePage {
	public static void launch(String ch_id,String title,BasePage2 arg1) {
		Bundle args = new Bundle();
        args.putString("channelid", ch_id);
        args.putString("channelname", title);
        arg1.startPageWithArgs(ChannelTudanPage.class, args);
	}
	private String channelId;
	private String channelName;
	CategoryVideoPage2 contentView;
	@Override
	public void onCreatePage(Bundle arg0) {
		super.onCreatePage(arg0);
		setContinuousRendering(true);
		channelId = arg0.getString("channelid");
		channelName=arg0.getString("channelname");
		// When the id is empty or missing, only a toast is shown and no content view exists, so
		// canGoBack falls through to the base page.
		if(TextUtils.isEmpty(channelId)){
			Utils.showToast("参数错误");
		}else{
			contentView = new CategoryVideoPage2(this, channelId,channelName);
			addActorToStage(contentView);
		}
	}

	@Override
	public void onSaveState(Bundle arg0) {
		if(!TextUtils.isEmpty(channelId)){
			arg0.putString("channelid", channelId);
		}
		if(!TextUtils.isEmpty(channelName)){
			arg0.putString("channelname", channelName);
		}
		super.onSaveState(arg0);
	}

	@Override
	public boolean canGoBack() {
	     if(contentView!=null&&contentView.keyDown(com.badlogic.gdx.Input.Keys.BACK)){
			return true;
		}else{
			return super.canGoBack();
		}
	}

	

}
