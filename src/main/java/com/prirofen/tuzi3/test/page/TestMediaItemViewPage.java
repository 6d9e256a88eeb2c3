/*
 * A test page that fills a MediaModel with a picture, name and score and places one MediaItemView
 * of 1280 by 720 on the page.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.widget.MediaItemView;
import com.prirofen.tuzi3.model.MediaModel;
import com.prirofen.tuzi3.page.BasePage;

public class TestMediaItemViewPage extends BasePage{

	private MediaItemView itemView;
	
	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		MediaModel mediaModel = new MediaModel();
		mediaModel.setPic("http://images.example/upload/origin/5/f9569271eda5e5aaaa42b3309c7bf951.jpg!146x204");
		mediaModel.setName("你好哈哈哈哈哈哈哈哈");
		mediaModel.setScore("5.8");
		
		itemView = new MediaItemView(this);
		itemView.setPosition(100.0f, 100.0f);
		itemView.setSize(1280.0f, 720.0f);
		addView(itemView);
	}

	@Override
	public void update(float delta) {
	}
	
	
}
