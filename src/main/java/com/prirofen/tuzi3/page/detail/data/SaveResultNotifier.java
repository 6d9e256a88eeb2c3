/*
 * Boxes SaveDetailTask's boolean outcome and hands it to the callback's onSuccess with a null tag,
 * skipping the call when no callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

class SaveResultNotifier implements Runnable {
	private final boolean success;
    final SaveDetailTask owner;
	SaveResultNotifier(SaveDetailTask owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

	@Override
	public void run() {
		if (this.owner.callback != null) {
			this.owner.callback.onSuccess(null, Boolean.valueOf(this.success));
		}
	}
}
