/*
 * Singleton broadcaster that hands one boolean flag to every registered StateListener, in the
 * order the listeners were added. Adding the same listener twice makes it run twice per
 * notification. removeListener drops only the first occurrence.
 */
package com.prirofen.tuzi3.data.user;

import java.util.ArrayList;
import java.util.List;

public class StateNotifier {
	
	private static StateNotifier instance = null;
	private List<StateListener> listeners = new ArrayList<StateListener>();
	
	private StateNotifier(){
		
	};
	
	public synchronized static StateNotifier getInstance(){
		if(instance == null){
			instance = new StateNotifier();
		}
		return instance;
	}
	
	public void addListener(StateListener listener){
		listeners.add(listener);
	}
	
	public void notifyStateChanged(boolean isBlank){
		
		for(int i = 0;i < listeners.size();i++){
			listeners.get(i).onStateChanged(isBlank);
		}
	}
	
	public void clearListeners(){
		listeners.clear();
	}
	
	public void removeListener(StateListener listener){
		listeners.remove(listener);
	}

}
