/*
 * Returns an installed application's label for a package name through PackageManager, or null when
 * the package is not found.
 */
package com.prirofen.tuzi3.apps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class AppUtils {
	/**
	 * 获取一个包名对应的程序名称
	 * 
	 * @param packageName
	 * @return
	 */
	public static String getProgramNameByPackageName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		String name = null;
		try {
			// The label comes from the ApplicationInfo; GET_META_DATA only adds metadata to that
			// lookup.
			name = pm.getApplicationLabel(
					pm.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA)).toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}
}
