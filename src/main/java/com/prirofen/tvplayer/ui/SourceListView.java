/*
 * List of SourceModel rows with single choice. setListViewSelection finds the first model whose
 * trimmed source name equals the argument. It marks that row checked through the SourceAdapter,
 * scrolls to it and, if its row view exists, gives that view focus.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.model.SourceModel;
import com.prirofen.tvplayer.controller.SourceAdapter;

import java.util.List;

public class SourceListView extends ListView {
	private List<SourceModel> listModels;

	public SourceListView(Context context) {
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
		// Id 65, used as its own next-focus target up and down, keeps D-pad up/down focus inside
		// this list.
		setId(65);
		setNextFocusDownId(65);
		setNextFocusUpId(65);
	}
	
	public void setListViewList(List<SourceModel> listModels) {
		this.listModels = listModels;
	}
	
	public void setListViewSelection(String sourceName){
		
		// The adapter must be a SourceAdapter before a match is found, or the cast below fails.
		if(listModels != null && listModels.size() >0){
			for(int i = 0; i < listModels.size(); ++i){
				SourceModel model = listModels.get(i);
				String modelSourceName = model.getSourceName();
				if(modelSourceName.trim().equals(sourceName)){
					((SourceAdapter) getAdapter()).check(i);
					setSelection(i);
					// getChildAt counts only visible rows, so the list position is offset by the
					// first visible one; for position 7 with 5 first visible, child 2 is used. A
					// row not yet laid out yields null and keeps focus unchanged.
					View selectView = getChildAt(i - getFirstVisiblePosition());
					if(selectView != null)
						selectView.requestFocus();
					break;
				}
			}
		}
		
		
	}

}
