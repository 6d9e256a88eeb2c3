/*
 * Horizontal pager of ranking entries. It creates one IndexRankPage per RankInfoModel from
 * RankConfigCache, placed 288 apart and named rank0, rank1 and so on. Selecting an entry opens
 * BillboardPage for that ranking. The constructor builds a comma-separated id list and starts a
 * RankRefreshHandler on the main looper. That handler loads ranking data for those ids, and
 * RankDataCallback stores the result in rankIndexMap.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Looper;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.pager.PageScrollView;
import com.prirofen.tuzi3.config.RankConfigCache;
import com.prirofen.tuzi3.model.vo.RankIndexModel;
import com.prirofen.tuzi3.model.vo.RankInfoModel;
import com.prirofen.tuzi3.page.billboard.BillboardPage;

import java.util.ArrayList;
import java.util.HashMap;

public class RankCarousel extends PageScrollView implements ActorSelectListener {
	
	
	/**
	 * items and rankInfos share indexes, and onActorSelected relies on that.
	 */
	ArrayList<IndexRankPage> items = new ArrayList<IndexRankPage>();
	
	ArrayList<RankInfoModel> rankInfos = new ArrayList<RankInfoModel>();
	
	HashMap<String,ArrayList<RankIndexModel>> rankIndexMap = new HashMap<String, ArrayList<RankIndexModel>>();
	
	StringBuilder idList;
	
	RankRefreshHandler refreshHandler;
	
	public RankCarousel(BasePage2 context) {
		super(context);
		
		//添加榜单入口信息
		rankInfos = RankConfigCache.getInstance().getRanks();
		float width = rankInfos.size()*301+(rankInfos.size()-1)*6;
		c_(1280.0F, 720.0F);
		setClipEnabled(true);
		
		//为每个榜单生成一个page
		
		for(int i=0;i< rankInfos.size();i++){
			IndexRankPage page = new IndexRankPage(getResources());
			page.a_(i*288, 119.0F);
			page.setName("rank"+i);
			page.setStates(true, true, i == 0, i == rankInfos.size()-1);
			page.setEventListener((ActorSelectListener) this);
			page.setRankInfo(rankInfos.get(i));
			c(page);
			items.add(page);
		}
		//初始化榜单id参数
		idList = new StringBuilder();
		for(int i=0;i<rankInfos.size();i++){
			idList.append(rankInfos.get(i).getId()).append(",");						
		}
		
		// Example: ids 3 and 7 give "3,7," and the trailing comma is removed to leave "3,7". An
		// empty list stays empty.
		if (idList.length() > 0 && idList.charAt(idList.length() - 1) == ',')  
			idList.deleteCharAt(idList.length() - 1);
		
		refreshHandler = new RankRefreshHandler(this,Looper.getMainLooper());

		// The first message triggers an immediate load and schedules the next one.
		refreshHandler.sendEmptyMessage(1);
	}

	
	@Override
	public void a(com.badlogic.gdx.a.a.Actor actor, com.badlogic.gdx.a.a.Group group, boolean entry) {
		// Child focus events are forwarded to the parent with this carousel as the group.
		getParent().a(actor, this, entry);
	}
	
	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		for(int i=0;i<items.size();i++){
			if(actor==items.get(i)){
				BillboardPage.open(getResources(), rankInfos.get(i).getName(), rankInfos.get(i).getSubhead(), rankInfos.get(i).getId());
			}
		}
		
	}	
	
	
}
