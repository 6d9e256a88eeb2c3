/*
 * Reacts to package install, removal and update broadcasts. When this app's own package is
 * updated, it resets the first-start and player-help flags, asks Tuzi3Service to delete stale
 * libraries and clears the index cache. For other packages it relays removals and installs to
 * Tuzi3Service, with the package name in a "packageName" extra. Updates of other packages become a
 * "com.prirofen.applist" broadcast.
 */
package com.prirofen.tuzi3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.config.IndexConfigManager;
import com.prirofen.tuzi3.service.Tuzi3Service;

public class AppInfoBroadcastReceiver extends BroadcastReceiver {

	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {

		String packageName = intent.getDataString();
		// Package broadcasts carry a data string such as "package:com.example.app". Everything
		// after the first colon is kept, giving "com.example.app".
		if (packageName != null && packageName.contains(":")) {
			packageName = packageName.substring(packageName.indexOf(":") + 1);
		}
		// For this app's own package, only the update action does anything; install and removal
		// broadcasts fall through with no effect.
		if (packageName.equals("com.prirofen.tuzi3")) {
			if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
				// 本应用被更新后，重置首次启动标记
				prefs = context.getSharedPreferences("firststart",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("firststart", true);
				// commit writes synchronously, so the flag is stored before the service and cache
				// calls that follow.
				editor.commit();
				// 重新显示播放器帮助
				SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(
						App.instance).edit();
				editor2.putBoolean("showPlayerHelp", true);
				editor2.commit();
				Tuzi3Service.sendDeleteStaleLibs(App.instance);
				// 删除索引缓存
				IndexConfigManager.getInstance().deleteCache();
			}
		} else {
			if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
				Logger.d("AppInfoBroadcastReceiver", "卸载应用-----packageName:"
						+ packageName);
				String content = packageName;
				Intent addIntent = new Intent();
				addIntent.putExtra("packageName", content);
				Tuzi3Service.sendRemovePackage(App.instance, addIntent);
			} else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
				// Installing the helper package also broadcasts com.prirofen.opentvhelper before
				// the usual install notice.
				if (packageName.equals("com.prirofen.tuzihelper")) { 
					Intent helperIntent = new Intent("com.prirofen.opentvhelper");
					App.instance.sendBroadcast(helperIntent);
				}
				Logger.d("AppInfoBroadcastReceiver", "安装应用-----packageName:"
						+ packageName);
				String content = packageName;
				Intent addIntent = new Intent();
				addIntent.putExtra("packageName", content);
				Tuzi3Service.sendAddInstalledApp(App.instance, addIntent);
			} else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
				Intent replaceIntent = new Intent("com.prirofen.applist");
				App.instance.sendBroadcast(replaceIntent);
			}
		}
	}

}
