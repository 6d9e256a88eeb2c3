/*
 * Focusable tile, 140 by 175: a 140-square cover image, a 35-high title label at offset 140, and a
 * badge added last. The override of c swaps the cover between two resource ids and moves the tile
 * with actions, depending on its argument.
 */
package com.prirofen.tuzi3.page;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class MediaItemWidget extends Group {

	private String title;
	/**
	 * Used as a resource id, not an alpha: it is shown on the cover while the tile is unfocused,
	 * and selectedAlpha is shown while it is focused.
	 */
	private int normalAlpha;
	private int selectedAlpha;
	private Label titleLabel;
	private Image coverImage;
	private Image newBadge;
	
	public MediaItemWidget(BasePage2 page2,int normalAlpha,int selectedAlpha,String title) {
		super(page2);
		setFocusable(true);
		this.normalAlpha = normalAlpha;
		this.selectedAlpha = selectedAlpha;
		this.title = title;
		initViews();
	}
	
	private void initViews(){
		c_(140.0F, 175.0F);
		setFocusScale(0.1F);
		coverImage = ViewFactory.createResourceActor(getResources(), normalAlpha);
		coverImage.c_(140.0F, 140.0F);
		c(coverImage);
		titleLabel = ViewFactory.createColoredTextActor(getResources(), title, 0xFFFFFFFF);
		titleLabel.c_(140.0F, 35.0F);
		titleLabel.a_(0.0F, 140.0F);
		titleLabel.setAlignFlags(68);
		titleLabel.setFontSize(21);
		titleLabel.a_(false);
		c(titleLabel);

		newBadge =  ViewFactory.createResourceActor(getResources(), R.drawable.media_item_icon_new);
		newBadge.c_(52.0F, 40.0F);
		newBadge.a_(90.0F, 90.0F);
		newBadge.a_(false);
		c(newBadge);
	}
	
	public String getTitle(){
		return title;
	}
	
	public void showNewBadge(){
		newBadge.a_(true);
	}
	
	/**
	 * True sets selectedAlpha and moves the tile to y 20 over 0.2 s; false sets normalAlpha and
	 * moves it back to y 0. x stays at getX(), and the superclass runs last.
	 */
	@Override
	public void c(boolean focused) {
		titleLabel.a_(focused);
		if (focused) {
			coverImage.setResourceId(selectedAlpha);
			addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(getX(), 20.0F, 0.2F));
		} else {
			coverImage.setResourceId(normalAlpha);
			addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(getX(), 0.0F, 0.2F));
		}
		super.c(focused);
	}
}
