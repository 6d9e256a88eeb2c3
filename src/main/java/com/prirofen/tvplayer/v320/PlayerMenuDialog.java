/*
 * Full-screen translucent dialog that hosts the player's option menus (definition, language,
 * screen scale, video source) held in a TvPlayerRootView. The root view is created in the
 * constructor and only set as content in onCreate, so every setter can be called before the dialog
 * is shown. Almost every public method forwards directly to that root view. Both the Back key and
 * the Menu key close the dialog and then notify the optional back-press listener.
 */
package com.prirofen.tvplayer.v320;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.controller.RatioAdapter;
import com.prirofen.tvplayer.controller.SourceAdapter;
import com.prirofen.tvplayer.ui.FenjiListView;

//启动播放菜单dialog
public class PlayerMenuDialog extends AlertDialog {

	TvPlayerRootView mTvPlayerRootView;
	PalyerMenuDialogBackPressInterface mPalyerMenuDialogBackPressInterface;
	
	protected PlayerMenuDialog(Context context) {
		// The theme gives a translucent, title-less, full-screen window, so the player stays
		// visible behind the menu.
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		init();
	}
	
	private void init() {
		mTvPlayerRootView = new TvPlayerRootView(getContext());
	}

	public FenjiListView getSelectListView(){
		return mTvPlayerRootView.getSelectListView();
	}


	@Override
	public void onBackPressed() {
		// super closes the dialog first (when it is cancelable); the listener is told afterwards.
		super.onBackPressed();
		Logger.log("sam.log", "PlayerMenuDialog........onBackPress");
		if(null != mPalyerMenuDialogBackPressInterface){
			mPalyerMenuDialogBackPressInterface.onPlayerMenuDialogBackPressed();}
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FILL_PARENT is the older name for MATCH_PARENT; the menu view fills the whole dialog
		// window.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		this.setContentView(mTvPlayerRootView, params);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu toggles the menu closed: the dialog is dismissed, the same listener as for Back is
		// told, and the key still goes on to super, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismiss();
			if(null != mPalyerMenuDialogBackPressInterface){
				mPalyerMenuDialogBackPressInterface.onPlayerMenuDialogBackPressed();}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void setDefinisionAdapter(RatioAdapter definisionadapter ){
		mTvPlayerRootView.setDefinisionAdapter(definisionadapter);
	}
	//设置清晰度列表的名称
	public void setDefinisionBarName(String name){
		mTvPlayerRootView.setDefinisionBarName(name);
	}
	//设置清晰度被点击时的监听
	public void setDefinisionItemClickListener(AdapterView.OnItemClickListener mdefinisionItemClickListener){
		mTvPlayerRootView.setDefinisionItemClickListener(mdefinisionItemClickListener);
	}
	
	
	
	//从第一级到第二级界面的回调接口
	public void setDismissSecondMenuViewCallback(TvPlayerRootView.DismissSecondMenuViewInterface mCallback){
		mTvPlayerRootView.setDismissSecondMenuViewInterface(mCallback);
	}
	
	//设置语言列表的Adapter
	public void setLanguageAdapter(RatioAdapter languageadapter){
		mTvPlayerRootView.setLanguageAdapter(languageadapter);
	}
	//设置语言列表的名称
	public void setLanguageBarName(String name){
		mTvPlayerRootView.setLanguageBarName(name);
	}
	//设置语言被点击的事件监听
	public void setLanguageItemClickListener(AdapterView.OnItemClickListener mLanguageItemClickListener){
		mTvPlayerRootView.setLanguageItemClickListener(mLanguageItemClickListener);
	}
	public void setScreenScaleAdapter(RatioAdapter scaleadapter){
		mTvPlayerRootView.setScreenScaleAdapter(scaleadapter);
	}
	public void setScreenScaleBarName(String name){
		mTvPlayerRootView.setScreenScaleBarName(name);
	}
	public void setScreenScaleItemClickListener(AdapterView.OnItemClickListener mscreenScaleItemClickListener){
		mTvPlayerRootView.setScreenScaleItemClickListener(mscreenScaleItemClickListener);
	}
	
	/**
	 * The setShow methods turn on or off whether the root view offers each option section.
	 */
	public void setShowDefnition(boolean isshow){
		mTvPlayerRootView.setTvPlayerRootViewIfHasDefinision(isshow);
	}
	
	public void setShowSacle(boolean isshow){
		mTvPlayerRootView.setTvPlayerRootViewIfHasScreenScale(isshow);
	}
	public void setShowSource(boolean isshow){
		mTvPlayerRootView.setTvPlayerRootViewIfHasVideoSource(isshow);
	}
	
	
	public void setTvPlayerRootViewIfHasLanguage(boolean isshow){
		mTvPlayerRootView.setTvPlayerRootViewIfHasLanguage(isshow);
	}
	public void setTvPlayerRootViewIfMovie(boolean isshow){
		mTvPlayerRootView.setTvPlayerRootViewIfMovie(isshow);
	}
	
	public void setVideoSourceAdapter(SourceAdapter sourceadapter){
		mTvPlayerRootView.setVideoSourceAdapter(sourceadapter);
	}
	public void setVideoSourceBarName(String name){
		mTvPlayerRootView.setVideoSourceBarName(name);
	}
	public void setVideoSourceItemClickListener(AdapterView.OnItemClickListener  msourceItemClickListener){
		mTvPlayerRootView.setVideoSourceItemClickListener(msourceItemClickListener);
	}
	
	
	
	/**
	 * One notification used both for Back and for the Menu key.
	 */
	public interface PalyerMenuDialogBackPressInterface{
		public void onPlayerMenuDialogBackPressed();
	}
	public void setPalyerMenuDialogBackPressInterface(PalyerMenuDialogBackPressInterface mPalyerMenuDialogBackPressInterface) {
		this.mPalyerMenuDialogBackPressInterface = mPalyerMenuDialogBackPressInterface;
	}
}
