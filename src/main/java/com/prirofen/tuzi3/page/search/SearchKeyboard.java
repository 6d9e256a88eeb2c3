/*
 * An on-screen keyboard of 38 buttons built from keys: 26 letters, 10 digits and two special keys,
 * set out in rows of six. Each button registers this group as its listener, and onActorSelected
 * forwards the button's text to the SearchKeyListener, if one is set. Button style is chosen by
 * position from the end: the last key, a single space, gets the delete drawables and icon, and the
 * second-last, "清除", gets the long drawables. SearchPage2 treats the space as deleting one
 * character and "清除" as clearing the input. P re-applies drawables by the same index rule and
 * relies on keyButtons staying in keys order.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.TextButton;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyboard extends Group implements ActorSelectListener {

	/**
	 * Order matters. createButtons and P pick a style by distance from the end, so the two special
	 * keys must stay last, with the space after "清除".
	 */
	public static final String keys[] = { "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "清除", " " };

	/**
	 * Filled in keys order by createButtons; P indexes it the same way to match drawables to
	 * buttons.
	 */
	private List<TextButton> keyButtons = new ArrayList<TextButton>();

	private int buttonSpacing = 180;
	private int bottomMargin = 10;

	/**
	 * May be null; onActorSelected then drops every press.
	 */
	SearchKeyListener keyListener;

	public SearchKeyboard(BasePage2 page) {
		super(page);
		// 60 * 6 and 60 * 7 match the six keys per row and seven rows, 60 apart, that
		// createButtons uses.
		c_(60 * 6, 60 * 7);
		init();
	}

	private void createButtons() {
		TextButton button;
		for (int i = 0; i < keys.length; i++) {
			// i = 37, the space, becomes the delete key, and i = 36, "清除", becomes the long key;
			// every other index gets a standard key.
			if (i == keys.length - 1) {
				button = createDeleteKey();
			} else if (i == keys.length - 2) {
				button = createLongKey();
			} else {
				button = createKey();
			}

			button.setText(keys[i]);

			// Keys fill rows of six, 60 apart, with row r = i / 6 placed at getHeight() - button.getHeight() * (r
			// + 1). For example, i = 14 lands at x = 120 in the third row. "清除" (i = 36) starts
			// row seven at x = 0.
			if (0 <= i && i < 6) {
				button.a_(i * 60, getHeight() - button.getHeight());
			}
			if (6 <= i && i < 12) {
				button.a_((i - 6) * 60, getHeight()
						- button.getHeight() * 2);
			}
			if (12 <= i && i < 18) {
				button.a_((i - 12) * 60, getHeight()
						- button.getHeight() * 3);
			}
			if (18 <= i && i < 24) {
				button.a_((i - 18) * 60, getHeight()
						- button.getHeight() * 4);
			}
			if (24 <= i && i < 30) {
				button.a_((i - 24) * 60, getHeight()
						- button.getHeight() * 5);
			}
			if (30 <= i && i < 36) {
				button.a_((i - 30) * 60, getHeight()
						- button.getHeight() * 6);
			}
			// keys has 38 entries, so only i = 36 and 37 reach this range.
			if (36 <= i && i < 42) {
				button.a_((i - 36) * 60, getHeight()
						- button.getHeight() * 7);
			}
			// For i = 37, the row-seven branch above already called a_ with x = 60. This later
			// call passes x = 240, the width given to layoutIcons for the long key that starts the
			// row.
			if (i == keys.length - 1) {
				button.a_(240, getHeight() - button.getHeight() * 7);
			}
			c(button);
			keyButtons.add(button);
		}
	}

	private TextButton createKey() {
		TextButton b = new TextButton(getResources(),
				R.drawable.search_btn_normal, R.drawable.search_btn_focus,
				0, 0);
		// The 76, 76 here match the size P later passes to setFocusedIcon for standard keys.
		b.layoutIcons(60, 60, 76, 76, 76, 76);
		b.setFocusable(true);
		b.setElapsed(-1.0f);
		b.setEventListener(this);
		return b;
	}

	private TextButton createLongKey() {
		TextButton b = new TextButton(getResources(),
				R.drawable.search_longbtn_normal,
				R.drawable.search_longbtn_focus, 0, 0);
		// 256, 75 match the focused size P uses for the long key.
		b.layoutIcons(240, 60, 256, 75, 256, 75);
		b.setFocusable(true);
		b.setElapsed(-1.0f);
		b.setEventListener(this);
		return b;
	}

	private TextButton createDeleteKey() {
		TextButton b = new TextButton(getResources(),
				R.drawable.search_delbtn_normal,
				R.drawable.search_delbtn_focus, 0, 0);
		// 140, 75 and the center icon's 67, 57 match what P re-applies for the delete key.
		b.layoutIcons(120, 60, 140, 75, 140, 75);
		b.setCenterIcon(R.drawable.search_btn_icon_del, 67, 57);
		b.setFocusable(true);
		b.setElapsed(-1.0f);
		b.setEventListener(this);
		return b;
	}

	@Override
	public void P() {
		for (int i = 0; i < keyButtons.size(); i++) {
			// This mirrors the index rule in createButtons: the last button is the delete key and
			// the second-last is the long key.
			if (i == keyButtons.size() - 1) {
				keyButtons.get(i).setCenterIcon(R.drawable.search_btn_icon_del,
						67, 57);
				keyButtons.get(i).setUnfocusedIcon(
						R.drawable.search_delbtn_normal);
				keyButtons.get(i).setFocusedIcon(
						R.drawable.search_delbtn_focus, 140, 75);
			} else if (i == keyButtons.size() - 2) {
				keyButtons.get(i).setUnfocusedIcon(
						R.drawable.search_longbtn_normal);
				keyButtons.get(i).setFocusedIcon(
						R.drawable.search_longbtn_focus, 256, 75);
			} else {
				keyButtons.get(i).setUnfocusedIcon(
						R.drawable.search_btn_normal);
				keyButtons.get(i).setFocusedIcon(R.drawable.search_btn_focus,
						76, 76);
			}
		}

		super.P();
	}

	public void setKeyListener(SearchKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	@Override
	public void onActorSelected(Actor actor) {
		// The cast holds because setEventListener(this) is called only on buttons from the three
		// create methods.
		TextButton b = (TextButton) actor;
		if (keyListener != null) {
			keyListener.onKeyPressed(b.getText());
		}
	}

	/**
	 * The constructor already calls this. Each call builds and adds another full set of
	 * keys.length buttons.
	 */
	public void init() {
		createButtons();
	}
}
