/*
 * Page that centres a horizontal list on a 1280 by 720 area and fills it through ListAdapter. The
 * page registers itself as the list's recycle listener, and its onScrolled body is empty.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.scroll.HorizontalListView;
import com.prirofen.lib.scroll.OnScrollListener;
import com.prirofen.tuzi3.page.BasePage;

public class TestListView extends BasePage implements OnScrollListener{

	static int itemMargin = 20;
	static int itemPadding =0;
	static int listWidth = 880;
	static int listHeight = 560;
	/**
	 * With the current values this is 880 - 2*20 - 2*0 = 840. ListAdapter and ListItem divide it
	 * by 5.
	 */
	static int itemWidth = listWidth-itemMargin*2-itemPadding*2;
	HorizontalListView listView;

	/**
	 * Incremented by ListAdapter each time it creates a new item.
	 */
	int itemInstanceCount = 0;

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		listView = new HorizontalListView(this);
		listView.setSize(listWidth, listHeight);
		// (1280-880)*0.5 = 200 and (720-560)*0.5 = 80, which centre the 880 by 560 list.
		listView.setPosition((1280-listWidth)*0.5f, (720-listHeight)*0.5f);
		listView.setItemSpacing(itemMargin);
		listView.setRecycleListener(this);
		listView.setPadding(10.0f);
		listView.setAdapter(new ListAdapter(this));
		addActorToStage(listView);
	
	}

	@Override
	public void onScrolled(int direction) {
		
	}
}
