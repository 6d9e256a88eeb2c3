/*
 * A scrollable page of four cards (recommend, channel, user and wheel), each opening another page
 * when selected. On creation it starts TudanRefreshHandler on the main looper, which calls
 * loadData right away and then every 30 seconds. Two callbacks store the config list and the
 * avatar URL in the package-visible fields here, stop the loop once both are present, and apply
 * them to the cards on the render thread.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Bundle;
import android.os.Looper;

import com.baidu.mobstat.StatService;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.pager.PageScrollView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.ChannelModel;
import com.prirofen.tuzi3.model.vo.IndexTudanConfig;
import com.prirofen.tuzi3.page.category.CategoryForTudanPage;
import com.prirofen.tuzi3.page.category.CategoryInmiTudanPage;
import com.prirofen.tuzi3.page.category.ChannelTudanPage;
import com.prirofen.tuzi3.page.tudan.TalentPage;

import java.util.ArrayList;

public class TudanSection extends PageScrollView implements ActorSelectListener{
	/**
	 * Null until the first config response arrives; findConfig must not run before then.
	 */
	ArrayList<IndexTudanConfig> tudanConfigs;
	IndexTudanConfig recommendConfig = null;
	/**
	 * Stays null until a config of type channel with order 1 arrives; until then onActorSelected
	 * uses a fixed fallback channel.
	 */
	IndexTudanConfig channelConfig = null;
	TudanCard recommendCard;
	TudanCard channelCard;
	UserCard userCard;
	private TudanCard wheelCard;
	
	String userAvatarUrl;
	private ChannelModel tudanChannel;
	TudanRefreshHandler refreshHandler;

	public TudanSection(BasePage2 page) {
		super(page);
		c_(1280, 720);
		setClipEnabled(true);
		recommendCard = new TudanCard(getResources());
		recommendCard.c_(282, 404);
		recommendCard.resize(556, 686);
		recommendCard.setOverlayColor(R.drawable.index_setting_shadow1);
		recommendCard.computeClipRect(true, false, true, false);
		recommendCard.setShadowScale(10);
		recommendCard.setDefaultImage(R.drawable.index_tudan_all);
		
		recommendCard.setName("tudan");
		
		
		channelCard = new TudanCard(getResources());
		channelCard.c_(558, 198);
		channelCard.resize(896, 461);
		channelCard.computeClipRect(true, false, false, false);
		channelCard.setOverlayColor(R.drawable.index_tudan_shadow2);
		channelCard.setDefaultImage(R.drawable.index_tudan_channel1);
		channelCard.setShadowScale(10);
		
		userCard = new UserCard(getResources());
		userCard.setShadowScale(10);
		
		
		wheelCard = new TudanCard(getResources());
		wheelCard.c_(282, 404);
		wheelCard.resize(556, 686);
		wheelCard.setOverlayColor(R.drawable.index_setting_shadow1);
		wheelCard.setDefaultImage(R.drawable.index_tudan_wheel);
		wheelCard.setShadowScale(10);
		wheelCard.computeClipRect(true, false, false, true);
		
	
		recommendCard.a_(0, 320-201);
		userCard.a_(288, 119);
		channelCard.a_(288, 325);
		wheelCard.a_(852, 119);
		
		recommendCard.setEventListener(this);
		userCard.setEventListener(this);
		channelCard.setEventListener(this);
		wheelCard.setEventListener(this);
		
		c(recommendCard);
		c(channelCard);
		c(userCard);
		c(wheelCard);
		
		// Fixed channel model passed as channel_model to the pages opened by the recommend and
		// wheel cards.
		tudanChannel = new ChannelModel();
		tudanChannel.setCh_id(275);
		tudanChannel.setCh_name(Tuzi3App.getResString(R.string.title_tudan));
		tudanChannel.setCh_type("1");
		tudanChannel.setHave_update("0");
		tudanChannel.setOrder_id("165");
		tudanChannel.setImg("http://img.cdn.example/upload/channel/f/1d70ac2d0a1e4310982fd0fd7f0cd2fd.jpg!408x140");
		
		refreshHandler = new TudanRefreshHandler(this, Looper.getMainLooper());
		// Clears anything pending before the first message, which triggers the first load without
		// delay.
		refreshHandler.removeCallbacksAndMessages(null);
		refreshHandler.sendEmptyMessage(1);
		
	}
	
	/**
	 * Returns the first entry whose type matches; for channel, the order must also match. For
	 * example, with entries channel/0, channel/1 and recommend, findConfig("channel", 1) returns
	 * the second entry and findConfig("recommend", 0) returns the third, ignoring order. Returns
	 * null when nothing matches.
	 */
	IndexTudanConfig findConfig(String type,int order){
		for(int i=0;i<tudanConfigs.size();i++){
			if(type.equals(tudanConfigs.get(i).getType())){
				if("channel".equals(type)){
					if(order == tudanConfigs.get(i).getOrder()){
						return tudanConfigs.get(i);
					}
				}else{
					return tudanConfigs.get(i);
				}
			}
		}
		return null;
	}
	
	private IndexTudanConfig pendingConfig = null;
	
	/**
	 * Starts two independent requests whose callbacks may return in either order; each callback
	 * checks whether the other result has already arrived.
	 */
	final void loadData(){
		(new TuziApiClient()).loadTudanConfigs(new TudanConfigCallback(this),"");
		(new TuziApiClient()).loadTudanUserAvatar(
				new TudanNameCallback(this),
				"");
	}
	
	@Override
	public void P() {
	}
	
	@Override
	public void Q() {
		super.Q();
	}
	
	@Override
	public void a(com.badlogic.gdx.a.a.Actor view, com.badlogic.gdx.a.a.Group parent, boolean focused) {
		getParent().a(view, this, focused);
	}
	
	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor view) {
		Bundle bundle = new Bundle();
		if (view == userCard) {
			getResources().startPageWithArgs(TalentPage.class, bundle);
			return;
		}
		
		if (view == recommendCard) {
			com.b.a.f.a(App.instance, "tudan");
			StatService.onEvent(App.instance, "tudan", "tudan");
			bundle.putSerializable("channel_model", tudanChannel);
			getResources().startPageWithArgs(CategoryForTudanPage.class, bundle);
			return;
		}
		
		if (view == channelCard) {
			// Without a loaded channel config, a built-in id and title are used.
			if (channelConfig == null) {
				ChannelTudanPage.launch("31", "火爆影院", getResources());
			} else {
				ChannelTudanPage.launch(
						channelConfig.getVid(), 
						channelConfig.getName(), 
						getResources());
			}
			return;
		}
		
		if (view == wheelCard) {
			com.b.a.f.a(App.instance, "tudan");
			StatService.onEvent(App.instance, "tudan", "tudan");
			bundle.putSerializable("channel_model", tudanChannel);
			getResources().startPageWithArgs(CategoryInmiTudanPage.class, bundle);
			return;
		}
	}
}
