/*
 * Group sized once in its constructor, which AllAppPage centers under its top bar; its dot list
 * starts empty.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.gdx.BasePage2;

import java.util.ArrayList;

public class PageIndicator extends com.badlogic.gdx.a.a.Group {

	private ArrayList<com.badlogic.gdx.a.a.b.Image> dots = new ArrayList<com.badlogic.gdx.a.a.b.Image>();
	
	public PageIndicator(BasePage2 page) {
		super(page);
		this.c_(225.0F, 25.0F);

	}

}
