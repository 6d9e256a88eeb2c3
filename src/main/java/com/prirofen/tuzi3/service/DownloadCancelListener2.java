package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class DownloadCancelListener2 implements DialogInterface.OnCancelListener {

	final AppDownloadTask task;

	DownloadCancelListener2(AppDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancelled = true;
	}

}
