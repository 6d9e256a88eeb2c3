/*
 * Installs the owner's current apkFile with the owner's context; it is run from the
 * optional-update confirm dialog.
 */
package com.prirofen.tuzi3.update;

import com.prirofen.tuzi3.util.ApkInstallUtil;

class UpdateRunnable implements Runnable {

	final UpdateDownloader owner;
	UpdateRunnable(UpdateDownloader owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		ApkInstallUtil.install(this.owner.context, owner.apkFile);
	}

}
