/*
 * One row of a history list, bound to a MediaListModel, with a title label inside a clip group, a
 * delete image and a focus border. setModel writes the model's name into the label and shows the
 * delete image only in edit mode. onSwipe(true) brightens the title and turns on its scrolling,
 * onSwipe(false) reverses that, and onSwipeEnd empties the text. P reapplies the drawables and
 * calls setModel with the stored model, which writes the title back.
 */
package com.prirofen.tuzi3.page.usercenter.info;

import android.text.TextUtils;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;

public class HistoryItem extends com.badlogic.gdx.a.a.Group implements SwipeListener {

	private ClipGroup historyScroll;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private float width = 447;
	private float height = 72;
	private com.badlogic.gdx.a.a.b.Image deleteButton;
	private com.badlogic.gdx.a.a.b.Image focusBorder;
	private MediaListModel model;
	private boolean editMode;
	
	public HistoryItem(BasePage2 basePage2) {
		super(basePage2);
		c_(width, height);
		setFocusable(true);
		historyScroll = new ClipGroup(getResources());
		historyScroll.c_(317.0F, height);
		historyScroll.setClipBounds(new Rectangle(0, 0, historyScroll.getWidth(), historyScroll.getHeight()));
		historyScroll.a_(50.0F, 0.0F);
		c(historyScroll);
		
		titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		titleLabel.setAlignFlags(40);
		titleLabel.setAlpha(0.4f);
		titleLabel.setFontSize(22);
		titleLabel.a_(0.0F, 0.0F);
		titleLabel.c_(317.0F, height);
		
		historyScroll.c(titleLabel);
		
		deleteButton = new com.badlogic.gdx.a.a.b.Image(getResources());
		deleteButton.c_(50.0F, 50.0F);
		deleteButton.setResourceId(R.drawable.usercenter_history_del);
		deleteButton.a_(377.0F, 11.0F);
		deleteButton.a_(false);
		c(deleteButton);

		
		focusBorder = new com.badlogic.gdx.a.a.b.Image(getResources());
		focusBorder.c_(469.0F, 104.0F);
		focusBorder.setResourceId(R.drawable.usercenter_history_focus);
		focusBorder.a_(getWidth()/2-focusBorder.getWidth()/2, getHeight()/2-focusBorder.getHeight()/2);
		focusBorder.a_(false);
		c(focusBorder);
	}
	
	private void resetImages(){
		focusBorder.setResourceId(R.drawable.usercenter_history_focus);
		deleteButton.setResourceId(R.drawable.usercenter_history_del);
	}
	@Override
	public void P() {
		resetImages();
		setModel(this.model);
		super.P();
	}
	
	public void setModel(MediaListModel model){
		this.model = model;
		// A null model is stored but leaves the label untouched; the edit-mode step below still
		// runs.
		if(this.model != null) {
			// With no vid, the label keeps its old text and a_(false) is called on the row itself.
			if(!TextUtils.isEmpty(model.getVid())) {
				// An empty or null name shows "未知" instead.
				if(TextUtils.isEmpty(model.getName())) {
					titleLabel.setText((CharSequence) "未知");
				} else {
					titleLabel.setText((CharSequence) model.getName());
				}
			} else {
				a_(false);
			}
		}
		if(editMode) {
			deleteButton.a_(true);
		} else {
			deleteButton.a_(false);
		}
	}

	@Override
	public void onSwipe(boolean swipe) {
		if(editMode) {
			deleteButton.a_(true);
		} else {
			deleteButton.a_(false);
		}			
		focusBorder.a_(swipe);
		
		if(swipe){
			titleLabel.setAlpha(1.0f);
		}else{
			titleLabel.setAlpha(0.4f);
		}
		titleLabel.setScrolling(swipe);
		// Flag value 40, the one set in the constructor, is reapplied after each scrolling change.
		titleLabel.setAlignFlags(40);
	}

	public MediaListModel getModel() {
		return model;
	}
	
	@Override
	public void onSwipeEnd() {
		resetImages();
		if(titleLabel!=null){
			titleLabel.setText((CharSequence) "");
			// The text stays empty until setModel or P runs again.
			titleLabel.setScrolling(false);
			titleLabel.setAlignFlags(40);
		}
		focusBorder.a_(false);
	}

	/**
	 * Only stores the flag; the delete image changes on the next setModel or onSwipe.
	 */
	public void setEditMode(boolean isEdit) {
		this.editMode = isEdit;
	}
	
}
