package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class ConditionalDownloadCancelListener implements
		DialogInterface.OnCancelListener {

	final ConditionalAppDownloadTask task;

	ConditionalDownloadCancelListener(ConditionalAppDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancelled = true;
	}

}
