/*
 * Fills a 1280 by 720 layer with 22 icons, each 62 square. Every icon is created at height 720 and
 * given one moveTo down to -62, with a random duration. The icons therefore start at the top edge
 * and end just below zero, keeping their x values; two icons share x 200.
 */
package com.prirofen.tuzi3.page.award;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;

public class FloatingIconGroup extends com.badlogic.gdx.a.a.Group{
	private ArrayList<com.badlogic.gdx.a.a.b.Image> icons = new ArrayList<com.badlogic.gdx.a.a.b.Image>();

	public FloatingIconGroup(BasePage2 resources) {
		super(resources);
		c_(1280.0F, 720.0F);
		initIcons();
	}
	
	private void fallIcon(com.badlogic.gdx.a.a.Actor actor,float delay){
		// -62 matches the 62 given to c_ in createIcon. Each icon keeps its own getX() value and gets
		// its own delay.
		actor.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(actor.getX(), -62.0F, delay));
	}
	
	private void initIcons(){
		icons.add(createIcon(50, 720));
		icons.add(createIcon(400, 720));
		icons.add(createIcon(600, 720));
		icons.add(createIcon(800, 720));
		icons.add(createIcon(200, 720));
		icons.add(createIcon(550, 720));
		icons.add(createIcon(640, 720));
		icons.add(createIcon(810, 720));
		icons.add(createIcon(1000, 720));
		icons.add(createIcon(740, 720));
		icons.add(createIcon(125, 720));
		icons.add(createIcon(964, 720));
		icons.add(createIcon(749, 720));
		icons.add(createIcon(602, 720));
		icons.add(createIcon(1140, 720));
		icons.add(createIcon(1190, 720));
		icons.add(createIcon(831, 720));
		icons.add(createIcon(200, 720));
		icons.add(createIcon(100, 720));
		icons.add(createIcon(215, 720));
		icons.add(createIcon(114, 720));
		icons.add(createIcon(354, 720));
		for(int i = 0;i<icons.size();i++){
			// Math.random gives a duration in [0,1). At 0.5 an icon covers 720 - (-62) = 782
			// units, about 1564 per second.
			fallIcon(icons.get(i), (float)Math.random());
		}
	}
	
	/**
	 * Each icon is added to this group here and also returned, so initIcons can keep it in icons.
	 */
	private com.badlogic.gdx.a.a.b.Image createIcon(float x,float y){
		com.badlogic.gdx.a.a.b.Image icon = new com.badlogic.gdx.a.a.b.Image(getResources());
		icon.c_(62.0F, 62.0F);
		icon.setResourceId(R.drawable.award_detail_icon);
		icon.a_(x, y);
		c(icon);
		return icon;
	}
}
