/*
 * Builds the same fixed channel model in code and shows it in a CategoryPage2 on the stage, with
 * continuous rendering on and Back offered to that view first.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.ChannelModel;
import com.prirofen.tuzi3.page.BasePage;

public class CategoryInmiTudanPage extends BasePage {
	private ChannelModel channelModel;
	CategoryPage2 contentView;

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
		// Every model field is set before this call, because the content view is built from the
		// finished model.
		contentView = new CategoryPage2(this, channelModel);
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
