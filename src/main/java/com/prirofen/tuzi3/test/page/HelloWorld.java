package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class HelloWorld extends BasePage2 {

	com.badlogic.gdx.a.a.Group group;
	com.badlogic.gdx.a.a.b.Image sprite;
	com.badlogic.gdx.a.a.b.Label titleLabel;
	com.badlogic.gdx.a.a.b.Label contentLabel;

	@Override
	public void onCreatePage(Bundle args) {

		TextureRegion textureRegion = getRegionById(R.drawable.ic_launcher);
		sprite = new com.badlogic.gdx.a.a.b.Image(this, textureRegion);
		sprite.c_(200f, 200f);
		int width = com.badlogic.gdx.Gdx.graphics.getWidth();
		int height = com.badlogic.gdx.Gdx.graphics.getHeight();
		sprite.a_((width - 200) * 0.5f, (height - 200) * 0.5f);
		sprite.setFocusable(true);
		sprite.setFocusScale(0.2f);
		addActorToStage(sprite);

		// 指定集合的大小
		group = new com.badlogic.gdx.a.a.Group(this);
		group.c_(500f, 200f);
		group.a_(100f, 100f);
		addActorToStage(group);

		//Label

		titleLabel = new com.badlogic.gdx.a.a.b.Label(this, "测试文本1");
		titleLabel.c_(500f, 100f);
		titleLabel.setFocusable(true);
		titleLabel.setFocusScale(0.2f);
		titleLabel.a_(0f, 100f);

		group.c(titleLabel);
		contentLabel = new com.badlogic.gdx.a.a.b.Label(this);
		contentLabel.c_(500f, 100f);
		contentLabel.setText((CharSequence) "测试文本2");
		contentLabel.a_(0f, 0f);
		group.c(contentLabel);

		Bundle b2 = new Bundle();
		
	}

	@Override
	public void onBeforeRelease() {

		super.onBeforeRelease();
	}

}
