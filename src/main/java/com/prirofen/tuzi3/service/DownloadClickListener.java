package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {

	final AppDownloadTask task;

	DownloadClickListener(AppDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.cancelled = true;
	}
}
