/*
 * List of ratio names with single choice. setListViewList stores the names; setListViewSelection
 * finds the first stored name whose trimmed text equals the argument, marks it checked through the
 * RatioAdapter and scrolls to it.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.widget.ListView;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.controller.RatioAdapter;

import java.util.List;

public class RatioListView extends ListView {
	private List<String> listNames;
	public RatioListView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setFocusable(true);
		setVerticalScrollBarEnabled(false);
		setDividerHeight(0);
		setSelector(R.drawable.tvplayer_bar_middle_focus);
		setChoiceMode(CHOICE_MODE_SINGLE);
		setCacheColorHint(0);
		// Id 66, used as its own next-focus target up and down, keeps D-pad up/down focus inside
		// this list.
		setId(66);
		setNextFocusDownId(66);
		setNextFocusUpId(66);
	}
	
	public void setListViewList(List<String> listNames) {
		Logger.d("jack", "listview setListViewList:"+listNames.size());
		this.listNames = listNames;
	}
	
	public void setListViewSelection(String ratioName){
		Logger.d("jack", "listview setListViewSelection:"+ratioName);
		// The adapter must be a RatioAdapter before a match is found, or the cast below fails;
		// with no stored names nothing happens.
		if(listNames != null && listNames.size() >0){
			for(int i = 0; i < listNames.size(); ++i){
				String name = listNames.get(i);
				// Only the stored name is trimmed; the argument must already have no surrounding
				// spaces.
				if(name.trim().equals(ratioName)){
					((RatioAdapter) getAdapter()).check(i);
					setSelection(i);
					break;
				}
			}
		}
		
		
	}

}
