/*
 * Lists the 兔单 a friend has made in a paged media grid, with a hidden help hint. onCreate checks
 * the friend's uuid and nickname, builds the grid with its adapter and its item, focus and
 * load-more listeners, adds the hint, and starts a load task for page 1. onDataLoaded installs or
 * appends a page and refreshes the title count and page indicator. showHelpHint instead reveals
 * and focuses the hint on page 1. The package-visible fields are shared with this package's
 * listener and task classes.
 */
package com.prirofen.tuzi3.page.friendinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.lib.widget.MediaGridView;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.adapter.TudanAdapter;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.MediaListPageModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.EmptyStateView;
import com.prirofen.tuzi3.widgets.HelpHintView;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;

public class FriendTudanPage extends BasePage {
	TudanAdapter tudanAdapter ;
	MediaDataSource mediaDataSource;
	ArrayList mediaItems;
	MediaGridView tudanGrid;
	/**
	 * Page of the current load: 1 replaces the list, and higher values append to it.
	 */
	int pageIndex = 1;
	/**
	 * Cleared at the end of both onDataLoaded and showHelpHint.
	 */
	boolean loading = false;
	String friendUuid;
	private String friendNickname;
	private MediaListPageModel listModel;
	EmptyStateView emptyView;
	LoadingView loadingView;
	private HelpHintView helpHint;
	PopupView headerView;
	public FriendTudanPage(){
		initialize();
	}
	
	private void onDataLoaded(MediaListPageModel pageModel){
		if(loadingView != null){
			loadingView.remove();
		}
		// Page 1 takes the new model and rebinds the adapter. Later pages append their media to
		// the held list, and they are skipped when no list is held.
		if(pageIndex == 1){
			listModel = pageModel;
			tudanAdapter.setData(listModel);
			tudanGrid.setAdapter(tudanAdapter);
		}else{
			if(listModel != null && listModel.getMediaModels() != null){
				listModel.getMediaModels().addAll(pageModel.getMediaModels());
				tudanGrid.notifyDataChanged();
			}
		}
		if(this.tudanAdapter!= null){
			if(tudanAdapter.getItemCount() > 0){
				// For example, nickname "A" with 3 items gives "A 制作的兔单（3）". With none the count
				// is omitted.
				this.setTitle(this.friendNickname +" 制作的兔单（"+this.tudanAdapter.getItemCount()+"）");
			}else{
				this.setTitle(this.friendNickname +" 制作的兔单");
			}
		}else{
			this.setTitle(this.friendNickname +" 制作的兔单");
		}
		showPage(this.tudanGrid.getCurrentPage(),this.tudanGrid.getPageCount());
		this.tudanGrid.requestFocus();
		loading = false;
	}
	
	
	final void showHelpHint() {
		if(loadingView != null){
			loadingView.remove();
		}
		// Only page 1 shows and focuses the hint. Later pages just end loading.
		if(this.pageIndex == 1){
			helpHint.setVisible(true);
			helpHint.requestFocus();
		}
		loading = false;
	}
	
	private void initialize(){
		
	}
	
	private String formatPageIndicator(int currentPage,int total){
		// Adds one to currentPage, so (0, 2) gives "1/2页".
		return (currentPage + 1)+"/"+total+"页";
	}
		
	protected void showPage(int currentPage,int total){
		this.setPageIndicator(formatPageIndicator(currentPage,total));
	}
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		friendUuid = saveInstance.getString("frienduuid");
		// A missing uuid or nickname returns with a toast before the grid, hint and load task are
		// created.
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
		setTitle(this.friendNickname +" 制作的兔单");
		setPageIndicator("0/0页");
		mediaDataSource = new MediaDataSource();
		tudanGrid = new MediaGridView(this);
		tudanGrid.setGridSize(2, 5);
		tudanGrid.setInitialIndex(0);
		tudanGrid.setPosition(0, 100);
		// 474 equals the 6 * 79 height used by the sibling friend pages.
		tudanGrid.setSize(1280, 474);
		tudanGrid.setPageSize(6);
		tudanGrid.setRowCount(6);
		tudanGrid.setCellWidth(160);
		tudanGrid.setCellGap(60);
		tudanAdapter = new TudanAdapter(this);
		tudanGrid.setItemListener(new TudanItemListener(this));
		tudanGrid.setFocusListener(new TudanFocusListener(this));
		tudanGrid.setLoadMoreListener(new TudanLoadMoreListener(this));
		addContent(tudanGrid);
		helpHint = new HelpHintView(this,"点击确认查看帮助");
		helpHint.setPosition(580, 340);
		// Starts hidden. showHelpHint makes it visible.
		helpHint.setVisible(false);
		helpHint.setTuziOnClickListener(new TudanHelpClickListener(this));
		addContent(helpHint);
		// pageIndex is 1 here, so the result replaces the list.
		new TudanLoadTask(this, this.pageIndex).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstance) {
		super.onSaveInstanceState(saveInstance);
		// Only non-empty values are stored, under the keys onCreate reads.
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
