/*
 * Lists the movies a friend has watched in a paged media grid. onCreate checks the friend's uuid
 * and nickname from its bundle, configures the grid with a history adapter and its item, focus and
 * load-more listeners, and starts a load task for page 1. onDataLoaded installs the first page or
 * appends later ones, then updates the title count and page indicator. showEmptyHint covers page 1
 * with a "暂无数据" label. The package-visible fields are open to the listener and task classes of
 * this package.
 */
package com.prirofen.tuzi3.page.friendinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.widget.MediaGridView;
import com.prirofen.tuzi3.adapter.HistoryAdapter;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.MediaListPageModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;

public class FriendHistoryPage extends BasePage {
	HistoryAdapter historyAdapter ;
	MediaDataSource historyDataSource;
	ArrayList historyItems;
	MediaGridView historyGrid;
	/**
	 * Page being loaded: 1 means the list is replaced, and a higher value means it is extended.
	 */
	int pageIndex = 1;
	/**
	 * Reset to false at the end of both onDataLoaded and showEmptyHint.
	 */
	boolean loading = false;
	String friendUuid;
	private String friendNickname;
	private MediaListPageModel historyListModel;
	LoadingView loadingView;
	public FriendHistoryPage(){
		initialize();
	}
	
	private void onDataLoaded(MediaListPageModel pageModel){
		if(loadingView != null){
			loadingView.remove();
		}
		// Page 1 sets the model and adapter anew. Later pages add their media to the held list and
		// notify the grid, and they are ignored if no list is held.
		if(pageIndex == 1){
			historyListModel = pageModel;
			historyAdapter.setData(historyListModel);
			historyGrid.setAdapter(historyAdapter);
		}else{
			if(historyListModel!= null && historyListModel.getMediaModels()!= null){
				historyListModel.getMediaModels().addAll(pageModel.getMediaModels());
				historyGrid.notifyDataChanged();
			}
		}
		if(this.historyAdapter != null){
			if(historyAdapter.getItemCount() > 0){
				// For example, nickname "A" with 5 items gives "A 看过的电影（5）". With zero items there
				// is no count.
				this.setTitle(this.friendNickname +" 看过的电影（"+historyAdapter.getItemCount()+"）");
			}else{
				this.setTitle(this.friendNickname +" 看过的电影");
			}
		}else{
			this.setTitle(this.friendNickname +" 看过的电影");
		}
		showPage(this.historyGrid.getCurrentPage(),this.historyGrid.getPageCount());
		this.historyGrid.requestFocus();
		loading = false;
	}
	
	final void showEmptyHint(){
		if(loadingView != null){
			loadingView.remove();
		}
		// The label at (620, 340) is added only for page 1. A later page just clears the loading
		// flag.
		if(pageIndex == 1){
			com.badlogic.gdx.a.a.b.b emptyHint = LabelFactory.createLabel(this, "暂无数据", Color.WHITE);
			emptyHint.setPosition(620, 340);
			addContent(emptyHint);
		}
		loading = false;
	}
	
	private void initialize(){
		
	}
	
	private String formatPageIndicator(int currentPage,int total){
		// currentPage is offset by one, so (2, 4) gives "3/4页".
		return (currentPage + 1)+"/"+total+"页";
	}
		
	protected void showPage(int currentPage,int total){
		this.setPageIndicator(formatPageIndicator(currentPage,total));
	}
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		friendUuid = saveInstance.getString("frienduuid");
		// A missing uuid or nickname returns early with a toast, so no grid, adapter or load task
		// is created.
		if(TextUtils.isEmpty(friendUuid)){
			Utils.showToast("参数不合法！");
			return;
		}
		friendNickname = saveInstance.getString("friendnickname");
		if(TextUtils.isEmpty(friendNickname)){
			Utils.showToast("参数不合法！");
			return;
		}
		setHeaderVisible(true);
		setTitle(this.friendNickname +" 看过的电影");
		setPageIndicator("0/0页");
		historyDataSource = new MediaDataSource();
		historyGrid = new MediaGridView(this);
		historyGrid.setGridSize(2, 5);
		historyGrid.setInitialIndex(0);
		historyGrid.setPosition(0, 100);
		// 6 rows of 79 pixels gives a height of 474, placed at y = 100.
		historyGrid.setSize(1280, 6*79);
		historyGrid.setPageSize(6);
		historyGrid.setRowCount(6);
		historyGrid.setCellWidth(160);
		historyGrid.setCellGap(60);
		historyAdapter = new HistoryAdapter(this);
	    historyGrid.setItemListener(new HistoryItemListener(this));
	    historyGrid.setFocusListener(new HistoryFocusListener(this));
	    historyGrid.setLoadMoreListener(new HistoryLoadMoreListener(this));
		addContent(historyGrid);
		// Started with pageIndex 1, so onDataLoaded takes the replace path.
		new HistoryLoadTask(this,pageIndex).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstance) {
		super.onSaveInstanceState(saveInstance);
		// Only non-empty values are saved, matching the keys onCreate reads.
		if(!TextUtils.isEmpty(this.friendUuid)){
			saveInstance.putString("frienduuid", this.friendUuid);
		}
		if(!TextUtils.isEmpty(this.friendNickname)){
			saveInstance.putString("friendnickname", this.friendNickname);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}
	
}
