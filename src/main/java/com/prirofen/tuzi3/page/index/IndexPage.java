/*
 * Builds the main page and holds its lifecycle together. onCreatePage sends the startup requests
 * to Tuzi3Service and syncs the cached app list with the installed apps. It then builds the
 * IndexPage3 menu, the avatar and the menu label, registers for broadcasts and messages, and shows
 * the first-start help and the intro animation. Badge counts and menu textures are refreshed on
 * resume and on broadcasts, always by posting work to the libGDX thread. canGoBack steps the tabs
 * leftward or opens the exit dialog. onBeforeRelease stops the services and undoes the
 * registrations made in freeTextures.
 */
package com.prirofen.tuzi3.page.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Stopwatch;
import com.prirofen.tuzi.live.LiveTestEntry;
import com.prirofen.tuzi3.ConfigHelper;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.config.IndexConfigManager;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.data.user.MarketDownloadReceiver;
import com.prirofen.tuzi3.page.AnimatedFrameActor;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.help.HelpPage;
import com.prirofen.tuzi3.receiver.BroadcastHub;
import com.prirofen.tuzi3.receiver.BroadcastListener;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.usermsg.MsgListener;
import com.prirofen.tuzi3.usermsg.MsgManager;
import com.prirofen.tuzi3.widgets.DialogFrame;
import com.prirofen.tuzi3.widgets.RecommendListener;

import java.util.List;

/**
 * 主界面
 */
public class IndexPage extends BasePage implements BroadcastListener,
													RecommendListener, MsgListener{

	/* 控件 */
	TextureAtlas updateMenuAtlas = null;
	TextureAtlas normalMenuAtlas = null;
	TextureRegion[] updateMenuFrames = null;
	TextureRegion[] normalMenuFrames = null;

	/* 指示文字 */
	com.badlogic.gdx.a.a.b.Label actionBarMenu;
	/**
	 * Selected action-bar tab, as last set by onRestoreState or canGoBack.
	 */
	private int menuIndex = 0;
	
	/* 首页按键屏蔽 */
	boolean inputLocked = true;
	
	/* 图标 */
	AnimatedFrameActor userAvatar;
	
	SharedPreferences prefs;
	
	/**
	 * Holds the tab content. Most lifecycle hooks here start or stop its network refresh.
	 */
	IndexPage3 menuPage;
	
	
    /**
     * 注册广播监听
     */
	public void freeTextures() {
		 // The matching removal is in getScreenTimeoutMillis, which onBeforeRelease calls. Without
		 // it, the hub and MsgManager keep references to this page.
		 BroadcastHub.getInstance().addListener(this);
	     BroadcastHub.getInstance().register();
	     MsgManager.getInstance().setListener(this);
	}

	/**
	 * Matches on both package name and class name, so an app with the same package but a different
	 * entry class counts as absent. An empty list always returns true.
	 */
	private boolean isNotInList(MyAppInfo aInfo,List<MyAppInfo> list){
		boolean b = true;
		for(int i=0;i<list.size();i++){
			if(aInfo.getPackagename().equals(list.get(i).getPackagename())&&aInfo.getClassname().equals(list.get(i).getClassname())){
				b = false;
				break;
			}
		}
		return b;
	}
	
	@Override
	public void onCreatePage(Bundle savedState) {
		super.onCreatePage(savedState);
		Stopwatch logger=new Stopwatch();
		logger.setTag("test");
		logger.setLabel("启动首页");
		logger.start();
		
		Tuzi3Service.sendStartHttpServer(App.instance);
		
		Tuzi3Service.sendLoginCheck(App.instance);
		
		Tuzi3Service.sendCollectUpdateStart(App.instance);
		
		Tuzi3Service.sendHistoryTimerStart(App.instance);
		
    	Tuzi3Service.sendInitBarrageService(App.instance);
		
    	prefs = App.instance.getSharedPreferences("video_history", Context.MODE_PRIVATE);  //读取SharedPreferences中存储的数据
    	    	
    	List<MyAppInfo> list = AppListCache.getInstance().getApps();
    	List<MyAppInfo> installedApps = AllAppInfo.getInstalledApps(App.instance);
    	
    	// 本机已安装应用与已存储的应用对比
    	if(list==null||list.size()==0){
    		for(int i=0;i<installedApps.size();i++){
    			AppListCache.getInstance().saveApp(installedApps.get(i));
    		}
    	}
    	//查询之前是否安装过但是还没有保存到数据库里面的应用
    	if(list!=null && list.size()>0){
    		for(int i=0;i<installedApps.size();i++){
    			if(isNotInList(installedApps.get(i), list)){
    				//安装过，但是还没有保存到数据库里面
    				AppListCache.getInstance().saveApp(installedApps.get(i));
        		}
    		}
    	}
    	// The cache is read again so it reflects the saves just made.
    	list = AppListCache.getInstance().getApps();
    	if(installedApps!=null && installedApps.size()>0){
    		// Entries of Tuzi3App.installedApps that are missing from the fresh installed list are
    		// deleted by package name, so every cached row with that package goes.
    		for(int i=0;i<Tuzi3App.installedApps.size();i++){
    			if(isNotInList(Tuzi3App.installedApps.get(i), installedApps)){
    				//数据库中存储的应用已经被卸载
    				AppListCache.getInstance().deleteAppById("packagename='"+Tuzi3App.installedApps.get(i).getPackagename()+"'");
        		}
    		}
    	}
				
		// The menu is created first because later steps here and in onRestoreState look up its
		// actors.
		menuPage = new IndexPage3(this);
		b(menuPage);
		
		userAvatar = new AnimatedFrameActor(this,60,60);
		
		
		userAvatar.a_(86.0F, 32.0F);
		userAvatar.setClickListener(new IndexTouchListener(this));
		
		b(userAvatar);
		
		actionBarMenu = new com.badlogic.gdx.a.a.b.Label(this,false);
		actionBarMenu.c_(575.0F, 51.0F);
		actionBarMenu.setText((CharSequence) Tuzi3App.getResString(R.string.index_menu));
		actionBarMenu.setFontSize(24);
		actionBarMenu.setAlpha(0.7F);
		actionBarMenu.setAlignFlags(40);
		actionBarMenu.a_(161.0F, 35.0F);
		
		b(actionBarMenu);
		
		freeTextures();
		scheduleRedraw();
		
		menuPage.findActor("mActionBar").F();
		menuPage.findActor("recommand").F();
		
		// The firststart flag is cleared on the first launch whether or not the help was shown. If
		// IndexConfigManager is disabled then, the help never appears later.
		SharedPreferences preferences = App.instance.getSharedPreferences("firststart", Context.MODE_PRIVATE);
		final boolean isFirstStart = preferences.getBoolean("firststart", true);
		if(isFirstStart){
			if (IndexConfigManager.getInstance().isEnabled()) {
				HelpPage helpPage = new HelpPage(this);
				helpPage.show();
			}
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("firststart", false);
			editor.commit();
		}
		
		// The intro runs as a queued action on a later frame, so the stopwatch stopped next does
		// not time it.
		addRootAction(com.badlogic.gdx.a.a.a.Actions.run(new IntroAnimationTask(this)));
		logger.stop().print();
		
		/*********************** 直播检查 *************************/
		SharedPreferences sPre = PreferenceManager.getDefaultSharedPreferences(App.instance);
		// The live entry opens only when the stored firststartLive string is "1" and the config is
		// visible. markActive runs first, which also stops the menu's network refresh.
		if ("1".equals(sPre.getString("firststartLive", "0"))) {
			if (IndexConfigManager.getInstance().isVisible()) {
				markActive();
				LiveTestEntry.start(Tuzi3App.instance, new Bundle());
			}
		}
		
		addToolbarItem(this);
	}
			
	
	/**
	 * The tab is restored by comparing indexTitle with the current string resources, and only
	 * those three titles select a tab. An indexNum of 10 stops the network view and finishes the
	 * page, whatever the title.
	 */
	@Override
	public void onRestoreState(Bundle savedState) {
		super.onRestoreState(savedState);
		if (savedState != null) {
			// getInt returns 0 when the key is absent, which selects no special case below.
			int indexNum = savedState.getInt("indexNum");
			String indexTitle = savedState.getString("indexTitle");
			if(Tuzi3App.getResString(R.string.index_menu_set).equals(indexTitle)){
				menuIndex = indexNum;
				menuPage.getActionBar().setSelectedIndex(menuIndex);
				menuPage.findActor("userSetting").F();
			}
			if(Tuzi3App.getResString(R.string.index_menu_category).equals(indexTitle)){
				menuIndex = indexNum;
				menuPage.getActionBar().setSelectedIndex(menuIndex);
				menuPage.findActor("movie").F();
			}
			if(Tuzi3App.getResString(R.string.index_menu_app).equals(indexTitle)){
				menuIndex = indexNum;
				menuPage.getActionBar().setSelectedIndex(menuIndex);
				menuPage.findActor("allApp").F();
			}
			
			if(indexNum==10){
				//退出
				menuPage.stopNetworkRefresh();
				finish();
			}
		}

	}

	@Override
	public void showStartupTips(boolean bStart) {
		super.showStartupTips(bStart);
	}
	
	@Override
	public void resume() {
		super.resume();
		// Counts are read on the calling thread, and the badge layout task is posted only when the
		// page is not paused. The redraw and the network refresh restart in every case.
		int firstCount = CounterState.getInstance().getMessageCount();
		int secondCount = CounterState.getInstance().getFriendCount();
		int thirdCount = CounterState.getInstance().getNewFansCount();
		int fourthCount = CounterState.getInstance().getNewRecommendCount();
		int fifthCount = CounterState.getInstance().getNewFriendsCount();
		int sixthCount = CounterState.getInstance().getNewFocusCount();
		if (!isPaused()) {
			com.badlogic.gdx.Gdx.app.postRunnable(new DelayedLayoutTask(this,firstCount,secondCount,thirdCount,fourthCount,fifthCount,sixthCount));
		}
		scheduleRedraw();			
		menuPage.startNetworkRefresh();
	}
	@Override
	public void onStart() {
		super.onStart();		
		// Network refresh is stopped here and restarted in resume.
		menuPage.stopNetworkRefresh();			
	}	
	
	@Override
	public void markActive() {
		super.markActive();
		menuPage.stopNetworkRefresh();		
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public boolean canGoBack() {
		// With any tab after the first selected, back moves one tab left and focuses that tab's
		// actor; for example, tab 3 becomes 2 and focuses "tudan". From tab 0 the exit dialog
		// opens if it is enabled. The method always returns true.
		if(menuPage.getActionBar().getSelectedIndex()>0){
			menuIndex = menuPage.getActionBar().getSelectedIndex()-1;
			menuPage.getActionBar().setSelectedIndex(menuIndex);
			switch(menuIndex){
			case 0:
				menuPage.findActor("recommand").F();
				break;
			case 1:
				menuPage.findActor("movie").F();
				break;
			case 2:
				menuPage.findActor("tudan").F();
				break;
			case 3:
				menuPage.findActor("rank0").F();
				break;
			case 4:
				menuPage.findActor("userSetting").F();
				break;
			case 5:
				menuPage.findActor("allApp").F();
				break;
			}
		}else{
			if (ConfigHelper.isExitViewEnabled()) {
				PopupView dialog = new PopupView(this);
				DialogFrame dialogFrame = new DialogFrame(this);
				dialog.a_(0.0F, 0.0F);
				dialog.c(dialogFrame);
				dialog.setShowAction(PopupView.createScaleAnimation());
				dialog.setHideAction(PopupView.createShowAnimation());
				dialog.show();
				dialogFrame.getFrame().setEventListener(new LogoutClickListener(this,dialog));
			}
		}
		return true;
	}

	@Override
	public void onBeforeRelease() {
		// Stops the avatar animation and asks the service to disconnect the barrage and stop, then
		// removes every listener through getScreenTimeoutMillis.
		super.onBeforeRelease();
		if (userAvatar != null) {
			userAvatar.stopAnimation();
		}
		Tuzi3Service.sendBarrageDisconnect(App.instance);
        Tuzi3Service.stopService(App.instance);
		getScreenTimeoutMillis();
	}

    /**
     * 取消接收消息
     */
	public  void getScreenTimeoutMillis(){
		BroadcastHub.getInstance().removeListener(this);
        BroadcastHub.getInstance().unregister();
        MarketDownloadReceiver.getInstance().unregister();
        MsgManager.getInstance().unregister();
		if(menuPage.getNetworkView()!=null)
		menuPage.getNetworkView().stopRefresh();
	}
	
	@Override
	public boolean onBackKey(int keyCode) {
		// While inputLocked is true the key goes to the base handler; when it is false the key is
		// reported as handled.
		return !inputLocked ? true : super.onBackKey(keyCode);
	}
	
	public void scheduleRedraw() {
		// Reloads the menu textures for the app-wide status code.
		postRefresh(Tuzi3App.statusCode);
	}
	
	@Override
	public void onShowStart() {
		// The avatar and the label are hidden during the page's show transition and shown again
		// when it ends, followed by a texture refresh.
		userAvatar.a_(false);
		actionBarMenu.a_(false);
	}

	@Override
	public void onShowEnd() {
		actionBarMenu.a_(true);
		userAvatar.a_(true);
		scheduleRedraw();
	}

	@Override
	public void onCountUpdated(String collectUpdateCount) {
		// The collect-update count takes the place of the status code as the string passed to
		// MenuTextureLoader.
		postRefresh(collectUpdateCount);
	}

	private void postRefresh(String statusCode) {
		// postRunnable runs MenuTextureLoader on the libGDX rendering thread, where textures can
		// be created.
		com.badlogic.gdx.Gdx.app.postRunnable(new MenuTextureLoader(this, statusCode));
	}

    /**
     * 接收广播
     * @param action
     * @param result
     */
	@Override
	public void onBroadcast(String action, Intent result) {
		// New-message broadcasts refresh the badge counts, and login, logout, favourite and
		// history broadcasts refresh the menu, both only while not paused. Weather changes refresh
		// the network view directly on the calling thread. Other actions are ignored.
		if("com.prirofen.tuzi3.newMsg".equals(action)){
			//接收到角标数量
			int firstCount = CounterState.getInstance().getMessageCount();
			int secondCount = CounterState.getInstance().getFriendCount();
			int thirdCount = CounterState.getInstance().getNewFansCount();
			int fourthCount = CounterState.getInstance().getNewRecommendCount();
			int fifthCount = CounterState.getInstance().getNewFriendsCount();
			int sixthCount = CounterState.getInstance().getNewFocusCount();
			if(!isPaused()){
				com.badlogic.gdx.Gdx.app.postRunnable(new DelayedLayoutRefreshTask(this,firstCount,secondCount,thirdCount,fourthCount,fifthCount,sixthCount));	
			}
		}else if("com.prirofen.weblogin".equals(action)
				||"com.prirofen.weblogout".equals(action)
				||"com.prirofen.tuzi3.refresh.fav.data".equals(action)
				||"com.prirofen.tuzi3.refresh.history.data".equals(action)
				){
			if(!isPaused()){
				com.badlogic.gdx.Gdx.app.postRunnable(new MenuRefreshTask(this));
			}
		}else if("com.prirofen.tuzi3.weather.info.change".equals(action)){
			menuPage.getNetworkView().refreshData();
		}
		
	}

}
