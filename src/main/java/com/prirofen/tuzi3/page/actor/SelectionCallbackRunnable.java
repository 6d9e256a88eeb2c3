/*
 * Reports the stored boolean, boxed with Boolean.valueOf, to the RemoveCollectThread's callback as
 * onSuccess with a null tag, if a callback is set.
 */
package com.prirofen.tuzi3.page.actor;

class SelectionCallbackRunnable implements Runnable {
	private final boolean selected;
	final RemoveCollectThread owner;

	SelectionCallbackRunnable(RemoveCollectThread removeCollectThread, boolean selected) {
		this.owner = removeCollectThread;
		this.selected = selected;
	}

	@Override
	public void run() {
		if (this.owner.callback != null)
			this.owner.callback.onSuccess(null, Boolean.valueOf(this.selected));
	}
}
