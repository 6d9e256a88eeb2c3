/*
 * Minimal composite for lifecycle events: each group keeps a list of child groups and forwards
 * onResume, onPause, onStart and onDestroy to every non-null child in the order they were added.
 * Subclasses keep this propagation by calling super.
 */
package com.prirofen.tuzi3.page.detail.data;

import java.util.ArrayList;
import java.util.List;

public class ComponentGroup {

	protected List<ComponentGroup> children = new ArrayList<ComponentGroup>();
	
	/**
	 * Duplicates and null are accepted; the forwarding loops skip a null child.
	 */
	public void addChild(ComponentGroup child) {
		children.add(child);
	}
	
	public void onResume(){
		for (ComponentGroup child : children) {
			if(child != null){
				child.onResume();
			}
		}
	}

	public void onPause(){
		for (ComponentGroup child : children) {
			if(child != null){
				child.onPause();
			}
		}
	}
	
	public void onStart(){
		for (ComponentGroup child : children) {
			if(child != null){
				child.onStart();
			}
		}
	}

	public void onDestroy(){
		for (ComponentGroup child : children) {
			if(child != null){
				child.onDestroy();
			}
		}
	}
}
