/*
 * Shows the videos of one category. onCreate reads a serialized category model under
 * "category_model_key", titles the header with its name, and adds a category video view built from
 * this page and the model; onSaveInstanceState stores the model under the same key.
 */
package com.prirofen.tuzi3.page.fenlei;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.widget.GridItemListener;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.page.BasePage;

public class ListVideoFenleiPage extends BasePage implements GridItemListener {
	private CategoryModel categoryModel;
	private CategoryVideoView categoryView;
	
	/**
	 * 加载参数数据
	 */
	private void loadArguments(Bundle arguments){
		categoryModel = (CategoryModel)arguments.getSerializable("category_model_key");
	}
	
	/**
	 * 显示标题
	 */
	private void setupHeader(){
		setHeaderVisible(true);
		setTitle(categoryModel.getName());
		setPageIndicator("1/1页");
	}
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		// Has to precede setupHeader, which reads the category name from the model that this call
		// sets.
		loadArguments(saveInstance);
		setupHeader();
		categoryView = new CategoryVideoView(this, categoryModel);
		addContent(categoryView);
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstance) {
		super.onSaveInstanceState(saveInstance);
		if(categoryModel!= null){
			saveInstance.putSerializable("category_model_key", categoryModel);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemSelected(Actor view, int position, boolean isSelected) {
	}
}
