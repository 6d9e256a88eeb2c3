/*
 * A test page that builds twenty RecommendFrame items and lays them out in a scroll view through
 * LayoutUtil. The scroll view sits at y 100 and takes its item spacing from the itemSpacing field.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.widget.TuziScrollView;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.utils.LayoutUtil;
import com.prirofen.tuzi3.widgets.RecommendFrame;

import java.util.ArrayList;
import java.util.List;

public class TestTuziSrcollView extends BasePage{

	private float itemSpacing = 100;
	private TuziScrollView scrollView;
	private List items = new ArrayList();
	
	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		
		scrollView = new TuziScrollView(this);
		scrollView.setSize(1280.0f, 620.0f);
		scrollView.setPosition(0.0f, 100.0f);
		scrollView.setItemSpacing(itemSpacing);
		scrollView.setOnItemClickListener(new ScrollItemClickListener(this));
		scrollView.setOnScrollListener(new ScrollListener(this));
		
		for(int i=0;i<20;i++){
			RecommendFrame recommendFrame = new RecommendFrame(this );
			items.add(recommendFrame);
		}
		// itemSpacing goes both to the scroll view and to this layout call, so changing the field
		// changes both.
		LayoutUtil.layoutItems(items, scrollView, (float)itemSpacing, 0.0f, 6.0f);
		
		addView(scrollView);
	}
	

}
