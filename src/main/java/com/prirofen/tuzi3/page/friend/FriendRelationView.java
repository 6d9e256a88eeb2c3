/*
 * A focusable tile that pairs a relation label with an add-button image and restyles both when
 * focus changes. The constructor builds the two children once. setRelation later swaps the label
 * text by relation code, and the focus overrides switch the label alpha and the button drawable.
 * The selected flag is only stored and read back here.
 */
package com.prirofen.tuzi3.page.friend;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

public class FriendRelationView extends com.badlogic.gdx.a.a.Group {

	/**
	 * Holds the last code passed to setRelation and defaults to 0, although the label starts with
	 * the relation_each text until setRelation runs.
	 */
	private int relation;
	private com.badlogic.gdx.a.a.b.Label relationLabel;
	private com.badlogic.gdx.a.a.b.Image addButton;

	private boolean selected = false;

	public FriendRelationView(BasePage2 ctx) {
		super(ctx);
		initViews();
	}

	private void initViews() {
		setFocusable(true);
		c_(208f, 111f);
		relationLabel = ViewFactory.createColoredTextActor(getResources(), Tuzi3App.getResString(R.string.relation_each), -1);
		relationLabel.c_(208f, 111f);
		// An alpha of 0.4 is the unfocused look; c(true) raises it to 1 and c(false) sets it back.
		relationLabel.setAlpha(0.4f);
		

		relationLabel.setAlignFlags(1);
		addButton = ViewFactory.createResourceActor(getResources(), R.drawable.friend_btn_add_normal);
		addButton.c_(208f, 111f);
		c(relationLabel);
		c(addButton);
	}

	@Override
	public void P() {
		// Before delegating to the superclass, this picks the focus or normal add-button drawable
		// from isFocusedState().
		if (isFocusedState()) {
			addButton.setResourceId(R.drawable.friend_btn_add_focus);
		} else {
			addButton.setResourceId(R.drawable.friend_btn_add_normal);
		}
		super.P();
	}

	public boolean isSelected() {
		return selected;
	}

	public int getRelation() {
		return relation;
	}

	@Override
	public void c(boolean b) {
		if (b) {
			relationLabel.setAlpha(1f);
			addButton.setResourceId(R.drawable.friend_btn_add_focus);
		} else {
			relationLabel.setAlpha(0.4f);
			addButton.setResourceId(R.drawable.friend_btn_add_normal);
		}
		super.c(b);
	}

	public void setRelation(int relation) {
		this.relation = relation;
		// Codes 0 to 3 each pick a string. Any other code is still stored but leaves the previous
		// text in place.
		switch (relation) {
		case 0:
			relationLabel.setText((CharSequence) Tuzi3App.getResString(R.string.relation_non));
			break;
		case 1:
			relationLabel.setText((CharSequence) Tuzi3App.getResString(R.string.relation_ok));
			break;
		case 2:
			relationLabel.setText((CharSequence) Tuzi3App.getResString(R.string.relation_each));
			break;
		case 3:
			relationLabel.setText((CharSequence) Tuzi3App.getResString(R.string.relation_funs));
			break;
		}
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
