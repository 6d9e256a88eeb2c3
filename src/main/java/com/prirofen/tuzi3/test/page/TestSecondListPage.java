/*
 * A test category page with six focus buttons that all use this page as their click listener; only
 * the first three are added to the page. It requests categories from MediaDataSource with the
 * argument "3" through CategoryLoadCallback. Any button click opens ListVideoFenleiPage, passing
 * the first entry of the static CategoryModel.list in the bundle.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.TuziOnClickListener;
import com.prirofen.lib.widget.FocusButton;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.fenlei.ListVideoFenleiPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestSecondListPage extends BasePage implements TuziOnClickListener{

	public FocusButton firstButton;
	public FocusButton secondButton;
	public FocusButton thirdButton;
	public FocusButton fourthButton;
	public FocusButton fifthButton;
	public FocusButton sixthButton;
	
	private MediaDataSource dataSource;
	private List categories = new ArrayList();
	
	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		setTitleVisible(true);
		setTitle("电影");
		setPageInfo("分类目录");
		dataSource = new MediaDataSource();
		
		firstButton.setPosition(141.0f, 340.0f);
		secondButton.setPosition(310.0f, 340.0f);
		// The halved values give x positions of 817 here, 648 for the fifth button and 986 for the
		// sixth.
		thirdButton.setPosition(1634*0.5f, 340.0f);
		fourthButton.setPosition(310.0f, 100.0f);
		fifthButton.setPosition(1296*0.5f, 100.0f);
		sixthButton.setPosition(1972*0.5f, 100.0f);
		
		firstButton.setFocusScale(0.098f);
		secondButton.setFocusScale(0.098f);
		thirdButton.setFocusScale(0.098f);
		fourthButton.setFocusScale(0.098f);
		fifthButton.setFocusScale(0.098f);
		sixthButton.setFocusScale(0.098f);
		
		firstButton.setTuziOnClickListener(this);
		secondButton.setTuziOnClickListener(this);
		thirdButton.setTuziOnClickListener(this);
		fourthButton.setTuziOnClickListener(this);
		fifthButton.setTuziOnClickListener(this);
		sixthButton.setTuziOnClickListener(this);
		
		addView(firstButton);
		addView(secondButton);
		addView(thirdButton);
		
		dataSource.requestCategories("3", new CategoryLoadCallback(this));
	}
	
	@Override
	public void onClick(Actor event) {
		// onClick ignores which actor was clicked, so every button leads to the same page. The
		// Serializable cast requires the list entry to implement it; otherwise it throws
		// ClassCastException.
		Bundle bundle = new Bundle();
		bundle
		.putSerializable("category_model_key",
					(Serializable)CategoryModel.list.get(0));
		startPage(
				ListVideoFenleiPage.class,
				bundle);
	}

}
