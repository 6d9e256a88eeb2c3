/*
 * Runs the history list in view and edit modes. It supplies pages through requestPage and
 * PageLoadThread, tracks the selected row, and in edit mode deletes a tapped row; otherwise it
 * opens the row's detail page. Pages, details and deletes run on their own threads and report back
 * through PageLoadCallback, DetailLoadCallback and DeleteCallback, which read and write the
 * package-private fields here. Touches, scrolls and selection changes rebuild the time-axis
 * markers from the rows on screen.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.lib.scroll.SelectListener;
import com.prirofen.lib.scroll.TouchListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;
import com.prirofen.tuzi3.page.usercenter.HistoryPage;
import com.prirofen.tuzi3.page.usercenter.detail.HeaderActionListener;
import com.prirofen.tuzi3.page.usercenter.info.HistoryItem;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.DateUtils;
import com.prirofen.tuzi3.widgets.TimeAxisInfo;

import java.util.ArrayList;
import java.util.List;

public class EditHistoryPage extends BaseTabPage implements PagingDataFactory<MediaListModel>,TouchListener,ItemClickListener2,ItemClickListener3,HeaderActionListener{
	///////////数据
	private String userId;
	/**
	 * Page number last asked for: set by requestPage, reset to 1 by refreshData, and read by
	 * PageLoadCallback.
	 */
	int currentPage = 0;
	/**
	 * Row whose details the header shows; detail results for any other vid and vtype are ignored.
	 */
	MediaListModel currentModel;
	/**
	 * List callback from the latest requestPage; PageLoadCallback delivers pages or failures to
	 * it.
	 */
	DataCallback<MediaListModel> pageCallback;
	TuziApiClient dataStore;
	RefreshHandler refreshHandler;
	/**
	 * True while a delete is running; set and cleared by DeleteCallback and checked by
	 * onItemClick.
	 */
	boolean deleting=false;
	int pageOffset = 0;
	/**
	 * Total from the last loaded page, lowered by one for each successful delete.
	 */
	int totalCount;
	private int startPage = 1;
	private int itemWidth = 294;
	private int itemHeight = 180;
	private int screenWidth = 720;
	/////////////////////////状态
	private boolean editMode = false;//是否为编辑模式
	
	/////////////////////////分开回调
	private LoadCallback<MediaListPageModel> pageListener = new PageLoadCallback(this);
	LoadCallback<VoVideoDetailDataModels> detailListener=new DetailLoadCallback(this);
	private SelectListener scrollListener = new ScrollRangeListener(this);
	private LoadCallback<Boolean> deleteListener=new DeleteCallback(this);
	/**
	 * Host screen; once isReleased is true, the delete and page callbacks and refreshData stop
	 * touching the views.
	 */
	com.prirofen.lib.gdx.BasePage2 screen; 
	public EditHistoryPage(com.prirofen.lib.gdx.BasePage2 screen,String userId){
		super(screen);
		this.screen=screen;
		this.userId=userId;
		dataStore=new TuziApiClient();
		refreshHandler=new RefreshHandler(this,Looper.getMainLooper());
		setupPage();
	}
	/**
	 * Returns the history type of the row at index, or 0 when the list is null or index is at or
	 * past its end.
	 */
	private int getHistoryType(int index) {
		List<MediaListModel> organisePos = getHistoryPage().getMediaList()
				.getDataList();
		if (organisePos != null && index < organisePos.size()) {
			return organisePos.get(index).getHistorytype();
		}
		return 0;
	}

	/**
	 * Builds markers for rows start through end inclusive from each row's height, absolute Y and
	 * history type. Rows whose view is null are skipped, so the result can be shorter than the
	 * range.
	 */
	ArrayList<TimeAxisInfo> buildItems(int start,int end){
		ArrayList<TimeAxisInfo> items = new ArrayList<TimeAxisInfo>();
		for (int i=start;i<=end;i++) {
			TimeAxisInfo info = new TimeAxisInfo();
			HistoryItem item = (HistoryItem) getHistoryPage().getMediaList()
					.getItemView(i);
			if (item != null) {
				info.setItemHeight(item.getHeight());
				info.setPositionY(item.getAbsoluteY());
				info.setType(getHistoryType(i));
				items.add(info);
			}
		}
		return items;
	}
	/**
	 * Reorders one page into today, yesterday and earlier groups, keeping server order within each
	 * group and writing type 1, 2 or 3 into each model. A null page or empty list gives null. For
	 * example, with today starting at T and yesterday at Y, utimes T+5, 0, Y+5 come out as T+5
	 * (1), Y+5 (2), 0 (3); a utime of 0 always counts as earlier.
	 */
	List<MediaListModel> sortByTime(MediaListPageModel pageModel) {
		if (pageModel == null) {
			return null;
		}
		List<MediaListModel> list = pageModel.getList();
		if (list == null || list.size() <= 0) {
			return null;
		}
		List<MediaListModel> pageList = new ArrayList<MediaListModel>();
		List<MediaListModel> todayList = new ArrayList<MediaListModel>();
		List<MediaListModel> yesterdayList = new ArrayList<MediaListModel>();
		List<MediaListModel> allList = new ArrayList<MediaListModel>();
		for (MediaListModel mediaListModel : list) {
			// 先对数据分类
			if (mediaListModel.getUtime() == 0) {
				// 更早视频
				mediaListModel.setHistorytype(3);
				allList.add(mediaListModel);
				continue;
			}
			long startTime = mediaListModel.getUtime();
			long todayTime = pageModel.getTodaytime();
			if (todayTime == 0) {// 如果没有设置开始时间
				todayTime = DateUtils.getToday().getTime();// 当前日期
			}
			long yesterdayTime = DateUtils.getPreviousDayTime(pageModel
					.getTodaytime());
			if (yesterdayTime == 0) {
				yesterdayTime = DateUtils.getYesterday().getTime();
			}

			if (startTime >= todayTime) {// 当天的信息
				mediaListModel.setHistorytype(1);
				todayList.add(mediaListModel);
			} else if (startTime >= yesterdayTime && startTime < todayTime) {// 昨天的
				mediaListModel.setHistorytype(2);
				yesterdayList.add(mediaListModel);
			} else {// 更早的
				mediaListModel.setHistorytype(3);
				allList.add(mediaListModel);
			}
		}
		pageList.addAll(todayList);
		pageList.addAll(yesterdayList);
		pageList.addAll(allList);
		return pageList;
	}

	/**
	 * Registers this page as item-click, index-change, data-source and header listener, and starts
	 * with the content panel hidden.
	 */
	protected void setupPage() {
		pageView = new HistoryPage(screen);
		getHistoryPage().setItemClickListener(this);
		this.getHistoryPage().setIndexChangeListener(this);
		this.getHistoryPage().setDataSource(this);
		getHistoryPage().setHeaderTitle("编辑历史");
		getHistoryPage().setHeaderListener(this);
		getHistoryPage().setHeaderInfoVisible(true);
		getHistoryPage().setHeaderRightVisible(true);
		getHistoryPage().setHeaderCountVisible(true);
		getHistoryPage().getMediaList().setTouchListener(this);
		getHistoryPage().getContentPanel().setVisible(false);
		getHistoryPage().setCount(R.drawable.usercenter_icon_his);
		getHistoryPage().getMediaList().setSelectListener(scrollListener);
	}
	@Override
	public void onTouchDown(float x, float y) {
	}
	
	/**
	 * Each call starts a new PageLoadThread without stopping earlier ones; the flag passed along
	 * is the current login state.
	 */
	@Override
	public void requestPage(int page, int offset,
			DataCallback<MediaListModel> callback) {
		this.pageCallback=callback;
		currentPage = page;
		new PageLoadThread(this,userId, currentPage,AccountManager.getInstance().initDataStore().isLoggedIn(), pageListener).start();
	}
	@Override
	public void onItemClick(int position, Actor view) {
		if (view instanceof HistoryItem) {
			MediaListModel model = ((HistoryItem) view).getModel();
			// Taps are ignored while deleting is set by DeleteCallback.
			if(model==null||deleting){
				return;
			}
			if(editMode){
				//删除
				if (this.screen != null && this.screen.isReleased()) {
					return;
				}
				// The position goes with the thread so DeleteCallback can remove and reselect rows
				// after the result.
				new DeleteThread(this,model,deleteListener,position).start();
			}else{
				if(TextUtils.isEmpty(model.getVid())){
					return;
				}
				// Outside edit mode, vtype "3" opens MediaDetailForTudanPage and "1" opens
				// MediaDetailPage with the vid under "mediaId"; any other vtype does nothing.
				if("3".equals(model.getVtype())){
					MediaDetailForTudanPage.open(screen,model.getVid());
				}else if("1".equals(model.getVtype())){
					Bundle bundle=new Bundle();
					bundle.putString("mediaId", model.getVid());
					screen.startPageWithArgs(MediaDetailPage.class, bundle);
				}
			}
		}
	}
	
	
	@Override
	public void showLoading(boolean visible) {
		getHistoryPage().showLoading(visible);
	}
	
	
	public void showTitleIcon() {
		getHistoryPage().setCount(R.drawable.usercenter_icon_his);
	}
	@Override
	public void onTouchDrag(float x, float y) {
		// Rebuilds markers for the visible rows while dragging, since their Y positions change.
		getHistoryPage().addItems(buildItems(getHistoryPage().getMediaList().getFirstVisiblePosition(),getHistoryPage().getMediaList().getLastVisiblePosition()));
	}
	@Override
	public void onIndexChanged(int index, Actor view) {
		if (view instanceof HistoryItem) {
			MediaListModel model = ((HistoryItem) view).getModel();
			// The entry for the newly focused row is added before the visible range is rebuilt.
			TimeAxisInfo info = new TimeAxisInfo();
			info.setPositionY(view.getAbsoluteY());
			info.setItemHeight(view.getHeight());
			info.setType(getHistoryType(index));
			getHistoryPage().addItem(info);
			getHistoryPage().addItems(buildItems(getHistoryPage().getMediaList().getFirstVisiblePosition(),getHistoryPage().getMediaList().getLastVisiblePosition()));
			currentModel=model;
			//更新数据
			refreshHandler.removeCallbacksAndMessages(null);
			refreshHandler.sendEmptyMessageDelayed(1, 300);
		}
	}
	
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible); 
		// Leaving the screen drops edit mode and resets the active index to 0.
		if (visible==false) {
			if(editMode){
				editMode=false;
				getHistoryPage().setActiveIndex(0);
				getHistoryPage().setEditMode(editMode);
			}
		}
	}
	
	@Override
	public void onFocusChanged(boolean focused) { 
		// Compared with this.focused before the super call; edit mode ends only when the new value
		// differs.
		if(this.focused!=focused){
			if (editMode) {
				editMode = false;
				getHistoryPage().setEditModeAndRefresh(editMode);
			}
		}
		super.onFocusChanged(focused);
		
	}
	@Override
	public void onTouchUp(float x, float y) {
		getHistoryPage().addItems(buildItems(getHistoryPage().getMediaList().getFirstVisiblePosition(),getHistoryPage().getMediaList().getLastVisiblePosition()));
	}
	/**
	 * Returns true only when it actually left edit mode, which needs a non-empty list; otherwise
	 * nothing changes.
	 */
	public boolean exitEditMode(){
		if(editMode&&getHistoryPage().getMediaList()!=null&&getHistoryPage().getMediaList().getDataList()!=null&&getHistoryPage().getMediaList().getDataList().size()>0){
			editMode=false;
			getHistoryPage().setEditMode(editMode);
			if(getHistoryPage().isEditing()){
				getHistoryPage().reselectCurrent();
			}
			return true;
		}
		return false;
	}
	public HistoryPage getHistoryPage() {
		return (HistoryPage) pageView;
	}
	public void hideLoading() {
		getHistoryPage().showLoading(false);
	}
	@Override
	public void onEditRequested() {
		// Edit mode toggles only while the list holds at least one row.
		if (getHistoryPage() != null
				&& getHistoryPage().getMediaList() != null
				&& getHistoryPage().getMediaList().getDataList() != null
				&& getHistoryPage().getMediaList().getDataList().size() > 0) {
			if (editMode) {// 可编辑状态
				editMode = false;
				getHistoryPage().setEditMode(false);
			} else {
				editMode = true;
				getHistoryPage().setEditMode(true);
			}
		}
	}
	@Override
	public void refreshData() {
		// Runs only while the screen is live and dirty is set. Clearing dirty first makes repeat
		// calls do nothing until the flag is set again.
		if (screen != null && screen.isReleased()) {
			return;
		}
		if (!dirty) {
			return;
		}
		dirty = false;
		getHistoryPage().setSelectedIndex(0);
		getHistoryPage().getHeaderBar().reset();
		getHistoryPage().onEdgeLeft();
		// Paging restarts at 1. The adapter is detached only when rows exist, then it is rebuilt
		// and the list cleared.
		currentPage=1;
		if (getHistoryPage().getMediaList() != null) 
				{
			List<MediaListModel> pages=getHistoryPage().getMediaList().getDataList();
			if(pages!=null&&pages.size()>0){
				getHistoryPage().getMediaList().setAdapter((PagingAdapter) null);
			}
		}
		getHistoryPage().setHeaderVisible(false);
		getHistoryPage().showLoading(false);
		getHistoryPage().setEmptyVisible(false);
		getHistoryPage().initAdapter();
		getHistoryPage().setEditMode(editMode);
		getHistoryPage().clearList();
		getHistoryPage().getHeaderBar().setActive(true);
	}
}
