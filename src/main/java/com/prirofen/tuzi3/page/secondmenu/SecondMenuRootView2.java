/*
 * Builds a left-side menu panel with search and screen buttons, a scrolling channel grid, a
 * loading indicator and a dimming mask. The constructor lays out the actors and then requests the
 * channel list for its menu type. The response arrives in onSuccess, which posts
 * ChannelListUpdater to the render thread to fill channels, build the adapter and restore focus.
 * Focusing a grid item reports that channel to the menu listener. The screen button opens a
 * PopupView hosting a CategoryPage2, whose selections come back through onTypesSelected.
 * historyChannelName decides which control gets focus whenever the list is rebuilt or the view is
 * attached.
 */
package com.prirofen.tuzi3.page.secondmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.TouchListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.VoVideoChannelModels;
import com.prirofen.tuzi3.page.filter.TypeCallback;
import com.prirofen.tuzi3.page.category2.CategoryPage2;
import com.prirofen.tuzi3.page.search.SearchPage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondMenuRootView2 extends com.badlogic.gdx.a.a.Group implements ChildFocusHandler,
		ChildAddListener, TouchListener, ActorSelectListener,
		ActorStateListener, TypedCallback<VoVideoChannelModels>,TypeCallback {
	GridView channelList;
	SecondMenuItem searchButton;
	SecondMenuItem screenButton;
	private com.badlogic.gdx.a.a.b.Image coverMask;
	PopupView screenDialog;
	private com.badlogic.gdx.a.a.b.Image itemFocusBg;
	com.badlogic.gdx.a.a.b.Image downIcon;
	com.badlogic.gdx.a.a.b.Image divider;
	private com.badlogic.gdx.a.a.b.Image background;
	LoadingView loadingView;
	/**
	 * Offset from the previous onTouchDrag call, compared with the next one to decide when to show
	 * the down icon.
	 */
	float scrollOffset = 0;
	/**
	 * Set when a type selection closes the screen dialog, so ScreenDialogListener skips exactly
	 * one onScreenDismissed call.
	 */
	boolean selectionPending = false;
	SecondMenuListener2 menuListener;
	PopupListener dialogListener;
	TypedCallback<VoVideoChannelModels> channelListener;
	ChannelMediaAdapter channelAdapter;
	/**
	 * Null until the first successful response, which is why onChildFocus and restoreHistoryFocus
	 * check it before indexing.
	 */
	ArrayList<ChannelMediaModel> channels;
	TuziApiClient channelDataLoader;
	private int menuType;
	ChannelMediaModel allChannel;
	String allChannelName;
	/**
	 * Name or channel id of the last visited entry, or one of the fixed labels "全部", "专题" or "筛选";
	 * read only by restoreHistoryFocus.
	 */
	String historyChannelName;
	private CategoryPage2 screenView;
	/**
	 * allChannelName is "全部" followed by pageName, so a pageName of "X" gives "全部X". initViews
	 * runs before loadChannels, so the actors that the response handler touches already exist.
	 */
	public SecondMenuRootView2(BasePage2 page,int menuType,String pageName) {
		super(page);
		this.menuType = menuType;
		allChannelName = "全部" + pageName;
		initViews();
		loadChannels();
	}

	private void initViews() {
		itemFocusBg = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.second_menu_item_focus_bg));
		itemFocusBg.c_(274, 100);
		searchButton = new SecondMenuItem(getResources(),
				R.drawable.second_menu_search_icon,
				R.drawable.second_menu_search_icon,
				R.string.second_menu_up_view_title_search);
		searchButton.c_(274, 80);
		searchButton.a_(0, 617);
		// The search button stays unfocusable until the screen button first gains focus;
		// onActorStateChanged then makes it focusable.
		searchButton.setFocusable(false);
		searchButton.setFocusListener(this);
		searchButton.setEventListener(this);
		screenButton = new SecondMenuItem(getResources(),
				R.drawable.second_menu_screen_icon,
				R.drawable.second_menu_screen_icon,
				R.string.second_menu_up_view_title_screen);
		screenButton.c_(274, 80);
		screenButton.a_(0, 537);
		screenButton.setFocusable(true);
		screenButton.setFocusListener(this);
		screenButton.setEventListener(this);
		screenButton.requestFocus();
		divider = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.second_menu_line));
		divider.c_(274, 2);
		divider.a_(0, 537);
		com.badlogic.gdx.a.a.Group view = new com.badlogic.gdx.a.a.Group(getResources());
		view.c_(274, 460);
		view.a_(0, 57);
		channelList = new GridView(getResources());
		channelList.c_(274, 460);
		channelList.setFocusBackground(itemFocusBg, 274, 100);
		channelList.setItemClickListener(this);
		// ChannelListUpdater compares channels.size() * 70 against 460, the same figures this list
		// is built with.
		channelList.setSpacingAfter(70);
		channelList.setSpacingBefore(70);
		channelList.setScrollListener(this);
		channelList.setItemSelectListener(this);
		channelList.setName("categorylistname");
		channelList.setTextQuaternary("categorylistname");
		searchButton.setTextSecondary("categorylistname");
		screenButton.setTextSecondary("categorylistname");
		loadingView = new LoadingView(getResources());
		loadingView.a_(true);
		loadingView.a_(90, 250);
		view.c(channelList);
		view.c(loadingView);
		background = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.second_menu_bg));
		background.c_(420, 720);
		background.a_(0, 0);
		downIcon = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.second_menu_down_icon));
		downIcon.c_(42, 42);
		downIcon.a_(116, 15);
		coverMask = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.transparent));
		coverMask.c_(2120, 720);
		coverMask.a_(-420, 0);
		coverMask.setAlpha(0.8f);
		c(coverMask);
		c_(420, 720);
		c(background);
		c(searchButton);
		c(screenButton);
		c(divider);
		c(view);
		c(downIcon);
		downIcon.a_(false);
	}

	private void loadChannels() {
		// The result comes back through onSuccess or onError on this object; no request is made
		// again after construction.
		channelDataLoader = new TuziApiClient();
		channelDataLoader.getChannelList(String.valueOf(menuType),
				 1, 200, this, "");
	}
	
	/**
	 * A fresh entry is built on every successful load, so ChannelListUpdater inserts a new object
	 * at index 0 each time.
	 */
	final void addAllChannelItem() {
		allChannel = new ChannelMediaModel();
		allChannel.setChannel("CHANNEL_ALL_ID");
		allChannel.setName(allChannelName);
	}

	/**
	 * Menu types without a case, such as 7, give an empty tag, and reportClick passes it on
	 * unchanged.
	 */
	private String getCategoryTag() {
		String tag = "";
		switch (menuType) {
		case 2:
			tag = "cat_film";
			break;
		case 3:
			tag = "cat_teleplay";
			break;
		case 4:
			tag = "cat_cartoon";
			break;
		case 5:
			tag = "cat_documentary";
			break;
		case 6:
			tag = "cat_variety";
			break;
		case 8:
			tag = "cat_class";
			break;
		case 9:
			tag = "cat_music";
			break;
		}
		return tag;
	}


	/**
	 * Requires screenDialog and screenView to be non-null; both are nulled afterwards so the
	 * screen button can build a new pair.
	 */
	private void releaseScreenView(){
		screenDialog.d(screenView.getView());
		screenView.release();
		screenView = null;
		screenDialog = null;
	}
	/**
	 * Sends a one-entry map, with the key "click" mapped to the item label, under the tag from
	 * getCategoryTag.
	 */
	private void reportClick(String item) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("click", item);
		com.b.a.f.a(App.instance, getCategoryTag(),
				map);
	}

	@Override
	public void P() {
		super.P();
	}
	@Override
	public void onTouchDown(float x, float y) {
		
	}

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor child, int position, AbsListView2 parent) {
		// Positions index straight into channels because the adapter is built from that same list.
		// Focus alone, without a click, fires onChannelSelected.
		if (menuListener != null && channels != null) {
			ChannelMediaModel listmodel = channels.get(position);
			menuListener.onChannelSelected(listmodel);
			reportClick(listmodel.getName());
		}
	}
	@Override
	public void a(com.badlogic.gdx.a.a.Group parent, boolean child) {
		if(child){
			restoreHistoryFocus();
		}
		super.a(parent, child);
	}
	public void setDialogListener(PopupListener popuplistener) {
		dialogListener = popuplistener;
	}

	@Override
	public void onError(DataException e) {
		if (channelListener != null) {
			channelListener.onError(e);
		}
	}

	public void setChannelListener(
			TypedCallback<VoVideoChannelModels> channellistener) {
		channelListener = channellistener;
	}

	@Override
	public void onTypesSelected(TypeModel vod_type,
			TypeModel vod_area, TypeModel vod_lang, TypeModel vod_year) {
		// Without a menu listener nothing happens and the screen dialog stays open.
		if (menuListener != null) {
			Logger.info("jack.log", "SecondMenuRootView onSelected.....");
			selectionPending = true;
			// The flag is set before the hide is posted, so ScreenDialogListener.onHidden sees it
			// when the dialog closes.
			com.badlogic.gdx.Gdx.app.postRunnable(new ScreenDialogDismisser(this));
			menuListener.onTypesSelected(vod_type, vod_area, vod_lang, vod_year);
		}
	}
	public void setMenuListener(SecondMenuListener2 menulistener) {
		this.menuListener = menulistener;
	}
	@Override
	public void onSuccess(Object tag, VoVideoChannelModels object) {
		com.badlogic.gdx.Gdx.app.postRunnable(new ChannelListUpdater(this, object, tag));
	}

	@Override
	public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor child) {
		com.badlogic.gdx.Gdx.app.postRunnable(new ListItemSelectTask(this, child, position));
	}


	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor item) {
		// The search page receives menuType as a string under "search_category"; for example, type
		// 3 becomes "3".
		if (item == searchButton) {
			Logger.trace("jack.log", "search click...........");
			Bundle bundle = new Bundle();
			bundle.putString("search_category", "" + menuType);
			getResources().startPageWithArgs(SearchPage.class,bundle);
			reportClick("搜索");
		} else if (item == screenButton) {
			Logger.trace("jack.log", "SecondMenuRootView->screen click...........");
			reportClick("筛选");
			// A previous CategoryPage2 is released before being replaced, so at most one of them
			// stays alive.
			if(screenView!=null){
				releaseScreenView();
			}
			screenDialog = new PopupView(getResources());
			screenView = new CategoryPage2(getResources(), menuType);
			// CategoryPage2 reports its choices back through this object's onTypesSelected.
			screenView.setListener(this);
			screenDialog.c(screenView.getView());
			screenView.load();
			// The listener is attached before show(), so the onShown event reaches dialogListener.
			screenDialog.setListener(new ScreenDialogListener(this));
			screenDialog.show();
			if (menuListener != null) {
				menuListener.onScreenRequested();
			}
		}
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean hasFocus) {
		if (actor == searchButton) {
			if (hasFocus) {
				Logger.debug("jack.log", "search get focus..............:");
				searchButton.setFocused(true);
				channelList.clearFocus();
				searchButton.setItemScale(1.0f);
			} else {
				Logger.debug("jack.log", "search lose focus..............:");
				searchButton.setItemScale(0.5f);
				searchButton.setFocused(false);
			}
		} else if (actor == screenButton) {
			if (hasFocus) {
				Logger.debug("jack.log", "screen get focus..............:");
				// The search button becomes focusable here, the first time the screen button gains
				// focus. The label of the first grid item is then dimmed to 0.5, which assumes the
				// grid's items are SecondMenuItemView.
				searchButton.setFocusable(true);
				screenButton.setFocused(true);
				channelList.clearFocus();
				if (channelList.getItemAt(0) != null) {
					((SecondMenuItemView) channelList.getItemAt(0)).getLabel().setAlpha(0.5f);
				}
				screenButton.setItemScale(1.0f);
			} else {
				Logger.debug("jack.log", "screen lose focus..............:");
				screenButton.setItemScale(0.5f);
				screenButton.setFocused(false);
			}
		}
	}

	/**
	 * Scrolls the grid back to the top only when neither button is in its focused state.
	 */
	public void syncScrollPosition() {
		if(channelList!=null){
			Logger.trace("Jack.log", "search focus:" + searchButton.isFocusedState());
			Logger.trace("Jack.log", "screen focus:" + screenButton.isFocusedState());
			if (!searchButton.isFocusedState() && !screenButton.isFocusedState()) {
				channelList.scrollTo(0, 0);
			}
		}
	}
	/**
	 * An empty or null history sends focus to the search button. "全部" selects index 0, the all
	 * entry that ChannelListUpdater inserts. "专题" is searched by name and falls back to 0, so
	 * channels [all, 专题, …] select index 1. "筛选" focuses the screen button. Any other value is
	 * matched against channel ids, and when nothing matches the selection is left alone.
	 * rootFocused is true only in the empty and "筛选" cases.
	 */
	public void restoreHistoryFocus(){
		boolean rootFocused = false;
		Logger.info("jack.log", "historyChannelName...........:"+historyChannelName);
		if(TextUtils.isEmpty(historyChannelName)){
			channelList.clearFocus();
			searchButton.requestFocus();
			rootFocused = true;
		}else{
			if(historyChannelName.equals("全部")){
				channelList.setSelection(0, true);
			}else if(historyChannelName.equals("专题")){
				boolean found = false;
				if(channels!=null){
					for(int i=0;i<channels.size();i++){
						if(historyChannelName.equals(channels.get(i).getName())){
							channelList.setSelection(i, true);
							found = true;
							break;
						}
					}
				}
				if(!found){
					channelList.setSelection(0, true);
				}
			}else if(historyChannelName.equals("筛选")){
				channelList.clearFocus();
				screenButton.requestFocus();
				rootFocused = true;
			}else{
				if(channels!=null){
					for(int i=0;i<channels.size();i++){
						if(historyChannelName.equals(channels.get(i).getChannel())){
							channelList.setSelection(i, true);
							break;
						}
					}
				}
			}
		}
		screenButton.setFocused(rootFocused);
	}

	/**
	 * Reapplies each image's resource id. The divider and coverMask also repeat their initViews c_
	 * calls, and coverMask its 0.8 alpha, after the swap.
	 */
	public void reloadTextures() {
		if(itemFocusBg!=null){
			itemFocusBg.setResourceId(R.drawable.second_menu_item_focus_bg);
		}
		if(divider!=null){
			divider.setResourceId(R.drawable.second_menu_line);
			divider.c_(274, 2);
		}
		if(background!=null){
			background.setResourceId(R.drawable.second_menu_bg);
		}
		if(downIcon!=null){
			downIcon.setResourceId(R.drawable.second_menu_down_icon);
		}
		if(coverMask!=null){
			coverMask.setResourceId(R.drawable.transparent);
			coverMask.c_(2120, 720);
			coverMask.setAlpha(0.8f);
		}
		if(searchButton!=null){
			searchButton.resetState();
		}
		if(screenButton!=null){
			screenButton.resetState();
		}
	}

	@Override
	public void onTouchDrag(float offset, float d) {
		Logger.debug("jack.log", "------------>endOffset:" + offset + "-->totalLength:"+ d);
		if (scrollOffset > offset) {
			downIcon.a_(true);
		}
		scrollOffset = offset;
	}
	
	@Override
	public void onTouchUp(float x, float y) {
		
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (screenButton.isFocusedState()) {
				screenButton.setFocused(false);
			}
		}else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			Logger.debug("jack.log", "secondmenu onKey right");
			if (menuListener != null) {
				menuListener.onScreenRequested();
			}
		}
		return super.keyDown(keyCode);
	}

	/**
	 * Only stores the value; it takes effect the next time restoreHistoryFocus runs.
	 */
	public void setHistoryChannelName(String channelname) {
		Logger.info("jack.log", "记录历史:"+channelname);
		historyChannelName = channelname;
	}
}
