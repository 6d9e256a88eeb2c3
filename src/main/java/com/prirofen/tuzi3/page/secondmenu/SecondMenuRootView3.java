/*
 * Builds the slide-out side menu: search, screen and create buttons above a GridView of channel
 * tags, plus a loading hint, a background and a wide overlay. The constructor builds the views,
 * then calls loadTags with this as the callback. Results come back through onSuccess, which queues
 * TagDataLoadTask, or through onError, which forwards to tagsCallback. Button focus changes and
 * grid events are handled here and passed on to the SecondMenuListener, which also receives
 * onDismiss on the right key. setCurrentTag and the channels list must both be in place before
 * selectCurrentTag runs.
 */
package com.prirofen.tuzi3.page.secondmenu;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.TouchListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;
import com.prirofen.tuzi3.page.filter.SortChangeListener;
import com.prirofen.tuzi3.page.filter.SortPage;
import com.prirofen.tuzi3.page.search.SearchPage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 二级菜单滑出视图
 * 
 */
public class SecondMenuRootView3 extends Group implements ImageLoadListener,ChildFocusHandler,ChildAddListener,TouchListener,ActorSelectListener,ActorStateListener,TypedCallback<VoTudanTagModels>,SortChangeListener{
	private Image createButton;
	private Image background;
	Image downIcon;
	private Image focusBackground;
	PopupView popup;
	LoadingView hintView;
	Image divider;
	/** 频道列表 */
	GridView tagList;
	private Image transparentOverlay;
	/** 频道 */
	ArrayList<ChannelMediaModel> channels;
	/** 全部频道 */
    ChannelMediaModel allChannel;
    /** 二级菜单监听 */
	SecondMenuListener listener;
	SecondMenuItem searchButton,screenButton;
	private SecondMenuCreateItem tagButton;
	/**
	 * currentTag is read by selectCurrentTag. screenTag is handed to SortPage.selectType when the
	 * screen button is chosen. channelName names the synthetic all-channel entry.
	 */
	private String channelName,currentTag,screenTag;
	private TuziApiClient dataService;
	TypedCallback<VoTudanTagModels> tagsCallback;
	private BitmapLoaderBase helpLoader;
	ChannelMediaAdapter menuPanel;
	/**
	 * Last endOffset seen by onTouchDrag, starting at 0.
	 */
	private float lastScrollOffset = 0;
	private int searchCategory = 0;
	/**
	 * Item whose label is at full alpha; onChildAdded dims the previous one to 0.5 when replacing
	 * it.
	 */
	SecondMenuItemView selectedItem;
	public SecondMenuRootView3(BasePage2 page,int searchCategory) {
		super(page);
		this.searchCategory = searchCategory;
		buildViews();
		loadChannels();
	}
	private void buildViews() {
		//创建图单
		createButton = new Image(getResources());
		createButton.setResourceId(R.drawable.second_menu_create_tudan);
		createButton.c_(1280 ,720);
		createButton.a_(false);
		//focus side
		focusBackground = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.second_menu_item_focus_bg));
		focusBackground.c_(274, 100);
		//Tags
		Group tagsPanel = new Group(getResources());
		tagsPanel.c_(274, 380);
		tagsPanel.a_(0, 57);
		//search button
		 searchButton = new SecondMenuItem(getResources(),R.drawable.second_menu_search_icon,R.drawable.second_menu_search_icon,R.string.second_menu_up_view_title_search);
		searchButton.c_(274,80);
		searchButton.a_(0, 617);
		searchButton.setFocusable(true);
		// Each button sends focus changes to onActorStateChanged and selections to
		// onActorSelected, and both methods tell the buttons apart by identity.
		searchButton.setFocusListener((ActorStateListener) this);
		searchButton.setEventListener((ActorSelectListener) this);
		//screen button
		screenButton = new SecondMenuItem(getResources(),R.drawable.second_menu_screen_icon,R.drawable.second_menu_screen_icon,R.string.second_menu_up_view_title_screen);
		screenButton.c_(274,80);
		screenButton.a_(0, 537);
		screenButton.setFocusable(true);
		screenButton.setFocusListener((ActorStateListener) this);
		screenButton.setEventListener((ActorSelectListener) this);
		screenButton.requestFocus();
		tagButton = new SecondMenuCreateItem(getResources());
		tagButton.c_(274,80);
		tagButton.a_(0, 457);
		tagButton.setFocusable(true);
		tagButton.setFocusListener((ActorStateListener) this);
		tagButton.setEventListener((ActorSelectListener) this);
		
		//divider
		divider = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.second_menu_line));
		divider.c_(274, 2);
		divider.a_(0, 457);
		
		//Tabs list
		tagList = new GridView(getResources());
		tagList.c_(274, 380);
		tagList.setCursor(focusBackground, 274, 100);
		tagList.setItemClickListener(this);
		tagList.setScrollListener(this);
		tagList.setItemSelectListener(this);
		
		hintView = new LoadingView(getResources());
		hintView.a_(true);
		hintView.a_(90,250);
		
		tagsPanel.c(tagList);
		tagsPanel.c(hintView);
		//背景
		background = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.second_menu_bg));
		background.c_(420, 720);
		background.a_(0, 0);
		downIcon = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.second_menu_down_icon));
		downIcon.c_(42, 42);
		downIcon.a_(116, 15);
		
		transparentOverlay = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.transparent));
		transparentOverlay.c_(2120, 720);
		transparentOverlay.a_(-420, 0);
		transparentOverlay.setAlpha(0.8f);
		c(transparentOverlay);
		
		c(createButton);
		
		c_(420, 720);
		c(background);
		c(tagsPanel);
		c(downIcon);
		c(divider);
		c(searchButton);
		c(screenButton);
		c(tagButton);
		downIcon.a_(true);

	}

	private void loadChannels(){
		dataService = new TuziApiClient();
		// Results come back through onSuccess or onError on this object; the numeric and flag
		// arguments are passed as they stand.
		dataService.loadTags("13", this,1,200,false,"");
	}
	
	final void setAllChannel(){
		// Builds a synthetic channel with tag id CHANNEL_ALL_ID, named from channelName, which
		// stays null unless setChannelName was called first.
		allChannel = new ChannelMediaModel();
		allChannel.setTagid("CHANNEL_ALL_ID");
		allChannel.setName(channelName);
	}
	private void reportClick(String click){
		// Each report is a one-entry map keyed click, passed with the event name cat_tudan; for
		// example, choosing search reports click mapped to the search label.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("click", click);
		com.b.a.f.a(App.instance, "cat_tudan", map);
	}
	/**
	 * Touch down and touch up need no handling; only drag offsets matter to this view.
	 */
	@Override
	public void onTouchDown(float x, float y) {
		
	}
	@Override
	public void onChildFocus(Actor v, int index, AbsListView2 parent) {
		// The grid index is used directly as an index into channels, so grid items must line up
		// one to one with that list. With no listener or no channels yet, the event is ignored.
		if(listener != null && channels != null){
			ChannelMediaModel model = channels.get(index);
			listener.onMediaSelected(model);
			reportClick(model.getName());
		}

	}
	@Override
	public void onError(DataException error) {
		// Without a tagsCallback, a loading error is dropped.
		if(tagsCallback != null){
			this.tagsCallback.onError(error);
		}
		
	}
	public void setTagsCallback(TypedCallback<VoTudanTagModels> tagsCallback){
		this.tagsCallback = tagsCallback;
	}
	@Override
	public void onTypesSelected(TypeModel type, TypeModel category, TypeModel year,TypeModel area) {
		if(this.listener != null){
			Logger.debug("jack.log", "SecondMenuRootView onSelected.....");
			// The dismiss task is queued with postRunnable, so listener.onTypesSelected below runs
			// before it. With no listener, neither happens.
			com.badlogic.gdx.Gdx.app.postRunnable(new DismissDialogTask(this));
			listener.onTypesSelected(type, category, year,area);
		}
	}
	public void setListener(SecondMenuListener listener){
		this.listener = listener;
	}
	@Override
	public void onSuccess(Object tag, VoTudanTagModels data) {
		// The tag and data are not handled inline but are handed to TagDataLoadTask through
		// postRunnable.
		com.badlogic.gdx.Gdx.app.postRunnable(new TagDataLoadTask(this,data,tag));
	}
	@Override
	public void onChildAdded(int p1, Actor actor) {
		// The actor tagged LAST_TAG_ID passes false to downIcon.a_, the opposite of what
		// onTouchDrag passes when the offset drops.
		if(actor.getUserData() != null && actor.getUserData().equals("LAST_TAG_ID")){
			downIcon.a_(false);
		}
		if(selectedItem != null){
			selectedItem.getLabel().setAlpha(0.5f);
		}
		// Every added actor is cast to SecondMenuItemView and becomes selectedItem, so only the
		// most recent one is at full alpha; an actor of another type would throw here.
		selectedItem = (SecondMenuItemView) actor;
		selectedItem.getLabel().setAlpha(1f);
	}
	@Override
	public void onActorSelected(Actor actor) {
		// Only the search and screen buttons act on selection; tagButton, though it registers this
		// listener, falls through with nothing done.
		if(actor == searchButton){
			Logger.info("jack.log", "search click...........");
			// searchCategory goes into the bundle as text, so 3 becomes the string 3 under
			// search_category.
			Bundle b = new Bundle();
			b.putString("search_category", this.searchCategory+"");
			reportClick("搜索");
			getResources().startPageWithArgs(SearchPage.class, b);
		}else if(actor == screenButton){
			Logger.info("jack.log", "SecondMenuRootView->screen click...........");
			reportClick("筛选");
			// A new SortPage is built on every press and preselected with screenTag. Its keys are
			// forwarded through ChannelSelectForwarder with this view.
			SortPage page = new SortPage(getResources());
			page.selectType(screenTag);
			page.show();
			page.addKeyListener(new ChannelSelectForwarder(this));
		}

	}
	@Override
	public void onActorStateChanged(Actor actor, boolean state) {
		// Focus gain sets a button's item scale to 1 and clears the grid's focus, and focus loss
		// sets the scale to 0.5. The screen and tag branches also dim the first grid item's label
		// to 0.5 when that item exists.
		if(actor == searchButton){
			if(state){
				Logger.verbose("jack.log", "search get focus..............:");
				searchButton.setFocused(true);
				tagList.clearFocus();
				searchButton.setItemScale(1);
			}else{
				Logger.verbose("jack.log", "search lose focus..............:");
				searchButton.setItemScale(0.5f);
				searchButton.setFocused(false);
			}
			
		}else if(actor == screenButton){
			if(state){
				Logger.verbose("jack.log", "screen get focus..............:");
				searchButton.setFocusable(true);
				screenButton.setFocused(true);
				tagList.clearFocus();
				if(tagList.getItemAt(0) != null){
					((SecondMenuItemView)tagList.getItemAt(0)).getLabel().setAlpha(0.5f);
				}
				
				screenButton.setItemScale(1);
				
			}else{
				Logger.verbose("jack.log", "screen lose focus..............:");
				screenButton.setItemScale(0.5f);
				screenButton.setFocused(false);
				
				
			}
			
		}else if(actor == tagButton){
			if(state){
				// createButton.a_ receives the focus state itself, so it follows tagButton on both
				// gain and loss.
				createButton.a_(state);
				tagButton.setFocusable(true);
				tagButton.setFocused(true);
				tagList.clearFocus();
				if(tagList.getItemAt(0) != null){
					((SecondMenuItemView)tagList.getItemAt(0)).getLabel().setAlpha(0.5f);
				}
				tagButton.setItemScale(1);

			}else{
				createButton.a_(state);
				Logger.verbose("jack.log", "screen lose focus..............:");
				tagButton.setItemScale(0.5f);
				tagButton.setFocused(false);
			}
			
		}

	}
	public void selectCurrentTag() {
		// currentTag must have been set through setCurrentTag, and channels filled for the last
		// two branches, or these calls throw.
		if(currentTag.equals("筛选")){
			screenButton.requestFocus();
		}else if(currentTag.equals("推荐")){
			tagList.selectItem(0, true);
		}else if(currentTag.equals("专题")){
			// This branch compares channel tag ids against currentTag, which here is the literal
			// 专题 itself. It therefore matches only a channel with that id and otherwise selects
			// index 0.
			boolean selected = false;
			for(int i=0;i<channels.size();i++){
				if(this.currentTag.equals(channels.get(i).getTagid())){
					tagList.selectItem(i, true);
					selected = true;
					break;
				}	
			}
			if(!selected){
				tagList.selectItem(0, true);
			}
		}else{
			// Any other tag selects the first channel whose tag id equals it; with no match
			// nothing is selected, unlike the branch above.
			for(int i=0;i<channels.size();i++){
				if(this.currentTag.equals(channels.get(i).getTagid())){
					tagList.selectItem(i, true);
					break;
				}	
			}
		}
	}
	public void refreshFocusImages() {
		// Each image gets its resource id again, and divider and transparentOverlay get their
		// sizes as well; every field is null-checked first.
		if(focusBackground != null){
			focusBackground.setResourceId(R.drawable.second_menu_item_focus_bg);
		}
		if(createButton != null){
			createButton.setResourceId(R.drawable.second_menu_create_tudan);
		}
		if(divider != null){
			divider.setResourceId(R.drawable.second_menu_line);
			divider.c_(274, 2);
		}
		if(background != null){
			background.setResourceId(R.drawable.second_menu_bg);
		}
		if(downIcon != null){
			downIcon.setResourceId(R.drawable.second_menu_down_icon);
		}
		if(transparentOverlay != null){
			transparentOverlay.setResourceId(R.drawable.transparent);
			transparentOverlay.c_(2120, 720);
			transparentOverlay.setAlpha(0.8f);
		}
		
		if(searchButton != null){
			searchButton.resetState();
		}
		if(screenButton != null){
			screenButton.resetState();
		}
		if(tagButton != null){
			tagButton.resetFocus();
		}
	}
	public void showCreateTudan(){
		Utils.releaseActor(createButton);
		if(createButton != null){
			createButton.setResourceId(R.drawable.second_menu_create_tudan);
		}
		
		// Any previous loader is released before a new one replaces it, so only the latest request
		// keeps a loader. The image it fetches comes back through onLoadComplete.
		if(helpLoader != null){
			helpLoader.release();
		}
		helpLoader = new BitmapLoaderBase(getResources());
		helpLoader.load("http://img1.cdn.example/upload/origin/1/75a440ef2c12934a31afb3a57e99114f.jpg", "help", this, "");
		
	}
	@Override
	public void onTouchDrag(float endOffset, float totalLength) {
		Logger.verbose("jack.log", "------------>endOffset:"+endOffset+"-->totalLength:"+totalLength);
		// Only a drop in endOffset passes true to downIcon.a_. For example, a previous 120
		// followed by 80 triggers it, while 80 followed by 120 does not. The offset is recorded on
		// every call.
		if(lastScrollOffset > endOffset){
			downIcon.a_(true);
		}
		lastScrollOffset = endOffset;
	}
	@Override
	public void onTouchUp(float x, float y) {
		
	}
	@Override
	public void c(boolean focus) {
		super.c(focus);
	}
	@Override
	public boolean keyDown(int keycode) {
		// A right key tells the listener to dismiss but still passes the key to super, so the
		// group handles it too.
		if(keycode == KeyEvent.KEYCODE_DPAD_RIGHT){
			Logger.verbose("test", "secondmenu onKey right");
			if(listener != null){
				listener.onDismiss();
			}
		}
		return super.keyDown(keycode);
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setCurrentTag(String currentTag){
		Logger.debug("jack.log", "记录历史:"+currentTag);
		this.currentTag = currentTag;
	}
	public void setScreenTag(String screenTag) {
		this.screenTag = screenTag;
	}
	/**
	 * Only createButton receives a loaded region; url and tag are not read.
	 */
	@Override
	public void onLoadComplete(String url,
			TextureRegion region, Object tag) {
		// The texture is kept only when getFocusContainer() is a PopupView that is shown. Otherwise it is disposed
		// here, since nothing else holds it.
		if(this.getFocusContainer() instanceof PopupView ){
			if(((PopupView)getFocusContainer()).isShown()){
				createButton.setRegion(region);
			}else{
				region.getTexture().dispose();
			}
		}else{
			region.getTexture().dispose();
		}
		
	}

}
