/*
 * Page that fills a 1280 by 720 TuziSectionView with three focusable parts: a solid actor, a
 * horizontal LinearLayout2 holding three more solid actors, and another solid actor. It then calls
 * reset and adds the view to the stage.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.scroll.LinearLayout2;
import com.prirofen.lib.scroll.TuziSectionView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.page.BasePage;

public class TestSectionView extends BasePage {

	TuziSectionView sectionList;

	/**
	 * Builds a LinearLayout2 with a horizontal gap of 10 holding three focusable solid actors.
	 * onCreatePage uses it as the middle part and sets its size to 1530 by 720.
	 */
	private LinearLayout2 freeTextures() {
		LinearLayout2 list = new LinearLayout2(this);
		list.setHorizontalGap(10);
		for (int i = 0; i < 3; i++) {
			com.badlogic.gdx.a.a.b.Image actor = ViewFactory.createSolidActor(this, 0.5f, 0.5f,
					0.5f, 1f);
			actor.setFocusable(true);
			actor.c_(500, 720);
			list.c(actor);
		}
		return list;
	}

	@Override
	public void onCreatePage(Bundle savedInstanceState) {

		sectionList = new TuziSectionView(this);
		sectionList.setSize(1280, 720);
		sectionList.setPosition(0, 0);
		sectionList.setLeadingSpaceX(20);
		sectionList.setTrailingSpaceX(50);
		com.badlogic.gdx.a.a.b.Image redActor = ViewFactory
				.createSolidActor(this, 1f, 0, 0, 1f);
		redActor.setFocusable(true);
		redActor.c_(400, 720);
		LinearLayout2 freeLayout = freeTextures();
		freeLayout.setSize(1530, 720);

		com.badlogic.gdx.a.a.b.Image blueActor = ViewFactory
				.createSolidActor(this, 0, 0, 1f, 1f);
		blueActor.setFocusable(true);
		blueActor.c_(1280, 720);
		// The parts are passed in this order, and all three resetChild calls happen before reset
		// runs.
		sectionList.resetChild(redActor);
		sectionList.resetChild(freeLayout);
		sectionList.resetChild(blueActor);
		sectionList.reset();

		addActorToStage(sectionList);
	}

}
