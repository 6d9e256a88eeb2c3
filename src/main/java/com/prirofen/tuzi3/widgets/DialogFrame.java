/*
 * Builds a fixed layout of three images from drawables, a background, a content image and a frame
 * image, each given fixed numbers through c_ and a_ and added in that order. Only the frame image
 * is focusable, with a focus scale of 0.2, and getFrame hands it out.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class DialogFrame extends com.badlogic.gdx.a.a.Group {
	private com.badlogic.gdx.a.a.b.Image frame;
	private com.badlogic.gdx.a.a.b.Image content;
	private com.badlogic.gdx.a.a.b.Image background;
	public DialogFrame(BasePage2 page) {
		super(page);
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.transparent);
		content = ViewFactory.createResourceActor(getResources(),R.drawable.dialog_content);
		frame = ViewFactory.createResourceActor(getResources(), R.drawable.dialog);
		frame.setFocusable(true);
		frame.setFocusScale(0.2f);
		background.c_(1380, 820);
		content.c_(371, 115);
		frame.c_(153, 115);
		background.a_(-50, -50);
		content.a_(375, 302.5f);
		frame.a_(752, 302.5f);
		c(background);
		c(content);
		c(frame);
	}
	public com.badlogic.gdx.a.a.b.Image getFrame(){
		return frame;
	}
}
