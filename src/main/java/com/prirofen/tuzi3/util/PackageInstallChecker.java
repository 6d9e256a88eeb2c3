/*
 * Reports whether the package manager knows a package, treating only NameNotFoundException as
 * absent.
 */
package com.prirofen.tuzi3.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageInstallChecker {

	public static boolean isPackageInstalled(Context context,String packageName){
		boolean isPackageInstalled = false;
		try{
			// GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but kept their
			// data.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			isPackageInstalled = true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			isPackageInstalled = false;
		}
		return isPackageInstalled;
	}
}
