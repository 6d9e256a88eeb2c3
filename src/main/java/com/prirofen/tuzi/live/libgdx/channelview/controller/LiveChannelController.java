/*
 * Drives a full-screen channel panel. It builds a group holding a background image and a
 * ChannelView2, registers itself for panel, focus and item-click events, and keeps the lists it
 * feeds to the view: categories, live and favourite channels, per-day programs, flat programs and
 * dates. setProgramCategories flattens the days into programList and dateList. A "time" click
 * shows the dates and selects a day 300 ms later, through a message that LiveMessageHandler
 * delivers to handleMessage on the main looper. Focus and click events become LiveChannelListener
 * calls, many of them posted to the render thread, and the click handlers, reset and hasFocus
 * share the channel indexes and lookback fields.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import android.os.Looper;
import android.os.Message;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.util.ChannelStatsReporter;
import com.prirofen.tuzi.live.util.CurrentProgramFinder;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelView;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelView2;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelViewController;
import com.prirofen.tuzi.live.libgdx.channelview.ItemListener;
import com.prirofen.tuzi.live.model.DateModel;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.ProgramCategoryModel;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelController implements ChildFocusHandler, ItemListener, ChannelViewController {

	ChannelView2 channelView;
	com.badlogic.gdx.a.a.Group channelGroup;
	BasePage2 context;
	LiveChannelListener callback;
	LiveMessageHandler messageHandler;
	
	List<LiveCategoryModel> categoryList;
	List<TVStationModel> liveChannelList;
	List<TVStationModel> favoriteChannelList;
	private List<ProgramCategoryModel> programCategoryList;
	List<ProgramModel> programList;
	List<DateModel> dateList;
	
	private com.badlogic.gdx.a.a.b.Image backgroundImage;
	private int selectedDayIndex = 0;
	private boolean lookbackActive = false;
	boolean todayFound = false;
	int currentChannelIndex = 0;
	/**
	 * One-shot flag. When it is set, the next findCurrentProgramIndex call starts from the last
	 * program and clears the flag.
	 */
	boolean scrollToEnd = false;
	private int focusedChannelIndex = 0;
	/**
	 * Index in programList of the lookback item last started by onProgramItemClick. onItemClick
	 * with tag "all" selects it again while the state is 136.
	 */
	int lookbackPosition = 0;
	LiveContext liveScreen;
	
	public LiveChannelController(LiveContext liveContext,BasePage2 context) {
		this.liveScreen = liveContext;
		this.context = context;
		initViews();
		initLists();
	}
	
	/**
	 * LiveMessageHandler calls this on the main looper for every message. 72 selects the day at
	 * selectedDayIndex, read when the message is handled. 65 pushes programList again. 66 posts
	 * onChannelSelected to the render thread with msg.obj, which must be an Integer.
	 */
	void handleMessage(Message msg){
		switch(msg.what){
			case 72:
				com.prirofen.lib.log.Logger.debug("dev.log","doAction.....TIME_LIST_OK.....");
				channelView.getDateController().selectDate(selectedDayIndex);
				break;
			case 65:
				com.prirofen.lib.log.Logger.debug("dev.log","doAction.....CHANNEL_LISET_OK_1.....");
				channelView.setPrograms(programList);
				break;
			case 66:
				// Copied into a final local so the anonymous Runnable can reach it.
				final Message message = msg;
				com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						callback.onChannelSelected((Integer)message.obj);
					}
				});
				break;
			default:
				break;
		}
	}
	
	private void setFocusedChannelIndex(int index){
		focusedChannelIndex = index;
	}
	
	private void initViews(){
		
		// The handler is created only once and bound to the main looper, so handleMessage runs on
		// that thread whichever thread sends.
		if(messageHandler==null){
			messageHandler = new LiveMessageHandler(this,Looper.getMainLooper());
		}		
		channelGroup = new com.badlogic.gdx.a.a.Group(context);
		channelGroup.c_(1280.0F, 720.0F);
		channelGroup.a_(false);
		backgroundImage = ViewFactory.createRegionActor(context, context.getRegionById(R.drawable.transparent));
		backgroundImage.c_(1280.0F, 720.0F);
		backgroundImage.a_(0.0F, 0.0F);
		channelGroup.c(backgroundImage);
		
		channelView = new ChannelView2(context);
		channelView.c_(1280.0F, 720.0F);
		channelView.a_(0.0F, 0.0F);
		channelGroup.c(channelView);
		
		// These registrations on the panel, the channel list and the program list are how
		// onChildFocus, onItemClick and onItemFocus get called.
		channelView.setPanelCallback(this);
		channelView.setFocusListener(this);
		channelView.getChannelController().getChannelView().setItemClickListener(this);
		channelView.getProgramController().getItemContainer().setItemClickListener(this);
		
		com.prirofen.lib.log.Logger.info("dev.log","live channel view control...");
	}
	
	/**
	 * Every list starts empty rather than null, so addAll and clear in the setters work before any
	 * data arrives.
	 */
	private void initLists() {
		programCategoryList = new ArrayList<ProgramCategoryModel>();
		categoryList = new ArrayList<LiveCategoryModel>();
		liveChannelList = new ArrayList<TVStationModel>();
		favoriteChannelList = new ArrayList<TVStationModel>();
		programList = new ArrayList<ProgramModel>();
		dateList = new ArrayList<DateModel>();
		
	}
	
	/**
	 * An empty list is not pushed, so the view keeps the programs it showed before. A null list is
	 * only logged.
	 */
	private void refreshProgramAdapter(){
		
		if(programList!=null&&programList.size()>0){
			com.prirofen.lib.log.Logger.warn("dev.log","live prepareALiveChannelAllProgramData set adapter...");
			channelView.setPrograms(programList);
		}else{
			if(programList == null){
				com.prirofen.lib.log.Logger.warn("dev.log","live prepareALiveChannelAllProgramData set adapter...list is null");
			}
		}
	}
	
	
	/**
	 * Works out which program row to land on. It starts at 0, or at the last row when scrollToEnd
	 * is set, and drops old live marks. On the "今天" day it asks CurrentProgramFinder for the live
	 * program, reports it through onCurrentProgramChanged and marks it "zhibozhong". Example: 40
	 * programs with scrollToEnd set on another day give 39, and on "今天" a finder result at
	 * position 17 gives 17.
	 */
	private int findCurrentProgramIndex() {
		if(programList!=null&&programList.size()>0){
			//find current program position.
			int currentIndex = 0;
			if (scrollToEnd) {
				scrollToEnd = false;
				currentIndex = programList.size() - 1;
			}
			// Drops any earlier "zhibozhong" mark back to "1" so only one item stays marked. A
			// null status is skipped and the loop goes on with the remaining items.
			try{
				for (int i = 0; i < programList.size(); i++) {
					String status = programList.get(i).getProgramstatus();
					if (status != null && "zhibozhong".equals(status.trim())) {
						programList.get(i).setProgramstatus("1");
						programList.get(i).setIfZhibo(false);
					}
				}
			}catch(Exception e){
				
			}
			// A failure in this block, such as a null date label, keeps the index chosen above.
			try{
				if(selectedDayIndex<programCategoryList.size()){
					if(programCategoryList.get(selectedDayIndex).getDate().trim().equals("今天")){
						ProgramModel programModel = CurrentProgramFinder.find(programList);
						try{
							// If the finder returns null this throws, so the method returns 0 and
							// no callback fires.
							currentIndex = programModel.getZhibozhongPosition();
							
							if(callback!=null){
								callback.onCurrentProgramChanged(programModel);
							}
							if(programModel!=null){
								programModel.setIfZhibo(true);
								programModel.setProgramstatus("zhibozhong");
							}
						}catch(Exception ex){
							return 0;
						}
					}
				}
			}catch(Exception e){
				
			}
				
			return currentIndex;
		}else{
			return 0;
		}
	}
	
	
	

	/**
	 * Flattens every day of programCategoryList into a new programList and a new dateList.
	 * selectedDayIndex goes back to 0 and ends on the last day labelled "今天". Example: days with
	 * 3, 0 and 2 programs, the second being "今天", give 5 programs, 3 dates and selectedDayIndex 1.
	 */
	private void prepareProgramData(){
		selectedDayIndex = 0;
		// With no categories nothing is rebuilt and the old lists stay.
		if(programCategoryList!=null&&programCategoryList.size()>0){
			if(programList!=null){
				programList.clear();
				programList = null;
			}
			programList = new ArrayList<ProgramModel>();
			if(dateList!=null){
				dateList.clear();
				dateList = null;
			}
			dateList = new ArrayList<DateModel>();
			// An exception, for example from a null date label, stops the loop but keeps the
			// programs and dates already added.
			try{
				// An empty or null day list adds no programs, and later days are still added.
				for (int i = 0; i < programCategoryList.size(); i++) {
					ProgramCategoryModel categoryModel = programCategoryList.get(i);
					DateModel dm = new DateModel();
					dm.setTimeName(categoryModel.getDate());
					dm.setTimeWeek(categoryModel.getWeek());
					dateList.add(dm);
					if(categoryModel.getDate().equals("今天")){
						selectedDayIndex = i;
						channelView.setTimeSelectPosition(selectedDayIndex);
						todayFound = true;
					}
					List<ProgramModel> programs = categoryModel.getList();
					if(programs==null||programs.isEmpty()){
						continue;
					}
					// The first and last program of each day carry the day label. For a
					// one-program day both calls tag the same item.
					programs.get(0).setTimeTag(categoryModel.getDate());
					programs.get(programs.size()-1).setTimeTag(categoryModel.getDate());
					programList.addAll(programs);
				}
			}catch(Exception e ){
				
			}
			com.prirofen.lib.log.Logger.info("dev.log","prepareALiveChannelAllProgramCategoryData..size:"+programList.size());
			refreshProgramAdapter();
			channelView.setProgramCategories(programCategoryList);
			
			// slideDateIn runs on a later frame, and only if the view is in state 131 at that
			// time.
			com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if(channelView.getState() == 131)
						channelView.slideDateIn();
				}
			});
		}
	}

	/**
	 * The dates are shown now, but the matching day is selected 300 ms later through message 72 on
	 * the main looper.
	 */
	private void initTimeView() {
		channelView.setDates(dateList);
		
		com.prirofen.lib.log.Logger.info("dev.log","init time view timeSelectPosition:"+selectedDayIndex);
		Message msg = new Message();
		msg.what = 72;
		messageHandler.sendMessageDelayed(msg, 300);
	}
	

	//--------------- ChannelViewController interface methods
	@Override
	public void show() {
		channelView.setChannels(favoriteChannelList);
	}

	@Override
	public void showAt(int index) {
		com.prirofen.lib.log.Logger.info("dev.log","controller load channel all program.....callback");	
		// currentChannelIndex is the channel whose programs are on screen. Program clicks select
		// this station again, and hasFocus compares against it.
		currentChannelIndex = index;
	}

	/**
	 * The row text is updated before the model, so a failure on the model side leaves the new text
	 * in place. A null program throws at the log call and nothing changes.
	 */
	public void updateCurrentProgram(int indexOfTvWithChangingProgram,
			ProgramModel program) {
		try{
			com.prirofen.lib.log.Logger.info("dev.log", "更新正在直播的节目:"+ program.getProgram());
			ChannelView channelView = (ChannelView) this.channelView.getChannelController().getChannelView().getChild(indexOfTvWithChangingProgram);
			channelView.setProgramText(program.getProgram());
			
			// Updates whichever list matches the one shown: show() displays favoriteChannelList and
			// hide() displays liveChannelList. A bad index or a child that is not a ChannelView is
			// silently ignored.
			if(getChannelView().isFavoriteMode()){
				favoriteChannelList.get(indexOfTvWithChangingProgram).setCurrentProgram(program);
			}else{
				liveChannelList.get(indexOfTvWithChangingProgram).setCurrentProgram(program);
			}
			
		}catch(Exception e){
			
		}
	}
	
	
	//------------ ChildFocusHandler interface methods
	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor child, final int index, AbsListView2 list) {
		// The two lists are told apart by identity. Channel focus is forwarded only when a
		// callback is set, and the work runs on the render thread with the captured index.
		if(list == this.channelView.getChannelController().getChannelView()){
			if(callback!=null){
				com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						Logger.info("dev.log","channel list on click................:"+index);
						channelView.getChannelController().selectStation(index);
						callback.onChannelSelected(index);
						setFocusedChannelIndex(index);
						ChannelStatsReporter.report(channelView.isFavoriteMode());
					}
				});
			}
		}else if(list == channelView.getProgramController().getItemContainer()){
			com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					onProgramItemClick(index);
				}
			});
		}
	}


	//------------ ItemListener interface methods
	@Override
	public void onItemClick(com.badlogic.gdx.a.a.Actor itemView, final String tag) {
		// The tag must not be null. The "program" branch uses callback without a null check, so
		// setCallback must be called first.
		if(tag.equals("program")){
			com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if(channelView.getState() == 131) {
						channelView.getProgramController().setTabEnabled(true);
						callback.onChannelIndexLoaded(currentChannelIndex);
					}
				}
			});
		}else if(tag.equals("time")){
			initTimeView();
		}else if(tag.equals("all")){
			// Selects again the row of the lookback program that is playing.
			if(isLookbackActive() && channelView.getState() == 136) {
				channelView.getProgramController().getItemContainer().setItemSelected(lookbackPosition, true);
			}
		}
	}

	@Override
	public void onItemFocus(com.badlogic.gdx.a.a.Actor itemView, String tag) {
		// When a program item gets focus in any state but 131, focus goes back to the category
		// list (state 130) or the channel list (state 132). After that the program and date lists
		// are emptied.
		if(tag.equals("program")){
			// make sure one of the first two lists holds the focus
			if(channelView.getState()!=131){
				com.prirofen.lib.log.Logger.warn("dev.log","节目单动画结束，前两个列表没有获取焦点.....");
				switch (channelView.getState()) {
					case 130:
						channelView.focusCategory();
						break;
					case 132:
						channelView.focusChannel();
						break;
					default:
						break;
				}
			}
			channelView.setArrowVisible(true);
			clearLists();
		}else if(tag.equals("all")){
			channelGroup.a_(false);
		}
	}
	

	//------------------- public methods
	
	public void setCallback(LiveChannelListener callback) {
		this.callback = callback;
	}
	/**
	 * Puts a "collect" category at position 0 unless the first entry already has live "collect",
	 * so repeated calls add it once while that entry stays first. With no entries at all, get(0)
	 * throws, the exception is swallowed and the view is not updated.
	 */
	public void addCategories(List<LiveCategoryModel> categories) {
		try{
			categoryList.addAll(categories);			
			if (!categoryList.get(0).getLive().equals("collect")) {
				LiveCategoryModel collectModel = new LiveCategoryModel();
				collectModel.setSid("collect");
				collectModel.setLive("collect");
				collectModel.setName(Tuzi3App.instance.getString(R.string.live_category_collect));
				categoryList.add(0,collectModel);
			}
			channelView.setLiveCategories(categoryList);
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * Showing opens the panel only when the group is not visible yet, but it restarts the timeout
	 * timer on every call. Hiding only calls hidePanel.
	 */
	public void setChannelViewVisible(boolean value) {
		if(value){
			if(!isChannelViewShowing()){
				channelView.requestFocus();
				com.prirofen.lib.log.Logger.debug("dev.log", "channel dialog show..........");
				channelView.showPanel();
				channelGroup.a_(true);
			}
			channelView.startTimeoutTimer();
		}else{
			com.prirofen.lib.log.Logger.debug("dev.log", "channel dialog dismiss..........");
			channelView.hidePanel();
		}
	}
	
	//----------------- ChannelViewController interface methods
	@Override
	public void hide() {
		channelView.setChannels(liveChannelList);
	}

	@Override
	public void hideAt(int index) {
		setFocusedChannelIndex(index);
	}
	
	//--------------- public methods

	public void setLiveChannels(List<TVStationModel> liveChannels){
		// Copies the channels into a new list, so later changes to the caller's list are not seen
		// here. A null argument throws at the log line.
		com.prirofen.lib.log.Logger.debug("dev.log", "setLiveChannelData..........:"+liveChannels.size());
		if(liveChannelList!=null){
			liveChannelList.clear();
			liveChannelList = null;
		}
		liveChannelList = new ArrayList<TVStationModel>();
		liveChannelList.addAll(liveChannels);
		channelView.setChannels(liveChannelList);
	}
	public void setLookbackActive(boolean value) {
		lookbackActive = value;
	}
	
	@Override
	public void reset() {
		// Dismisses only while the group reports isVisible() and the view is not active. Otherwise the
		// call is a no-op.
		if(channelGroup.isVisible() && !channelView.isActive()){
			com.prirofen.lib.log.Logger.info("dev.log","dismissChannelView..........1");
			// Program focus is refreshed only outside lookback and while the program container is
			// visible.
			if(!isLookbackActive()){
				if(channelView.getProgramController().getItemContainer().isVisible()){
					com.prirofen.lib.log.Logger.info("dev.log","dismissChannelView..........2");
					channelView.refreshProgramFocus(true);
				}
			}
			setChannelViewVisible(false);
			com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					channelView.notifyCollectOrChannel();
				}
			});
			
			// The listener is told during this call, before the posted notifyCollectOrChannel runs
			// on a later frame.
			if (callback != null) {
				callback.onChannelViewDismissed();
			}
		}
	}
	
	/**
	 * Acts on the status of the program at index. "3" plays a lookback if its lookback flag is
	 * "1", and "zhibozhong" returns to the live channel. Any other status shows a toast, including
	 * the "1" that findCurrentProgramIndex puts on a former live item. A bad index or a null
	 * status is swallowed.
	 */
	public void onProgramItemClick(final  int index) {
		try{
			final ProgramModel model = programList.get(index);
			
			if (model.getProgramstatus().equals("3")) {
				com.prirofen.lib.log.Logger.warn("dev.log","liveProgramItemClick item click....lookback..:"+	model.getBackurl());
				if (model.getLookback().equals("1")) {
					channelView.getProgramController().setCheckedIndex(index);
					channelView.getChannelController().selectStation(currentChannelIndex);
					// The lookback state changes on the render thread together with onProgramPlay,
					// and only when a callback exists.
					com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								lookbackPosition = index;
								setFocusedChannelIndex(currentChannelIndex);
								channelView.setState(136);
								setLookbackActive(true);
								callback.onProgramPlay(model);
							}
						}
					});
					
				} else {
					Utils.showToast(Tuzi3App.instance.getResources().getString(R.string.live_no_huikan_program));
				}
			} else if (model.getProgramstatus().equals("zhibozhong")) {
				setLookbackActive(false);
				com.prirofen.lib.log.Logger.warn("dev.log","liveProgramItemClick item click....zhibo..:");
				if (callback != null) {
					channelView.getProgramController().setCheckedIndex(index);
					channelView.getChannelController().selectStation(currentChannelIndex);
					setFocusedChannelIndex(currentChannelIndex);
					callback.onChannelSelected(currentChannelIndex);
				}
			} else {
				Utils.showToast(Tuzi3App.instance.getResources().getString(R.string.live_jianglai_program));
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Unlike setLiveChannels this does not update the view. show() is what displays this list.
	 */
	public void setFavoriteChannels(List<TVStationModel> channels) {
		if(favoriteChannelList!=null){
			favoriteChannelList.clear();
			favoriteChannelList = null;
		}
		favoriteChannelList = new ArrayList<TVStationModel>();
		favoriteChannelList.addAll(channels);
	}
	
	/**
	 * Not a plain getter. Each call runs findCurrentProgramIndex, which clears scrollToEnd, moves
	 * the live mark and can fire onCurrentProgramChanged.
	 */
	@Override
	public int getCurrentIndex() {
		return findCurrentProgramIndex();
	}

	/**
	 * A null argument leaves an empty category list, so prepareProgramData only resets
	 * selectedDayIndex to 0.
	 */
	public void setProgramCategories(List<ProgramCategoryModel> programCategories) {
		if(programCategories!=null){
			com.prirofen.lib.log.Logger.debug("dev.log", "所有节目单:"+programCategories.size());
		}
		if(this.programCategoryList!=null){
			this.programCategoryList.clear();
			this.programCategoryList = null;
		}
		this.programCategoryList = new ArrayList<ProgramCategoryModel>();
		if(this.programCategoryList!=null&&programCategories!=null)
		this.programCategoryList.addAll(programCategories);
		com.prirofen.lib.log.Logger.debug("dev.log","setALiveAllProgramList.........6.");
		prepareProgramData();
	}

	@Override
	public boolean hasFocus() {
		return this.focusedChannelIndex == currentChannelIndex;
	}
	
	public com.badlogic.gdx.a.a.Group getChannelGroup(){
		return channelGroup;
	}
	
	public boolean isChannelViewShowing()
	{
		return channelGroup!=null&&channelGroup.isVisible();
	}

	public ChannelView2 getChannelView() {
		return channelView;
	}

	public boolean isLookbackActive() {
		return lookbackActive;
	}

	/**
	 * The lists are emptied in place, and the view gets new empty lists rather than the cleared
	 * ones.
	 */
	public void clearLists() {
		if(programList!=null){
			programList.clear();
			channelView.setPrograms(new ArrayList<ProgramModel>());
		}
		if(dateList!=null){
			dateList.clear();
			channelView.setDates(new ArrayList<DateModel>());
		}
	}
}
