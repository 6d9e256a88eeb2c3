package com.badlogic.gdx.ui.widget;

/**
 * Calls refresh on the render thread after text data is ready.
 */
class LabelRefresher implements Runnable {
	final LabelWidget label;

	LabelRefresher(LabelWidget label) {
		this.label = label;
	}

	@Override
	public void run() {

		label.refresh();
		// the page may have been disposed before this ran
		if (label.getResourceRecycler() != null && label.getResourceRecycler().isDisposed()) {
			label.dispose();
		}
	}
}
