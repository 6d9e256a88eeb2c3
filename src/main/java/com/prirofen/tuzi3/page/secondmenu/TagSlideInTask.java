/*
 * Starts a 0.2-second move of the dialog's tag grid to x 0; TagMenuDialog.showTagGrid queues it.
 */
package com.prirofen.tuzi3.page.secondmenu;

class TagSlideInTask implements Runnable {
	final TagMenuDialog owner;

	TagSlideInTask(TagMenuDialog dialog) {
		owner = dialog;
	}

	@Override
	public void run() {
		owner.tagGrid.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0, 0, 0.2f));
	}
}
