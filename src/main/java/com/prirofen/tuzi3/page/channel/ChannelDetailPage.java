/*
 * Shows one channel's page. onCreate reads a serialized channel model from its bundle, titles the
 * header with the channel name, and adds a channel list view with an item listener bound to this
 * page; onSaveInstanceState stores the model under the same key.
 */
package com.prirofen.tuzi3.page.channel;

import android.os.Bundle;

import com.prirofen.tuzi3.model.ChannelModel;
import com.prirofen.tuzi3.page.BasePage;

public class ChannelDetailPage extends BasePage {
	private ChannelModel channelModel;
	private ChannelListView channelView;
	
	/**
	 * 加载参数数据
	 */
	private void loadArguments(Bundle arguments){
		channelModel = (ChannelModel)arguments.getSerializable("channel_model");
	}
	
	/**
	 * 显示标题
	 */
	private void setupHeader(){
		setHeaderVisible(true);
		setTitle(channelModel.getCh_name());
		setPageIndicator("1/1页");
	}
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		// Must come before setupHeader, which reads the channel name from the model set here.
		loadArguments(saveInstance);
		setupHeader();
		channelView = new ChannelListView(channelModel,this);
		addContent(channelView);
		channelView.setItemListener(new ChannelItemListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstance) {
		if(channelModel != null){
			saveInstance.putSerializable("channel_model", channelModel);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
