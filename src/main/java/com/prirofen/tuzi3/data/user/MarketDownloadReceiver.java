/*
 * Owns one BroadcastReceiver for the "com.prirofen.tuzi3.market" action and the list of progress
 * listeners it feeds. The singleton registers the receiver as soon as it is built. The registered
 * flag makes repeated register or unregister calls do nothing, so the receiver is never registered
 * twice. The listener list is package-private because MarketReceiver walks it directly on each
 * broadcast.
 */
package com.prirofen.tuzi3.data.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.Tuzi3App;

import java.util.ArrayList;

public class MarketDownloadReceiver {
	
	private static MarketDownloadReceiver instance = null;
	private boolean registered = false;
	ArrayList<MarketProgressListener> listeners = new ArrayList<MarketProgressListener>();
	
	public synchronized static  MarketDownloadReceiver getInstance(){
		if(instance == null){
			instance = new MarketDownloadReceiver();
		}
		return instance;
	}
	
	private MarketDownloadReceiver(){
	
		register();
	}
	
	public void clearListeners(){
		
		if(listeners != null){
			listeners.clear();
		}
	}
	
	public void addListener(MarketProgressListener listener){
		
		listeners.add(listener);
	}
	
	public void removeListener(MarketProgressListener listener){
		
		listeners.remove(listener);
	}
	
	/**
	 * Field initializers run before the constructor body, so this receiver already exists when the
	 * constructor calls register.
	 */
	private BroadcastReceiver receiver = new MarketReceiver(this);
	
	public void register(){
		
		if (!registered){
			registered = true;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.prirofen.tuzi3.market");
			App.instance.registerReceiver(receiver, intentFilter);
		}
	}
	
	public void unregister(){
		
		if (registered){
			registered = false;
			Tuzi3App.instance.unregisterReceiver(receiver);
		}
	}
	
}
