package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b.a_2;
import com.badlogic.gdx.a.a.b.b_2;
import com.badlogic.gdx.a.a.c.g;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PixmapFactory;
import com.prirofen.lib.gdx.TextureFactory;

public class ViewFactory {

	/**
	 * Fills a 256x256 RGBA8888 pixmap with the colour and builds a texture from it. The pixmap is
	 * disposed right after, and linear filtering keeps the fill smooth when the actor is
	 * stretched.
	 */
	public static a_2 createSolidActor(BasePage2 page, float r, float g, float b, float a) {
		Pixmap pixMap = PixmapFactory.createPixmap(page, 256, 256, Format.RGBA8888);
		pixMap.setColor(r, g, b, a);
		pixMap.fill();
		Texture texture = TextureFactory.createTexture(page, pixMap,false);
		texture.setTag("纯色图片：page is " + page);
		pixMap.dispose();
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		return createTextureActor(page, texture);
	}

	public static a_2 createResourceActor(
	        BasePage2 page, int id) {
	    a_2 view = new a_2(page);
	    view.d(id);
		return view;
	}

	/**
	 * Returns null for a null texture. Otherwise the actor takes the region's size, which is the
	 * whole texture.
	 */
	public static a_2 createTextureActor(
	        BasePage2 page, Texture texture) {
		if (texture == null) {
			return null;
		}
		a_2 imageActor = new a_2(page);
		TextureRegion region = new TextureRegion(texture);
		g drawable =  new g(region);
		imageActor.a(drawable);
		imageActor.c_(region.getRegionWidth(), region.getRegionHeight());

		return imageActor;
	}

	/**
	 * Returns null for a null region. Otherwise the actor is sized to the region.
	 */
	public static a_2 createRegionActor(
	        BasePage2 page, TextureRegion region) {
		if (region == null) {
			return null;
		}
        a_2 imageActor = new a_2(page);
        g drawable =  new g(region);
        imageActor.a(drawable);
        imageActor.c_(region.getRegionWidth(), region.getRegionHeight());

		return imageActor;
	}

	public static b_2 createTextActor(
	        BasePage2 page, String text) {
		 return createColoredTextActor(page, text, 0xFF000000);
	}

public static b_2 createColoredTextActor(
        BasePage2 page, String text, int color) {
    b_2 textWidget = new b_2(page, text);
    textWidget.f(color);

    return textWidget;
}

	// other names callers use

	public static a_2 createImage(BasePage2 page, int id) {
		return createResourceActor(page, id);
	}

}
