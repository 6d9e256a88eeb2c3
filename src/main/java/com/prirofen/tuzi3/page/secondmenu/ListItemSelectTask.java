package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.log.Logger;

class ListItemSelectTask implements Runnable {
	final SecondMenuRootView2 outer;
	private final com.badlogic.gdx.a.a.Actor item;
	private final int position;
	
	ListItemSelectTask(SecondMenuRootView2 rootView,com.badlogic.gdx.a.a.Actor actor,int i) {
		outer = rootView;
		item = actor;
		position = i;
	}

	@Override
	public void run() {
		// A child whose getUserData() equals "LAST_TAG_ID" hides the down icon. Other children are only
		// logged.
		if (item.getUserData() != null
				&& item.getUserData().equals("LAST_TAG_ID")) {
			outer.downIcon.a_(false);
		}
		Logger.trace("jack.log", "second menu list item select position:"
				+ position);
	}
}
