/*
 * A ListView for the Fenji list that wraps D-pad focus around its ends and records the last
 * selected position. It registers itself as the framework's selection listener and forwards events
 * to a listener kept by its own setOnItemSelectedListener override.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.controller.FenjiAdapter;

public class FenjiListView extends ListView implements
		AdapterView.OnItemSelectedListener {

	public FenjiListView(Context context) {
		super(context);
		init();
	}

	private int lastItemSelect;

	public int getLastItemSelect() {
		return lastItemSelect;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		lastItemSelect = position;

		if (mOnItemSelectedListener != null) {
			mOnItemSelectedListener.onItemSelected(parent, view, position, id);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Wrap-around: with 10 items, UP on position 0 selects 9 and DOWN on 9 selects 0. Both
		// cases return true so the key is consumed; other keys go to ListView.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP
				&& getSelectedItemPosition() == 0 && getAdapter() != null) {
			setSelection(getAdapter().getCount() - 1);

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && getAdapter() != null
				&& getSelectedItemPosition() >= (getAdapter().getCount() - 1)) {
			setSelection(0);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (mOnItemSelectedListener != null) {
			mOnItemSelectedListener.onNothingSelected(parent);
		}
	}

	public void setLastItemSelect(int lastItemSelect) {
		this.lastItemSelect = lastItemSelect;
	}

	public void setListViewSelection() {
		try {
			// Any failure here, such as an adapter that is not a FenjiAdapter or no adapter at
			// all, is swallowed and the selection stays as it was.
			setSelection(((FenjiAdapter) getAdapter()).getCheckedPosition());
		} catch (Exception e) {
		}

	}

	AdapterView.OnItemSelectedListener mOnItemSelectedListener;

	private void init() {

		setFocusable(true);
		setDividerHeight(0);
		setChoiceMode(CHOICE_MODE_SINGLE);
		setCacheColorHint(0);
		setSelector(R.drawable.tvplayer_bar_right_focus);
		// super is called because the override below only stores the listener; this way the list
		// itself stays the one listener that ListView notifies.
		super.setOnItemSelectedListener(this);

	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.mOnItemSelectedListener = listener;
	}

}
