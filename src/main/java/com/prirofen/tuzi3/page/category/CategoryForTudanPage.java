/*
 * Builds a fixed channel model in code, titled from a string resource, and shows it in a
 * CategoryVideoPage added to the stage with continuous rendering on. The Back key goes to that
 * content view first and reaches the base page only when the view does not consume it.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.ChannelModel;
import com.prirofen.tuzi3.page.BasePage;

public class CategoryForTudanPage extends BasePage {
	private ChannelModel channelModel;
	CategoryVideoPage contentView;

	@Override
	public void onCreatePage(Bundle arg0) {
		super.onCreatePage(arg0);
		setContinuousRendering(true);
		channelModel = new ChannelModel();
		channelModel.setCh_id(275);
		channelModel.setCh_name(Tuzi3App.getResString(R.string.title_tudan));
		channelModel.setCh_type("1");
		channelModel.setHave_update("0");
		channelModel.setOrder_id("165");
		channelModel
				.setImg("http://images.example/upload/channel/f/1d70ac2d0a1e4310982fd0fd7f0cd2fd.jpg!408x140");
		contentView = new CategoryVideoPage(this, channelModel);
		addActorToStage(contentView);
	}


	@Override
	public boolean canGoBack() {
		if (contentView!=null&&contentView.keyDown(com.badlogic.gdx.Input.Keys.BACK)) {
			return true;
		}
		return super.canGoBack();
	}

}
