/*
 * Static helpers that build Image and Label actors for a BasePage2: a solid-colour image from a
 * filled pixmap, images from a resource id, a texture or a region, and labels with a given or
 * fixed colour. createImage is an alias of createResourceActor.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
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
	 * Fills a 256x256 RGBA8888 pixmap with the given colour, makes a texture from it through
	 * TextureFactory, disposes the pixmap once the texture exists, and wraps the texture with
	 * createTextureActor.
	 */
	public static Image createSolidActor(BasePage2 page, float r, float g, float b, float a) {
		Pixmap pixMap = PixmapFactory.createPixmap(page, 256, 256, Format.RGBA8888);
		pixMap.setColor(r, g, b, a);
		pixMap.fill();
		Texture texture = TextureFactory.createTexture(page, pixMap,false);
		texture.setTag("纯色图片：page is " + page);
		pixMap.dispose();
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		return createTextureActor(page, texture);
	}

	public static Image createResourceActor(
	        BasePage2 page, int id) {
	    Image view = new Image(page);
	    view.setResourceId(id);
		return view;
	}

	/**
	 * Returns null for a null texture; otherwise wraps the whole texture in one region and hands
	 * that region's width and height to c_.
	 */
	public static Image createTextureActor(
	        BasePage2 page, Texture texture) {
		if (texture == null) {
			return null;
		}
		Image imageActor = new Image(page);
		TextureRegion region = new TextureRegion(texture);
		TextureRegionDrawable drawable =  new TextureRegionDrawable(region);
		imageActor.a(drawable);
		imageActor.c_(region.getRegionWidth(), region.getRegionHeight());

		return imageActor;
	}

	/**
	 * Same as createTextureActor but uses the given region as is; a null region gives null.
	 */
	public static Image createRegionActor(
	        BasePage2 page, TextureRegion region) {
		if (region == null) {
			return null;
		}
        Image imageActor = new Image(page);
        TextureRegionDrawable drawable =  new TextureRegionDrawable(region);
        imageActor.a(drawable);
        imageActor.c_(region.getRegionWidth(), region.getRegionHeight());

		return imageActor;
	}

	public static Label createTextActor(
	        BasePage2 page, String text) {
		 // The colour defaults to 0xFF000000.
		 return createColoredTextActor(page, text, 0xFF000000);
	}

public static Label createColoredTextActor(
        BasePage2 page, String text, int color) {
    Label textWidget = new Label(page, text);
    textWidget.setTextColor(color);

    return textWidget;
}

	// other names callers use

	public static Image createImage(BasePage2 page, int id) {
		return createResourceActor(page, id);
	}

}
