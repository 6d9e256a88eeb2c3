package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.page.filter.FilterView;

import java.util.ArrayList;

public class TestCategoryPage extends BasePage2 {
	private void initStage(){
		FilterView fv = new FilterView(this);
		addActorToStage(fv);
		CategoryModel categoryModel = new CategoryModel();
		ArrayList<TypeModel> type = new ArrayList<TypeModel>();
		for(int i=0;i<50;i++){
			TypeModel typeModel = new TypeModel();
			typeModel.setId(i + "");
			typeModel.setName("type:"+i);
			type.add(typeModel);
		}
		categoryModel.setType(type);
		categoryModel.setYear(type);
		categoryModel.setArea(type);
		categoryModel.setSort(type);
		fv.setCategory(categoryModel);
		addActorToStage(fv);
	}

	@Override
	public void onCreatePage(Bundle args) {
		initStage();
	}

}
