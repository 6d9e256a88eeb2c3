/*
 * Popup that holds a SecondMenuRootView3 tag grid which begins at x -420 and slides in or out with
 * 0.2-second move actions. Grid selections arrive through SecondMenuListener and are passed on to
 * an optional TagMenuListener. hide queues the slide-out and then the real popup hide as one
 * action sequence. Touches right of x 420 are swallowed, and a touch-down there also dismisses the
 * dialog and reports back.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;

public class TagMenuDialog extends PopupView implements SecondMenuListener{
	SecondMenuRootView3 tagGrid;
	private TagMenuListener menuListener;
	private int tagType;
	public TagMenuDialog(BasePage2 page,int type) {
		super(page);
		tagType = type;
		initTagGrid();
	}
	private void initTagGrid(){
		tagGrid = new SecondMenuRootView3(getResources(),tagType);
		tagGrid.setListener(this);
		// The grid starts off to the left; showTagGrid moves it to x 0 and hide moves it back
		// here.
		tagGrid.a_(-420,0);
		c(tagGrid);
	}
	public void setTagDataListener(TypedCallback<VoTudanTagModels> callback){
		tagGrid.setTagsCallback(callback);
	}
	@Override
	public void onTypesSelected(TypeModel vod_type, TypeModel vod_area,
			TypeModel vod_lang, TypeModel vod_year) {
		if(menuListener!=null){
			// The dialog hides only when a listener exists, and it starts hiding before the
			// selection is forwarded.
			hide();
			menuListener.onTypesSelected(vod_type, vod_area, vod_lang, vod_year);
		}
	}

	@Override
	public void onMediaSelected(ChannelMediaModel mediamodel) {
		if(menuListener!=null){
			menuListener.onChannelSelected(mediamodel);
		}
	}
	public void setMenuListener(TagMenuListener menuListener){
		this.menuListener = menuListener;
		tagGrid.setListener(this);
	}
	@Override
	public void show() {
		super.show();
		tagGrid.showCreateTudan();
		setFocusContainer((ActorHost) this);
	}
	@Override
	public boolean isCancelable() {
		// Dismisses the dialog, reports back to the listener, and always returns true.
		onDismiss();
		if( menuListener != null ){
			menuListener.onBackPressed();
		}
		return true;
	}
	@Override
	public void hide() {
		// slide the grid out first, then hide the dialog itself
		addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.run(new TagSlideOutTask(this)), 
				com.badlogic.gdx.a.a.a.Actions.run(new TagHideAndBackTask(this))));
	}
	void superHide(){
		super.hide();
	}
	public void showTagGrid(){
		// Clearing actions first cancels a queued hide sequence, so it cannot run after the
		// slide-in.
		clearActions();
		addAction(com.badlogic.gdx.a.a.a.Actions.run(new TagSlideInTask(this)));
	}
	@Override
	public void onDismiss() {
		hide();
	}
	public void restoreTagFocus(){
		tagGrid.refreshFocusImages();
	}
	public void detachFromStage(){
		getResources().addActorToStage(this);
		super.releaseChildren(this);
	}
	public void resetTagScroll(){
		tagGrid.selectCurrentTag();
	}
	@Override
	public boolean dispatchTouchDown(int x, int y) {
		boolean result = false;
		// A touch-down right of x 420 dismisses and notifies back, returning true so the touch is
		// not passed on. Moves and ups in that area are likewise consumed below.
		if(x > 420){
			onDismiss();
			if( menuListener != null ){
				menuListener.onBackPressed();
			}
			result = true;
		}else{
			result = super.dispatchTouchDown(x, y);
		}
		return result;
	}
	@Override
	public boolean dispatchTouchMoved(int x, int y) {
		if(x > 420){
			return true;
		}else{
			return super.dispatchTouchMoved(x, y);
		}
	}
	@Override
	public void dispose() {
	}
	@Override
	public boolean dispatchTouchUp(int x, int y) {
		if(x > 420){
			return true;
		}else{
			return super.dispatchTouchUp(x, y);
		}
	}
	public void setTagHistory(String tags) {
		tagGrid.setChannelName(tags);
	}
	public void setChannelName(String name) {
		tagGrid.setCurrentTag(name);
	}
	public void setTagFilter(String filter){
		if(tagGrid!=null){
			tagGrid.setScreenTag(filter);
		}
	}
}
