/*
 * Shows a row of date tabs in a ChannelPanel and moves a checked mark between them. setDates
 * stores the list and posts an adapter rebuild to the render thread. The grid then reports each
 * selection through onChildAdded, which passes the index to the ItemIndexListener and moves the
 * check from the previous DateView to the new one.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelPanel;
import com.prirofen.tuzi.live.libgdx.channelview.DateView;
import com.prirofen.tuzi.live.libgdx.channelview.adapter.DateAdapter;
import com.prirofen.tuzi.live.model.DateModel;

import java.util.List;

public class DateListController implements ChildAddListener {
	
	BasePage2 context;
	
	ChannelPanel channelView;
	ItemIndexListener listener;
	
	Actor selectedItem;
	int selectedIndex = -1;
	List<DateModel> dates;
	
	public DateListController(BasePage2 context) {
		this.context = context;
		initTabView();
	}
	
	/**
	 * The adapter is built when the runnable runs, so it uses whatever list dates holds at that
	 * moment. Two quick setDates calls both show the later list.
	 */
	private void postUpdate(){
		com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				DateAdapter adapter = new DateAdapter(context, dates);
				channelView.getCategoryView().setAdapter(adapter);
			}
		});
	}
	
	public void initTabView(){
		channelView = new ChannelPanel(context,116);
		channelView.getCategoryView().setItemSelectListener(this);
	}
	
	/**
	 * The task runs on the render thread on a later frame, not during this call.
	 */
	public void selectDate(int dateIndex){
		com.badlogic.gdx.Gdx.app.postRunnable(new TimeCheckTask(DateListController.this,dateIndex));
	}
	
	public void setDates(List<DateModel> dates){
		this.dates = dates;
		postUpdate();
	}
	
	@Override
	public void onChildAdded(int index, Actor child) {
		if(listener!=null){
			listener.onIndexChanged(index);
		}
		if (selectedItem != null) {
			((DateView)selectedItem).setFocused(false);
			((DateView)selectedItem).setChecked(false);
		}
		selectedItem = child;
		((DateView)selectedItem).setChecked(true);
	}
	
	public GridView getItemContainer(){
		return channelView.getCategoryView();
	}
	
	public Actor getDateList(){
		return channelView;
	}
	
	public void setListener(ItemIndexListener listener){
		this.listener = listener;
	}
}
