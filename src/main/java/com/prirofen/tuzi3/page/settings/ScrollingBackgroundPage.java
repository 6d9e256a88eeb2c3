/*
 * Paints a backdrop 1280 wide in which a background texture slides and wraps under a fixed cover
 * texture. Each call to a advances the offset before the base a runs. Each draw paints the
 * background twice, one texture height apart, so the area it slides away from stays filled.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class ScrollingBackgroundPage extends Group {
	private float width = 1280.0f;
	private float height = 720.0f;
	private float offset = 0f;;
	private float speed = 5f;
	private float scrollFactor = 0.05f;
	private TextureRegion backgroundRegion;
	private TextureRegion coverRegion;

	public ScrollingBackgroundPage(BasePage2 page) {
		super(page);
		c_(width, height);
		backgroundRegion = getRegion(R.drawable.user_login_bg);
		coverRegion = getRegion(R.drawable.user_login_cover);
	}
	
	public ScrollingBackgroundPage(BasePage2 page, float speed) {
		super(page);
		c_(width, height);
		this.speed = speed;
		backgroundRegion = getRegion(R.drawable.user_login_bg);
		coverRegion = getRegion(R.drawable.user_login_cover);
	}

	@Override
	public void a(float delta) {
		scroll(speed);
		super.a(delta);
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		spriteBatch.draw(backgroundRegion, 0, offset, width, backgroundRegion.getRegionHeight());
		spriteBatch.draw(backgroundRegion, 0, offset - backgroundRegion.getRegionHeight(),
						 width, backgroundRegion.getRegionHeight());		
		spriteBatch.draw(coverRegion, 0, 0, width, coverRegion.getRegionHeight());
		// Requesting another frame keeps the scroll moving even when rendering is not continuous.
		com.badlogic.gdx.Gdx.graphics.requestRendering();
	}
	
	public void scroll(float speed){
		// The step ignores delta and depends only on speed. With the default speed of 5 the offset
		// grows by 0.25 per call, passes 947 after 3789 calls and resets to 0.
		this.offset += (scrollFactor * speed);
		if(offset > 947.0f){
			offset = 0;
		}
	}
}
