package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.page.BasePage;

public class TestGridViewLandSpace extends BasePage {
	
	static int horizontalMargin = 100;
	static int verticalMargin = 80;
	static int gridWidth = 1078;		//grid的宽度
	static int gridHeight = 150;		//grid的高度
	static int innerWidth = gridWidth - horizontalMargin*2 - verticalMargin*2;
	
	GridView gridView;
	private final String tag = "TestGridView";
	int selectedIndex = 0;

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		gridView = new GridView(this);
		gridView.c_(gridWidth, gridHeight);
		gridView.a_((1280-gridWidth)*0.5f, (720-gridHeight)*0.5f);
		
		gridView.setColumnCount(1);
		gridView.setOrientation(1);
		
		//设置每页显示的列数
		gridView.setSpanCount(0);
		
		
		com.badlogic.gdx.a.a.b.Image colorActor = ViewFactory.createSolidActor(this, 0f, 1f, 1f, 1f);
		colorActor.c_(150f, 150f);
		colorActor.setAlpha(0.5f);
		gridView.setCursor(colorActor, 150, 150);
		gridView.setItemClickListener(new GridClickListener(this));
		
		addActorToStage(gridView);
		gridView.setAdapter(new GridAdapter(this));
		addActorToStage(gridView);
	}

}
