/*
 * A test page that loads the category list from MediaDataSource and picks one entry as the
 * selected category. It also shows a focusable label whose click listener receives this page.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.tuzi3.data.DataLoadException;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.page.BasePage;

import java.util.ArrayList;
import java.util.List;

public class TestFilterPage extends BasePage{

	MediaDataSource dataSource;
	public List categories = null;
	com.prirofen.tuzi3.page.fenlei.CategoryFilterAdapter adapter;
	CategoryModel selectedCategory = null;
	
	
	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		dataSource = new MediaDataSource();
		// These defaults stay in place if getCategories throws DataLoadException, which is only
		// printed.
		categories = new ArrayList();
		selectedCategory = new CategoryModel();
		try {
			categories = dataSource.getCategories();		
			// Index 6 is the seventh entry of the returned list.
			selectedCategory = (CategoryModel) categories.get(6);
		} catch (DataLoadException e) {
			e.printStackTrace();
		}
		
		com.badlogic.gdx.a.a.b.b label = LabelFactory.createLabel(this,"sdasdasdasdsa");
		label.setFocusAble(true);
		label.setPosition(500.0f, 300.0f);
		label.setTuziOnClickListener(new FilterLabelClickListener(this));
		addView(label);
		
	}
	
}
