/*
 * Handles market broadcasts. It reads download progress and an optional file path from the intent.
 * It installs the file only when the file lies directly in the app's internal files directory. It
 * then passes the progress to every listener of its owner.
 */
package com.prirofen.tuzi3.data.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.util.ApkInstallUtil;

import java.io.File;
import java.io.IOException;

class MarketReceiver extends BroadcastReceiver {

	final MarketDownloadReceiver owner;
	
	MarketReceiver(MarketDownloadReceiver owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if("com.prirofen.tuzi3.market".equals(intent.getAction())) {
			
			// Missing counts default to 0. The string extras may be null and are passed on as they
			// are.
			int now = intent.getIntExtra("now", 0);
			int total = intent.getIntExtra("total", 0);
			
			String id = intent.getStringExtra("id");
			String packagename=  intent.getStringExtra("packagename");
			String file = intent.getStringExtra("file");
			
			
			if(!TextUtils.isEmpty(file)) {
				File apk = new File(file);
				try {
					// Canonical paths resolve ".." segments and symbolic links before the
					// comparison. A path like filesDir/sub/../x.apk therefore matches, while a
					// file in a subfolder or anywhere else does not.
					if (context.getFilesDir().getCanonicalFile().equals(
							apk.getCanonicalFile().getParentFile())) {
						ApkInstallUtil.install(App.instance, apk);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(owner.listeners != null && owner.listeners.size() > 0) {
				for(int i=0; i<owner.listeners.size(); i++) {
					owner.listeners.get(i).onProgress(packagename, id, now, total);
				}
			}
			
		}
	}
}
