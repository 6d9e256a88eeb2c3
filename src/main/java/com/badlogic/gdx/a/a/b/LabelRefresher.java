package com.badlogic.gdx.a.a.b;

/**
 * Calls refresh on the render thread after text data is ready.
 */
class LabelRefresher implements Runnable {
	final Label label;

	LabelRefresher(Label label) {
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
