/*
 * Drives the program list panel and mirrors two marks onto both the models and their ProgramViews:
 * a focused row, updated as the grid reports selections through onChildAdded, and a checked row,
 * set through setCheckedIndex. setPrograms rebuilds the adapter on the render thread. 100 ms after
 * that rebuild, ProgramListHandler calls onItemsChanged on the main looper.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelPanel;
import com.prirofen.tuzi.live.libgdx.channelview.ProgramView;
import com.prirofen.tuzi.live.libgdx.channelview.adapter.ProgramAdapter;
import com.prirofen.tuzi.live.model.ProgramModel;

import java.util.List;

public class ProgramListController implements ChildAddListener {
	
	ChannelPanel channelTabView;
	BasePage2 context;
	/**
	 * Main-looper handler that turns the delayed empty message into onItemsChanged.
	 */
	ProgramListHandler messageHandler;
	
	Actor selectedItem;
	/**
	 * Index in programs of the focused row, -1 until the grid first reports one.
	 */
	int selectedIndex = -1;
	
	Actor checkedItem;
	int checkedIndex = -1;
	
	List<ProgramModel> programs;
	ProgramListListener programListener;
	
	public ProgramListController(BasePage2 context) {
		this.context = context;
		initTabView();
	}
	
	/**
	 * What the message holds is ignored, and each message triggers onItemsChanged.
	 */
	void handleMessage(Message msg){
		if(programListener!=null){
			programListener.onItemsChanged();
		}
	}
	
	/**
	 * The adapter reads programs when the runnable runs. The 100 ms message is sent only after the
	 * new adapter is set, so onItemsChanged follows the rebuild.
	 */
	private void scheduleUpdate(){
		com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				ProgramAdapter adapter = new ProgramAdapter(context, programs);
				channelTabView.getCategoryView().setAdapter(adapter);
				messageHandler.sendEmptyMessageDelayed(0, 100);
			}
		});
	}
	
	/**
	 * On the render thread, first clears the checked flag of every model and its row, then checks
	 * the row at index and unchecks the view checked before. An index out of range is caught and
	 * logged after the old flags are already cleared.
	 */
	public void setCheckedIndex(final int index){
		com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.debug("dev.log", "time setCurrentCheckedView....1");
					try{
						for (int i = 0; i < programs.size(); i++) {
							ProgramModel program = programs.get(i);
							if(program.isIfChecked()){
								program.setIfChecked(false);
								((ProgramView) channelTabView.getCategoryView().getChild(i)).setChecked(false);
							}
						}
					}catch(Exception e){
						
					}
					Logger.debug("dev.log", "time setCurrentCheckedView....2");
					checkedIndex = index;
					programs.get(checkedIndex).setIfChecked(true);
					Logger.debug("dev.log", "time setCurrentCheckedView....3");
					if (checkedItem != null) {
						Logger.debug("dev.log", "time setCurrentCheckedView....4");
						((ProgramView) checkedItem).setChecked(false);
					}
					Logger.debug("dev.log", "time setCurrentCheckedView....5");
					checkedItem = channelTabView.getCategoryView().getChild(index);
					Logger.debug("dev.log", "time setCurrentCheckedView....6");
					((ProgramView)checkedItem).setChecked(true);
					Logger.debug("dev.log", "time setCurrentCheckedView....7");
				}catch(Exception e){
					Logger.debug("dev.log", "time checkedView errot:"+e.getMessage());
				}
			}
		});
	}
	
	public void setProgramListener(ProgramListListener listener){
		this.programListener = listener;
	}
	
	public void setPrograms(List<ProgramModel> programs){
		this.programs = programs;
		scheduleUpdate();
	}
	
	public void setTabEnabled(boolean enable){
		if(channelTabView!=null){
			channelTabView.setFocused(enable);
		}
	}

	public boolean isTabChecked(){
		return channelTabView.isFocused();
	}

	@Override
	public void onChildAdded(int index, Actor child) {
		try {
			if(programListener!=null){
				programListener.onItemFocusChanged(index);
			}
			if (selectedItem != null) {
				((ProgramView)selectedItem).setFocused(false);
			}
			if (selectedIndex != -1) {
				programs.get(selectedIndex).setIfFocus(false);
			}
			selectedIndex = index;
			selectedItem = child;
			((ProgramView)selectedItem).setFocused(true);
			programs.get(selectedIndex).setIfFocus(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initTabView(){
		// The handler is bound to the main looper.
		messageHandler = new ProgramListHandler(this,Looper.getMainLooper());
		channelTabView = new ChannelPanel(context,115);
		channelTabView.getCategoryView().setItemSelectListener(this);
	}
	
	public GridView getItemContainer(){
		return channelTabView.getCategoryView();
	}
	
	public Actor getTabView(){
		return channelTabView;
	}
}
