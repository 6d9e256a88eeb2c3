package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class ConditionalDownloadClickListener implements DialogInterface.OnClickListener {

	final ConditionalAppDownloadTask task;

	ConditionalDownloadClickListener(ConditionalAppDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.cancelled = true;
	}
}
