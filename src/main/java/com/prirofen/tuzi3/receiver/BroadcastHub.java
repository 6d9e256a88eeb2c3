/*
 * Keeps one shared receiver for a fixed set of app and network broadcasts and fans each one out to
 * the registered BroadcastListeners. getInstance creates the single instance lazily. Its
 * constructor builds a HubReceiver and registers it at once. HubReceiver reads the package-visible
 * listener list on every broadcast.
 */
package com.prirofen.tuzi3.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.Tuzi3App;

import java.util.ArrayList;

public class BroadcastHub {
	/**
	 * Guards register and unregister, so repeated calls never register the receiver twice or
	 * unregister it while it is not registered.
	 */
	private boolean registered = false;

	ArrayList<BroadcastListener> listeners = new ArrayList<BroadcastListener>();
	private BroadcastReceiver receiver;

	private BroadcastHub() {
		super();
		receiver = new HubReceiver(this);
		register();
	}
	
	private static BroadcastHub instance = null;
	
	public synchronized static BroadcastHub getInstance() {
		if (instance == null) {
			instance = new BroadcastHub();
		}
		return instance;
	}
	
	/**
	 * There is no duplicate check: a listener added twice is called twice per broadcast, and
	 * removeListener drops only one occurrence.
	 */
	public void addListener(BroadcastListener l) {
		listeners.add(l);
	}
	
	public void register() {
		if(!registered){
			registered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.prirofen.tuzi3.newMsg");
			filter.addAction("com.prirofen.tuzi3.msg");
			filter.addAction("com.prirofen.tuzi3.limit.update");
			filter.addAction("com.prirofen.weblogin");
			filter.addAction("com.prirofen.weblogout");
			filter.addAction("com.prirofen.tuzi3.refresh.fav.data");
			filter.addAction("com.prirofen.tuzi3.refresh.history.data");
			filter.addAction("com.prirofen.tuzi3.refresh.focus.data");
			filter.addAction("com.prirofen.tuzi3.refresh.fav.detail.data");
			filter.addAction("com.prirofen.tuzi3.refresh.fav.rank.data");
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
			filter.addAction("com.prirofen.tuzi3.weather.info.change");
			App.instance.registerReceiver(receiver, filter);
		}
		
	}
	
	public void removeListener(BroadcastListener l) {
		listeners.remove(l);
	}
	
	public void unregister() {
		if(registered){
			registered = false;
			Tuzi3App.instance.unregisterReceiver(receiver);
		}
	}
	
	public void clearListeners() {
		listeners.clear();
	}	
}
