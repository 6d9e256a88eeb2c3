/*
 * Shows the detail page for one channel category. onCreate reads a ChannelCategoryModel from the
 * arguments under "channel_model_NEW", puts its name in the title and hands the model to a
 * ChannelDetailAdapter, while onSaveInstanceState writes the model back under that same key.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;

import com.prirofen.tuzi3.model.ChannelCategoryModel;
import com.prirofen.tuzi3.page.BasePage;

public class NewChannelDetailPage extends BasePage {

	private ChannelCategoryModel channelModel;

	private ChannelDetailAdapter detailAdapter;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (channelModel != null) {
			outState.putSerializable("channel_model_NEW", channelModel);
		}

	}

	private void loadArguments(Bundle arguments) {
		channelModel = (ChannelCategoryModel) arguments
				.getSerializable("channel_model_NEW");
	}

	@Override
	public void onCreate(Bundle arguments) {
		super.onCreate(arguments);
		// Must run before initHeader and the adapter are built, because both read channelModel.
		loadArguments(arguments);
		initHeader();
		detailAdapter = new ChannelDetailAdapter(channelModel, this);
		setAdapter(detailAdapter);
	}

	private void initHeader() {
		setTitleVisible(true);
		setTitle(channelModel.getCh_name());
		setPageText("1/1页");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
