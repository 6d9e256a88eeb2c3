/*
 * Main activity, whose first page is LoadingPage. On create it clears the listeners held by five
 * singletons, binds the player service, starts TuziProtocolService, and registers a receiver that
 * finishes the activity when the mustUpdate action arrives. onDestroy unregisters that receiver
 * and unbinds the service. onPause and onResume pass the lifecycle on to Baidu StatService.
 */
package com.prirofen.tuzi3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.b.a.f;
import com.baidu.mobstat.StatService;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PageActivity;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.data.user.MarketDownloadReceiver;
import com.prirofen.tuzi3.data.user.StateNotifier;
import com.prirofen.tuzi3.data.user.UserInfoExtendCache;
import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.page.LoadingPage;
import com.prirofen.tuzi3.protocol.TuziProtocolService;
import com.prirofen.tuzi3.receiver.BroadcastHub;

public class Main extends PageActivity {

	@Override
	public Class<? extends BasePage2> getDefaultPage() {
		return LoadingPage.class;
	}
	
	private void startProtocolService(){
		Context context=getApplicationContext();
		Intent i=new Intent(context,TuziProtocolService.class);
		context.startService(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These steps run before super.onCreate, so listeners left on the process-wide singletons
		// by an earlier activity instance are dropped before this instance's pages start.
		AppListCache.getInstance().clearListeners();
		BroadcastHub.getInstance().clearListeners();
		StateNotifier.getInstance().clearListeners();
		UserInfoExtendCache.getInstance().clearListeners();
		MarketDownloadReceiver.getInstance().clearListeners();
		PlayerServiceManager.getInstance().bind();
		startProtocolService();
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();  
		filter.addAction("com.prirofen.tuzi3.mustUpdate");  
		// UpdateTaskActivity sends this action from its onCreate, so opening the forced-update
		// screen finishes this activity.
		registerReceiver(updateReceiver, filter);
		f.b(false);
		f.a(false);
		f.c(this);
		
	}
	@Override
	protected void onDestroy() {
		
		// This pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(updateReceiver);
		PlayerServiceManager.getInstance().unbind();
		
		super.onDestroy();
		
	}
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() { 	
        @Override 	 
        public void onReceive(Context context, Intent intent){ 
        	finish();
        } 
	};

	@Override
	public void onPause() {
		super.onPause();
		f.a(this);
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		f.b(this);
		StatService.onResume(this);
	}
}
