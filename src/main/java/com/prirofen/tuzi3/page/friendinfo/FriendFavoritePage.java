/*
 * Lists a friend's favorite videos in a paged media grid. onCreate checks the friend's uuid and
 * nickname, builds the grid with its adapter and its item, focus and load-more listeners, and
 * starts a load task for page 1. onDataLoaded takes a page model: page 1 replaces the list and
 * later pages append to it, then the title count and page indicator are refreshed. The
 * package-visible fields can be read and changed by the listener and task classes of this package.
 */
package com.prirofen.tuzi3.page.friendinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.widget.MediaGridView;
import com.prirofen.tuzi3.adapter.FavoriteAdapter;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.MediaListPageModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;

public class FriendFavoritePage extends BasePage {
	FavoriteAdapter favoriteAdapter;
	MediaDataSource mediaDataSource;
	ArrayList mediaItems;
	MediaGridView mediaGrid;
	/**
	 * Page of the current load: 1 means a fresh list, and any larger value means append.
	 */
	int pageIndex = 1;
	/**
	 * Cleared at the end of both onDataLoaded and showEmptyHint.
	 */
	boolean loading = false;
	String friendUuid;
	private String friendNickname;
	private MediaListPageModel listModel;
	LoadingView loadingView;
	
	public FriendFavoritePage(){
		initialize();
	}
	
	private void onDataLoaded(MediaListPageModel pageModel){
		if(loadingView != null){
			loadingView.remove();
		}
		// Page 1 replaces the model and rebinds the adapter. A later page appends its media to the
		// held list, and it is dropped if no list is held yet.
		if(pageIndex == 1){
			listModel = pageModel;
			favoriteAdapter.setData(listModel);
			mediaGrid.setAdapter(favoriteAdapter);
		}else{
			if(listModel != null && listModel.getMediaModels()!= null){
				listModel.getMediaModels().addAll(pageModel.getMediaModels());
				mediaGrid.notifyDataChanged();
			}
		}
		if(this.favoriteAdapter != null){
			if(favoriteAdapter.getItemCount()> 0){
				// For example, nickname "A" with 12 items gives "A 收藏的视频（12）". With no items the
				// count is left out.
				this.setTitle(this.friendNickname + " 收藏的视频（"+favoriteAdapter.getItemCount()+"）");
			}else{
				this.setTitle(this.friendNickname+" 收藏的视频");
			}
		}else{
			this.setTitle(this.friendNickname+" 收藏的视频");
		}
		showPage(this.mediaGrid.getCurrentPage(),this.mediaGrid.getPageCount());
		this.mediaGrid.requestFocus();
		loading = false;
	}
		
	final void showEmptyHint(){
		if(loadingView != null){
			loadingView.remove();
		}
		// Only page 1 gets the "暂无数据" label at (620, 340). A later page only ends the loading
		// state.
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
		// Adds one to currentPage, so (0, 3) gives "1/3页".
		return (currentPage + 1)+"/"+total+"页";
	}
	
	protected void showPage(int currentPage,int total){
		this.setPageIndicator(formatPageIndicator(currentPage,total));
	}
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		friendUuid = saveInstance.getString("frienduuid");
		// Either missing argument ends onCreate before the grid, adapter and load task exist, so
		// only a toast appears.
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
		setTitle(this.friendNickname+" 收藏的视频");
		setPageIndicator("0/0页");
		mediaDataSource = new MediaDataSource();
		mediaGrid = new MediaGridView(this);
		mediaGrid.setGridSize(2, 5);
		mediaGrid.setPageSize(6);
		mediaGrid.setRowCount(6);
		mediaGrid.setInitialIndex(0);
		mediaGrid.setPosition(0, 100);
		// Height is 6 * 79 = 474 pixels, placed at y = 100.
		mediaGrid.setSize(1280,6 * 79);
		mediaGrid.setCellWidth(161);
		mediaGrid.setCellGap(60);
		favoriteAdapter = new FavoriteAdapter(this);
		mediaGrid.setItemListener(new FavoriteItemListener(this));
		mediaGrid.setFocusListener(new FavoriteFocusListener(this));
		mediaGrid.setLoadMoreListener(new FavoriteLoadMoreListener(this));
		addContent(mediaGrid);
		// pageIndex is still 1 here, so this first load replaces the list.
		new FavoriteLoadTask(this,pageIndex).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstance) {
		super.onSaveInstanceState(saveInstance);
		// Empty values are not written. A bundle restored without them fails the checks in
		// onCreate.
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
