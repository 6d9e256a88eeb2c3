/*
 * Runs a four-column selection panel for categories, stations, programs and dates, each column an
 * actor taken from its own controller. Setters store the data lists and hand them to the
 * controllers. The controllers' listener callbacks then keep the index fields and the checked or
 * focused flags in step across the columns. Key events reach b, which records a state code for
 * most column moves, restarts a 10-second Timer and moves focus; later callbacks read that code,
 * and EnterChannelTask sets 131. Scene changes go through Gdx.app.postRunnable or through action
 * sequences whose run steps are the task classes, which read this object's package-private fields.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.util.ChannelStatsReporter;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi.live.libgdx.channelview.controller.CategoryController;
import com.prirofen.tuzi.live.libgdx.channelview.controller.CategoryListener;
import com.prirofen.tuzi.live.libgdx.channelview.controller.DateListController;
import com.prirofen.tuzi.live.libgdx.channelview.controller.ItemIndexListener;
import com.prirofen.tuzi.live.libgdx.channelview.controller.ProgramListController;
import com.prirofen.tuzi.live.libgdx.channelview.controller.ProgramListListener;
import com.prirofen.tuzi.live.libgdx.channelview.controller.StationController;
import com.prirofen.tuzi.live.libgdx.channelview.controller.StationListener;
import com.prirofen.tuzi.live.model.DateModel;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.ProgramCategoryModel;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi3.R;

import java.util.List;
import java.util.Timer;

@SuppressLint("HandlerLeak")
public class ChannelView2 extends com.badlogic.gdx.a.a.Group implements ItemIndexListener,
		CategoryListener,  StationListener,
		ProgramListListener{

	/**
	 * Page handed to every controller and to ViewFactory when the arrow image is built.
	 */
	BasePage2 page;
	/**
	 * 控制器
	 */
	CategoryController categoryController;	
	StationController channelController;	
	ProgramListController programController;
	DateListController dateController;
	
	/**
	 * 右侧箭头
	 */
	com.badlogic.gdx.a.a.b.Image rightArrow;
	
	/**
	 * 各面板view
	 */
	com.badlogic.gdx.a.a.Actor categoryGroup;
	com.badlogic.gdx.a.a.Actor channelGroup;
	/**
	 * programGroup.isVisible() gates entry into the program column in b and in
	 * refreshProgramFocus. Its width also sets the starting x in slideProgramIn and slideDateIn.
	 */
	com.badlogic.gdx.a.a.Actor programGroup;
	com.badlogic.gdx.a.a.Actor dateGroup;
	
	
	/**
	 * 总view
	 */
	ClipGroup rootGroup;
	/**
	 * 数据
	 */	
	private List<ProgramCategoryModel> programCategories;	
	/**
	 * Lists are kept as the setters received them and indexed by the callbacks, so each must be
	 * set before the callbacks that read it run.
	 */
	List<LiveCategoryModel> liveCategories;
	List<TVStationModel> channels;
	List<ProgramModel> programs;
	List<DateModel> dates;
	
	

	/**
	 * 事件及回调
	 */
	public ItemListener focusListener;
    /**
     * Receives show, hide, showAt, reset and focus queries. It must be set before
     * notifyCollectOrChannel or EnterChannelTask run, since those call it directly.
     */
    ChannelViewController panelCallback;

	/**
	 * 当前状态
	 */
	boolean channelHasProgram = false;
	/**
	 * Live name of the category last matched in onStationSelected. It is compared with each new
	 * station's category to decide whether the category column must move.
	 */
	private String currentCategory = "";
	/**
	 * Written only by onStationSelected when it moves the category column to match a station.
	 */
	int liveCategoryIndex = 0;
	int channelIndex = 0;
	int categoryIndex = 0;
	/**
	 * Set true by EnterChannelTask; setProgramCategories and any key handled while visible set it
	 * back to false.
	 */
	boolean active = false;
	boolean favoriteMode = false;
	/**
	 * Set true only by EnterChannelTask, and cleared by every column move in b; onItemsChanged
	 * does nothing while it is false.
	 */
	boolean programFocusEnabled = false;
	boolean flagP = false;
	boolean flagQ = false;
	// 焦点切换时记录的状态码
	private int state = 0;
	
	/**
	 * 位置记录
	 */
	int programIndex = 0;
	/**
	 * Read by onItemsChanged, then reset to 0 there: -1 picks the last program, 1 the first, and
	 * anything else the callback's current index.
	 */
	int programDirection=0;
	/**
	 * Static and only ever raised from 0 to 1, so every ChannelView2 instance in the process
	 * shares it.
	 */
	private static int enterCount = 0;
	int dateIndex = 0;
	/**
	 * At most one timeout is pending: startTimeoutTimer cancels any earlier Timer before making a
	 * new one, and cancelTimeoutTimer drops it.
	 */
	Timer timer;

	MessageHandler handler;

	/**
	 * All columns are built in initViews during construction, so the controllers exist before any
	 * setter is called.
	 */
	public ChannelView2(BasePage2 context) {
		super(context);
		this.page = context;
		if (handler == null) {
			handler = new MessageHandler(this, Looper.getMainLooper());
		}

		initViews();

	}

	/**
	 * Case 129 comes from selectChannel and carries a TVStationModel; case 130 expects an Integer
	 * station index in msg.obj and selects it directly. Other codes are ignored.
	 */
	void handleMessage(Message msg) {
		switch (msg.what) {
		case 129:
			TVStationModel channel = (TVStationModel) msg.obj;
			Logger.info("dev.log", "第一次进入：" + channel.getId());

			// Falls back to position 0 when no id matches, so an unknown channel selects the first
			// station.
			int channelPosition = findChannelPosition(channel.getId());

			if (ChannelStatsReporter.isCollectMode()) {
				Logger.info("dev.log", "收藏:");
			} else {
				Logger.info("dev.log", "频道：");
			}

			// The collect or channel panel state is applied before ChannelSelectTask is posted for
			// the render thread.
			notifyCollectOrChannel();	
			Gdx.app.postRunnable(new ChannelSelectTask(this,channelPosition));
			
			break;
		case 130:
			
			int programsPosition = (Integer) msg.obj;
			channelController.selectStation(programsPosition);
			
			break;
		default:
			break;
		}
	}

	/**
	 * Category and station columns are added to this group, while the date and program columns go
	 * inside rootGroup. The culling rectangle of 381 by 720 matches 300 + 81, the first c_
	 * arguments of the program and date columns.
	 */
	private void initViews() {
		/**
		 * 根布局
		 */
		rootGroup = new ClipGroup(getResources());
		rootGroup.c_(381, 720);
		// 461 equals 161 + 300, the first c_ arguments of the category and station columns;
		// rightArrow gets the same 461.
		rootGroup.a_(461, 0);
		rootGroup.setCullingArea(new Rectangle(0, 0, 381, 720));
		c(rootGroup);

		/**
		 * 分类面板
		 */
		categoryController = new CategoryController(page);
		categoryGroup = categoryController.getCategoryList();
		categoryGroup.c_(161, 720);
		categoryGroup.a_(0, 0);
		this.c(categoryGroup);
		categoryController.setListener(this);

		/**
		 * 时间面板
		 */
		dateController = new DateListController(page);
		dateGroup = dateController.getDateList();
		dateGroup.c_(81, 720);
		dateGroup.a_(300, 0);
		dateGroup.a_(false);
		rootGroup.c(dateGroup);
		dateController.setListener(this);
		
		/**
		 * 节目面板
		 */
		programController = new ProgramListController(page);
		programGroup = programController.getTabView();
		programGroup.c_(300, 720);
		programGroup.a_(0, 0);
		programGroup.a_(false);
		rootGroup.c(programGroup);
		programController.setProgramListener(this);

		

		/**
		 * 频道面板
		 */
		channelController = new StationController(page);
		channelGroup = channelController.getStationList();
		channelGroup.c_(300, 720);
		channelGroup.a_(161, 0);
		this.c(channelGroup);
		channelController.setListener(this);

		
		/**
		 * 直播箭头背景
		 */
		rightArrow = ViewFactory.createRegionActor(page,
				getRegion(R.drawable.live_right_arrow_line));
		rightArrow.c_(34, 720);
		rightArrow.a_(461, 0);
		rightArrow.a_(false);
		rightArrow.setFocusable(false);
		this.c(rightArrow);		

	}

	/**
	 * Clears the checked flag on every live category, and both the checked and the focused flags
	 * on every station. Both lists must already be set.
	 */
	private void clearSelections() 
	{
		for (LiveCategoryModel category : liveCategories) {
			if (category.isIfChecked()) {
				category.setIfChecked(false);
			}
		}
		for (TVStationModel channel : channels) {
			if (channel.isIfChecked()) {
				channel.setIfChecked(false);
			}
			if (channel.isIfFocused()) {
				channel.setIfFocused(false);
			}
		}
	}

	/**
	 * Linear search by id that returns the index of the first match; channels must be non-null.
	 */
	private int findChannelPosition(String id) {
		Logger.debug("dev.log", "getAppointChannelLocation channelList.size:"
				+ channels.size());
		for (int i = 0; i < channels.size(); i++) {
			TVStationModel channel = channels.get(i);
			Logger.debug("dev.log", "getAppointChannelLocation channel id:"
					+ channel.getId());
			if (channel.getId().equals(id)) {
				Logger.debug("dev.log", "getAppointChannelLocation position:" + i);
				return i;
			}
		}
		Logger.debug("dev.log", "getAppointChannelLocation position:" + -1);
		return 0;
	}

	/**
	 * Gives the index of the first station in that category, so choosing a category jumps the
	 * station column to its first channel. A null list, a station with a null category, or no
	 * match all yield 0. Example: categories [news, news, sport] and "sport" give 2.
	 */
	private int findCategoryPosition(String category) {
		
		try {
			if (channels!=null) {
				for (int i = 0; i < channels.size(); i++) {
					TVStationModel channel = channels.get(i);
					if (channel.getCategory().equals(category)) {
						return i;
					}
				}
			}
		} catch (Exception e) {
		}
		
		return 0;
	}

	private void setChannelHasProgram(final boolean hasProgram) {
		Logger.info("dev.log", "setIfChannelHasProgram.......:"
				+ channelHasProgram);
		rightArrow.a_(hasProgram);		
	}

	public void setFocusListener(ItemListener itemListener)
	{
		this.focusListener = itemListener;
	}

	public void setPanelCallback(ChannelViewController callback) {
		this.panelCallback = callback;
	}
	
	/**
	 * Clears every selection flag and focuses the station's category, or "collect" in collect
	 * mode. It then sends message 129 with the channel 300 ms later, and handleMessage finishes
	 * the selection.
	 */
	public void selectChannel(final TVStationModel channel) {

		clearSelections();

		String category = channel.getCategory();
		if (ChannelStatsReporter.isCollectMode()) {
			category = "collect";
		}
		selectCategory(category);

		Message msg = new Message();
		msg.what = 129;
		msg.obj = channel;
		handler.sendMessageDelayed(msg, 300);
	}

	/**
	 * Stores the list and resets active to false.
	 */
	public void setProgramCategories(List<ProgramCategoryModel> categories)
	{
		this.programCategories = categories;
		setActive(false);
	}

	public StationController getChannelController() {
		return channelController;
	}

	public ProgramListController getProgramController() {
		return programController;
	}

	public DateListController getDateController() {
		return dateController;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Returns focus to the saved channelIndex; focusCategory does the same for categoryIndex.
	 */
	public void focusChannel() {
			
		getChannelController().getChannelView().selectItem(channelIndex, true);					

	}
	public void focusCategory() {
		categoryController.getChannelView().selectItem(categoryIndex, true);			
	}
	/**
	 * Each call replaces the pending RefreshTask, so it runs only 10000 ms after the latest call.
	 * b calls this for every key while the panel is visible.
	 */
	public void startTimeoutTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new RefreshTask(this), 10000);
	}

	public void cancelTimeoutTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void notifyHidden() {
		if (panelCallback != null)
		{
			panelCallback.reset();
		}
	}

	public int getState()
	{
		return this.state;
	}
	/**
	 * Shows the panel callback in collect mode and hides it otherwise; panelCallback must be
	 * non-null.
	 */
	public void notifyCollectOrChannel() {
		if (ChannelStatsReporter.isCollectMode()) {
			Logger.info("dev.log", "收藏:");
			panelCallback.show();
		} else {
			Logger.info("dev.log", "频道：");
			panelCallback.hide();
		}
	}

	/**
	 * clearActions first drops any running show or hide sequence. The steps then run in order:
	 * AnimStartTask, a moveTo -1280 with no duration, AnimPlayTask, a moveTo 0 over 0.2, and
	 * finally AnimDoneTask.
	 */
	public void showPanel() {
		this.clearActions();
		addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.run(new AnimStartTask(this)),
				com.badlogic.gdx.a.a.a.Actions.moveTo(-1280f, 0f),
				com.badlogic.gdx.a.a.a.Actions.run(new AnimPlayTask(this)),
				com.badlogic.gdx.a.a.a.Actions.moveTo(0f, 0f, 0.2f),
				com.badlogic.gdx.a.a.a.Actions.run(new AnimDoneTask(this))));
	}

	/**
	 * Mirror of showPanel: it starts at x 0, moves to -1280 over 0.2, then runs FadeOutRunTask and
	 * FadeOutDoneTask back to back.
	 */
	public void hidePanel() {
		this.clearActions();
		this.addAction(
				com.badlogic.gdx.a.a.a.Actions.sequence(
						com.badlogic.gdx.a.a.a.Actions.run(new FadeOutStartTask(this)),
						com.badlogic.gdx.a.a.a.Actions.moveTo(0f, 0f),
						com.badlogic.gdx.a.a.a.Actions.moveTo(-1280f, 0f, 0.2f),
				com.badlogic.gdx.a.a.a.Actions.run(new FadeOutRunTask(this)),
				com.badlogic.gdx.a.a.a.Actions.run(new FadeOutDoneTask(this))));
	}
	
	/**
	 * Sequence: ProgramSlideOutTask, a jump to minus the panel's width, ProgramSlideInTask, a move
	 * back to 0 over 0.2, then ProgramFocusTask. Nothing happens when programGroup is null.
	 */
	public void slideProgramIn() {
		if (programGroup != null)
		{
			// 刷新左边节目列表
			programGroup.clearActions();
			programGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(					
					com.badlogic.gdx.a.a.a.Actions.run(new ProgramSlideOutTask(this)),
					com.badlogic.gdx.a.a.a.Actions.moveTo(0 - programGroup.getWidth(), 0f),
					com.badlogic.gdx.a.a.a.Actions.run(new ProgramSlideInTask(this)),
					com.badlogic.gdx.a.a.a.Actions.moveTo(0f, 0f, 0.2f),										
					com.badlogic.gdx.a.a.a.Actions.run(new ProgramFocusTask(this))
					));
		}
	}
	/**
	 * Starts the date column at 300 minus the program column's width, then moves it to 300 over
	 * 0.2. DateSlideOutTask, DateSlideInTask and DateFocusTask run around those moves.
	 */
	public void slideDateIn() {
		if (dateGroup != null)
		{
			// 刷新左边时间列表
			dateGroup.clearActions();
			dateGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					
					com.badlogic.gdx.a.a.a.Actions.run(new DateSlideOutTask(this)),
					com.badlogic.gdx.a.a.a.Actions.moveTo(300 - programGroup.getWidth(), 0f),
					com.badlogic.gdx.a.a.a.Actions.run(new DateSlideInTask(this)),
					com.badlogic.gdx.a.a.a.Actions.moveTo(300f, 0f, 0.2f),										
					com.badlogic.gdx.a.a.a.Actions.run(new DateFocusTask(this))
					));
		}
	}
	
	/**
	 * Two independent sequences are built. Programs start at 0, take a 0.1 move to the same spot,
	 * then move to minus their width over 0.2 before ProgramMoveOutTask and ProgramMoveFocusTask.
	 * Dates start at 300 and move to minus their width over 0.1 before TimeHideTask and
	 * TimeCallbackTask.
	 */
	public void animateLists()
	{
		// 刷新左边节目列表
		if (programGroup != null)
		{
			programGroup.clearActions();
			programGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					
					com.badlogic.gdx.a.a.a.Actions.run(new ProgramMoveInTask(this)),
					com.badlogic.gdx.a.a.a.Actions.moveTo(0f, 0f),
					com.badlogic.gdx.a.a.a.Actions.moveTo(0f, 0f, 0.1f),
					com.badlogic.gdx.a.a.a.Actions.moveTo(0 - programGroup.getWidth(), 0f, 0.2f),										
					com.badlogic.gdx.a.a.a.Actions.run(new ProgramMoveOutTask(this)),
					com.badlogic.gdx.a.a.a.Actions.run(new ProgramMoveFocusTask(this))																			
					));
		}
		if (dateGroup != null)
		{
			// 刷新左边时间列表
			dateGroup.clearActions();
			dateGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					
					com.badlogic.gdx.a.a.a.Actions.run(new TimeShowTask(this)),
					com.badlogic.gdx.a.a.a.Actions.moveTo(300f, 0f),
					com.badlogic.gdx.a.a.a.Actions.moveTo(0 - dateGroup.getWidth(), 0f, 0.1f),																	
					com.badlogic.gdx.a.a.a.Actions.run(new TimeHideTask(this)),
					com.badlogic.gdx.a.a.a.Actions.run(new TimeCallbackTask(this))
					));
		}
	}
	
	public void onDetached() {
	}

	public boolean isFavoriteMode() {
		return favoriteMode;
	}

	/**
	 * Acts only after EnterChannelTask has enabled program focus. For example, with 12 programs, a
	 * direction of -1 picks 11 and 1 picks 0; otherwise it uses the callback's current index, or 0
	 * when there is no callback.
	 */
	@Override
	public void onItemsChanged() {
		if (programFocusEnabled) {	
			int selectPosition;
			switch (programDirection) {
			case -1:
				selectPosition = programs.size() - 1;
				Logger.verbose("dev.log", "program get focus selectPosition....up........:" + selectPosition);
				break;
			case 1:
				Logger.verbose("dev.log", "program get focus selectPosition.....down.......:" + 0);
				selectPosition = 0;
				break;
			default:
				if (panelCallback != null) {
					selectPosition = panelCallback.getCurrentIndex();
					break;
				}
				selectPosition = 0;
				break;
			}
			
			if (programController.isTabChecked()) {
				programController.setTabEnabled(false);
			}
			
			programDirection = 0;
			Logger.verbose("dev.log", "program get focus selectPosition....total........:" + selectPosition);
			Logger.verbose("dev.log", "time list default position..1.:" + dateIndex);
		
			// Focus is applied only in state 131, the code EnterChannelTask sets. The checked flag
			// is set only when the callback reports focus, and an exception there is swallowed.
			if (getState() == 131) {
				try {
					if (panelCallback != null && panelCallback.hasFocus()) {
						programs.get(selectPosition).setIfChecked(true);
					}
					
				} catch (Exception e) {
				}
				
				
				programController.getItemContainer().focusItem(
						selectPosition, true);

			}
		}
	}

	public void setLiveCategories(List<LiveCategoryModel> categories) 
	{
		 this.liveCategories = categories;	
		 categoryController.setCategories(liveCategories);
	}
	
	/**
	 * Panel logic runs only when isVisible() is true. Every key clears active and restarts the timeout.
	 * State codes: 129 category to channel, 130 channel to category, 132 channel up/down, 133
	 * program to channel, 134 program to date, 135 date left, 137 date up/down, 144 category
	 * up/down, 145 back. Exceptions are swallowed and the key still reaches super.b. Returning
	 * true skips super.b.
	 */
	@Override
	public boolean b(int keycode, com.badlogic.gdx.a.a.Actor focused)
	{
		try {

			if(isVisible())
			{
				active = false;
				
				
				Logger.info("dev.log", "channel dialog dispatchKeyEvent.............."+keycode);
				startTimeoutTimer();
			
				if (keycode == KeyEvent.KEYCODE_BACK)
				{
					setState(145);
				}
			
				// Columns are told apart by the focused actor's parent, tested in the order
				// category, station, program, date.
				if (focused.getParent().equals(categoryController.getChannelView()))
				{
					if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						setState(129);		
						programFocusEnabled = false;
						// favoriteMode is set while category 0 (collect) is chosen; then the
						// key falls through to super.b instead of focusing the channel list.
						if (!isFavoriteMode()) {									
							Logger.info("dev.log", "channel get focus......");
							channelController.getChannelView().selectItem(channelIndex, true);					
							return true;
						}
						Logger.info("dev.log", "collect get focus......");
					}else if (keycode == KeyEvent.KEYCODE_DPAD_UP || keycode == KeyEvent.KEYCODE_DPAD_DOWN)
					{
						setState(144);
				    }
					
					
					
				}else if (focused.getParent().equals(channelController.getChannelView()))
				{
					switch (keycode) {
					case KeyEvent.KEYCODE_DPAD_UP:
					case KeyEvent.KEYCODE_DPAD_DOWN:
						setState(132);
						// refreshProgramFocus runs before programFocusEnabled is cleared, so it
						// still sees the old value.
						refreshProgramFocus(false);
						programFocusEnabled = false;
						break;
					case KeyEvent.KEYCODE_DPAD_LEFT:
						setState(130);
						// Left from stations returns focus to categoryIndex and consumes the key.
						focusCategory();				 
						refreshProgramFocus(false);		
						
						programFocusEnabled = false;
						return true;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						// Entering the program list needs a channel with a schedule and
						// programGroup.isVisible() false. The work is posted to the render thread.
						if (!programGroup.isVisible() && channelHasProgram)
						{
							Gdx.app.postRunnable(new EnterChannelTask(this));					
						}
						break;
					default:
						break;
					}
				} 
				else if (focused.getParent().equals(programController.getItemContainer()))
				{
					if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
						setState(133);
						
						programFocusEnabled = false;
						// programFocusEnabled is already false here, but passing true still posts
						// TimeRefreshTask.
						refreshProgramFocus(true);
						// In collect mode the key is not consumed and falls through to super.b.
						if (!isFavoriteMode()) {
							focusChannel();
							return true;
						}
						
					} else if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						setState(134);
						programFocusEnabled = false;											
						// Focuses the saved dateIndex, which onItemFocusChanged keeps matched to
						// the focused program's time tag; the key still reaches super.b.
						dateController.getItemContainer().focusItem(dateIndex, true);	
					}

				}
				else if(focused.getParent().equals(dateController.getItemContainer()))
				{
					if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
						setState(135);
					
						programFocusEnabled = false;
						
						// Re-selects dateIndex without moving focus here; the key continues to
						// super.b.
						dateController.selectDate(dateIndex);
						
					}else if(keycode == KeyEvent.KEYCODE_DPAD_UP||
							 keycode == KeyEvent.KEYCODE_DPAD_DOWN)
					{
						setState(137);
					}
				}
			}
		} catch (Exception e) {
		}
		
		return super.b(keycode, focused);
	}
	
	public void setChannels(List<TVStationModel> channels) {
		this.channels = channels;
		channelController.setStations(channels);
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Programs must be set before onItemsChanged, onItemFocusChanged or onIndexChanged index into
	 * them.
	 */
	public void setPrograms(List<ProgramModel> programs) {
		this.programs = programs;
		programController.setPrograms(programs);

	}

	

	/**
	 * Records channelIndex and sets channelHasProgram and the arrow from the station's hasProgram
	 * value, where only "1" counts as true and null leaves both unchanged. It then moves the
	 * category column to the station's category.
	 */
	@Override
	public void onStationSelected(int position) {
		try {
			this.channelIndex = position;
			Logger.debug("dev.log", "频道列表itemselect :" + channelIndex);
			//设置是否有节目单
			if (  (channels.get(position) != null) && (null != channels.get(position).getHasProgram() )  ) 
			{
				this.channelHasProgram = channels.get(position).getHasProgram().equals("1");			
				Logger.info("dev.log", "是否有节目单："+channelHasProgram);
				setChannelHasProgram(channelHasProgram);
			}
			
			//切换分类
			if (liveCategories==null || liveCategories.size()<=0) {
				return;
			}
			String currentChannelCategory = channels.get(position)
					.getCategory();
			Logger.info("dev.log", "计算分类位置: " + " currentChannelCategory:"+currentChannelCategory+"-->currentCategory:"+currentCategory);
			// Example: currentCategory is "a" and the station is in "b" at category index 3. Index
			// 3 is selected and given focusItem(3, false) unless the category column has focus,
			// and currentCategory becomes "b" either way. With no matching category,
			// currentCategory stays "a".
			if (!currentCategory.equals(currentChannelCategory)) {
				for (int i=0;i<liveCategories.size();i++) {
					LiveCategoryModel categoryModel = liveCategories.get(i);
					if (categoryModel.getLive().equals(currentChannelCategory)) {
						if (!categoryController.getChannelView().isFocusedState()) {
							liveCategoryIndex = i;
							categoryController.selectCategory(i);
							categoryController.getChannelView().focusItem(i, false);
							categoryIndex = i;
						}
						currentCategory = currentChannelCategory;
						return;			
					}	
				}		
					
			}			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		

	}

	public void setDates(List<DateModel> dates) {
		this.dates = dates;
		dateController.setDates(dates);
	}
	
	/**
	 * The very first callback after process start is ignored. Position 0 is the collect category:
	 * it clears channel focus flags, shows the callback panel and sets favoriteMode. Moving
	 * from collect to position 1 hides the panel again. In state 130, channelIndex and channel
	 * focus are left alone.
	 */
	@Override
	public void onCategorySelected(int position) {
		if (enterCount==0) {
			Logger.debug("dev.log", "第一次进入直播频道界面...:");
			enterCount++;
			
		}else {
			this.categoryIndex = position;
			LiveCategoryModel categoryModel = liveCategories.get(position);		
			Logger.debug("dev.log", "channelSmoothToCategoryPosition categoryModel.getlive:" + categoryModel.getLive());
			//选择收藏
			if (position==0) {			
				if (null!=panelCallback) {
					if (channels!=null) {
						for (TVStationModel channel : channels) {
							if (channel.isIfFocused()) {
								channel.setIfFocused(false);
							}
						}
					}	
					panelCallback.show();			
				}	
				setFavoriteMode(true);				
			}else {
				if (position==1&& isFavoriteMode()) {
					
					for (TVStationModel channel : channels) {
						if (channel.isIfFocused()) {
							channel.setIfFocused(false);
						}
					}	
					panelCallback.hide();
				
				}
				setFavoriteMode(false);
				Logger.debug("dev.log", "onLiveCategoryToAppointChannelPosition...1.....:");		
				// In state 130, a left move from stations, the station column keeps its
				// channelIndex. Otherwise it jumps to the first station in the chosen category:
				// stations in [news, news, sport] with category sport give 2.
				if(getState()!=130)
				channelIndex = findCategoryPosition(categoryModel.getLive());			
				Logger.debug("dev.log", "onLiveCategoryToAppointChannelPosition...2.....:");								
				if(getState()!=130)
				channelController.getChannelView().focusItem(channelIndex, false);
				Logger.debug("dev.log", "onLiveCategoryToAppointChannelPosition...3.....:");
			}	
		}
											
	}

	/**
	 * Every date whose time name matches the program's tag is selected and gets its own
	 * MoveToChannelTask; with duplicates, dateIndex ends at the last match. A bad index or null list
	 * is swallowed.
	 */
	@Override
	public void onItemFocusChanged(int itemPosition) {
		
		try {
			this.programIndex = itemPosition;
			ProgramModel programModel = programs.get(itemPosition);
			final String currentProgramTime = programModel.getTimeTag();
			// A program with no time tag leaves dateIndex and the date column unchanged.
			if (!TextUtils.isEmpty(currentProgramTime)) {
				for (int i = 0; i < dates.size(); i++) {
					DateModel dateModel = dates.get(i);
					if (programModel.getTimeTag().equals(dateModel.getTimeName())) {
						dateIndex = i;
						dateController.selectDate(i);
						MoveToChannelTask timeSelectTask = new MoveToChannelTask(
								this, i);
						Gdx.app.postRunnable(timeSelectTask);
					}
				}
			}
		} catch (Exception e) {
		}
		

	}
	
	/**
	 * Hiding always applies, but a request to show is ignored unless the current station has a
	 * schedule.
	 */
	public void setArrowVisible(boolean visible)
	{
		if(!visible)
		{
			rightArrow.a_(false);
		}
		else if (channelHasProgram)
		{
			rightArrow.a_(true);
		}
	}

	

	/**
	 * Only stores the index; nothing is selected or focused.
	 */
	public void setTimeSelectPosition(int position) {
		this.dateIndex = position;
		Logger.verbose("dev.log", "time list item select position...setTimeSelectPosition:"+ dateIndex);
	}

	/**
	 * An empty name focuses category 1. Otherwise the first category whose live name matches is
	 * focused, unless the category column already has focus. A missing list, no match or any
	 * exception leaves focus unchanged.
	 */
	public void selectCategory(String category) {

		Logger.verbose("dev.log", "category-->" + category);
		try {
			if (TextUtils.isEmpty(category)) {
				if (liveCategories==null || liveCategories.size()<=0) {
					return;
				}
				categoryController.getChannelView().focusItem(1, true);
			}
			else 
			{
				if (liveCategories==null || liveCategories.size()<=0) {
					return;
				}
				for (int i=0;i<liveCategories.size();i++) {
					LiveCategoryModel categoryModel = liveCategories.get(i);
					Logger.verbose("dev.log", "categoryModel.getLive-->" + categoryModel.getLive());
					if (categoryModel.getLive().equals(category)) {
						if (!categoryController.getChannelView().isFocusedState()) {
							categoryController.getChannelView().focusItem(i, true);
						}										
						return;			
					}	
				}
											
			}
		}
		catch (Exception e) {
		}
		
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * programIndex moves to the first program whose time tag equals the date's time name. Example:
	 * tags [d0, d0, d1] and date d1 give 2. In state 134 only programIndex changes and the program
	 * column is not moved.
	 */
	@Override
	public void onIndexChanged(int itemIndex) {
		try {
			this.dateIndex = itemIndex;
			Logger.verbose("dev.log", "time list item select position..onLiveTimeListViewItemSelect.:" + dateIndex);
			
			DateModel dateModel = dates.get(itemIndex);
			for (int i = 0; i < programs.size(); i++) {
				ProgramModel programModel = programs.get(i);
				if (dateModel.getTimeName().equals(programModel.getTimeTag())) {
					programIndex = i;
					if (getState()!=134) {
						programController.getItemContainer().focusItem(i, false);
					}
					return;
				}
			}
		} catch (Exception e) {
		}
		

	}

	/**
	 * Reads as (programGroup.isVisible() && programFocusEnabled) || bool, so passing true always posts the
	 * refresh.
	 */
	public void refreshProgramFocus(final boolean bool)
	{
		if (programGroup.isVisible() && programFocusEnabled ||bool)
		{
			TimeRefreshTask timeTask = new TimeRefreshTask(this);		
			Gdx.app.postRunnable(timeTask);
		}
	}

	public void setFavoriteMode(boolean bool) 
	{
		favoriteMode = bool;
	}

	
	
}
