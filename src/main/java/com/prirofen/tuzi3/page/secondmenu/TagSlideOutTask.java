/*
 * Starts a 0.2-second move of the tag grid back to x -420, its starting position, as the first
 * step of TagMenuDialog.hide.
 */
package com.prirofen.tuzi3.page.secondmenu;

class TagSlideOutTask implements Runnable {
	final TagMenuDialog owner;

	TagSlideOutTask(TagMenuDialog dialog) {
		owner = dialog;
	}

	@Override
	public void run() {
		owner.tagGrid.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(-420, 0, 0.2f));
	}
}
