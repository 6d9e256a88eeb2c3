/*
 * Wraps PackageManager and ActivityManager to list launcher apps and recent tasks, read version
 * and install state, load icons, and start apps. Most methods are static and first overwrite the
 * shared static mPackageManager from the context passed in; getTaskList is an instance method that
 * reads mPackageManager and the mActivityManager set by the constructor, so it uses whichever
 * manager was assigned last. getInstalledApps and getTaskList turn each resolved activity into a
 * MyAppInfo carrying label, package, class, icon resource id as text and location "0".
 * hashListSort merges such lists using MyAppInfo's package-and-class equality.
 */
package com.prirofen.tuzi3.apps;

import android.app.ActivityManager;
import android.app.ActivityManager.RecentTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prirofen.lib.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AllAppInfo {

	/**
	 * Static, so shared by every instance; the constructor, getIcon, getInstalledApps,
	 * getVersionCode, getVersionName and openApp each reassign it.
	 */
	private static PackageManager mPackageManager;
	private Context mContext;
	private ActivityManager mActivityManager;

	/**
	 * Also overwrites the static mPackageManager for all other users of this class.
	 */
	public AllAppInfo(Context mContext) {
		mPackageManager = mContext.getPackageManager();
		this.mContext = mContext;
		this.mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	/**
	 * @Title:findActivitiesForPackage
	 * @Description:检索给定程序包名称的所有activity
	 * @param applicationPackage
	 *            –应用程序包名称
	 * @return - List<ResolveInfo> 匹配特定包名的ResolveInfo 对象
	 */
	private static List<ResolveInfo> findActivitiesForPackage(Context context,
			String applicationPackage) {
		// Launcher activities of one package; an empty list is returned in place of null.
		final PackageManager packageManager = context.getPackageManager();

		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(applicationPackage);

		List<ResolveInfo> apps = packageManager.queryIntentActivities(
				mainIntent, 0);
		return apps != null ? apps : new ArrayList<ResolveInfo>();
	}
	
	// 只获取一个icon
	public static Drawable getIcon(String pkgName, int iconResource,
			Context context) {
		// Loads a drawable by resource id from another app's resources; any exception, such as an
		// unknown package or id, yields null.
		mPackageManager = context.getPackageManager();
		Drawable icon = null;
		try {
			Resources resources = mPackageManager
					.getResourcesForApplication(pkgName);
			icon = resources.getDrawable(iconResource);
		} catch (Exception e) {
		}
		return icon;
	}

	/**
	 * Builds one entry per launcher activity, sorted by display label, so an app with two launcher
	 * activities appears twice.
	 */
	public static ArrayList<MyAppInfo> getInstalledApps(Context context) {
		mPackageManager = context.getPackageManager();
		// 这个ArrayList用来装返回的数据，
		ArrayList<MyAppInfo> mlistAppInfo = new ArrayList<MyAppInfo>();

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// queryIntentActivities方法，从PackageManager里匹配这些符合的intent
		List<ResolveInfo> mTmpResolveInfo = mPackageManager
				.queryIntentActivities(mainIntent, 0);

		Collections.sort(mTmpResolveInfo,
				new ResolveInfo.DisplayNameComparator(mPackageManager));

		// 获取安装包信息
		List<PackageInfo> packs = mPackageManager.getInstalledPackages(0);
		for (int i = 0; i < mTmpResolveInfo.size(); i++) {
			ResolveInfo indivdualInfo = mTmpResolveInfo.get(i);
			String activityName = indivdualInfo.activityInfo.name.toString();
			String appLabel = indivdualInfo.loadLabel(mPackageManager)
					.toString();
			String packageName = indivdualInfo.activityInfo.packageName
					.toString();
			// The icon resource id is kept as decimal text, e.g. 123 becomes "123", and is stored
			// in iconBitmap.
			String iconName = indivdualInfo.getIconResource() + "";
			Logger.d("AllAppList",
					i + " " + appLabel + " | " + packageName + " | "
							+ activityName + "  | " + iconName + "  | ");

			// 下面这个类是自己定义的，我们要拓展一些属性，均在这里，主要记住这个为了存放应用信息就好，其中有一个自定义对象
			MyAppInfo appInfo = new MyAppInfo();
			appInfo.setTitle(indivdualInfo.loadLabel(mPackageManager)
					.toString());
			appInfo.setPackagename(indivdualInfo.activityInfo.packageName
					.toString());
			appInfo.setClassname(indivdualInfo.activityInfo.name.toString());
			appInfo.setIconBitmap(indivdualInfo.getIconResource() + "");

			appInfo.setLocation("0");
			appInfo.setPosition(-1);
			appInfo.setIsRecommond("0");

			// Entries for one fixed package name are left out of the result.
			if (!appInfo.getPackagename().equals("com.prirofen.tuzi3"))
				mlistAppInfo.add(appInfo);
		}

		return mlistAppInfo;
	}

	/**
	 * Returns 0 when the package is not found.
	 */
	public static int getVersionCode(Context context, String pageName) {
		mPackageManager = context.getPackageManager();
		int versionCode = 0;
		try {
			versionCode = mPackageManager.getPackageInfo(pageName,
					PackageManager.GET_ACTIVITIES).versionCode;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Returns "" when the package is not found.
	 */
	public static String getVersionName(Context context, String pageName) {
		mPackageManager = context.getPackageManager();
		String versionName = "";
		try {
			versionName = mPackageManager.getPackageInfo(pageName,
					PackageManager.GET_ACTIVITIES).versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Appends to alist every element of blist not already in alist, comparing by package and class
	 * name, then returns alist itself, which is modified. Duplicates in blist collapse, and
	 * appended items follow HashSet order, not blist order: alist [A], blist [A, B, B] gives [A,
	 * B].
	 */
	public static List<MyAppInfo> hashListSort(List<MyAppInfo> alist,
			List<MyAppInfo> blist) {
		HashSet<MyAppInfo> h1 = new HashSet<MyAppInfo>(blist);
		h1.removeAll(alist);
		alist.addAll(h1);
		return alist;
	}

	/**
	 * Case-insensitive match over installed packages; GET_UNINSTALLED_PACKAGES also includes apps
	 * removed with their data kept.
	 */
	public static boolean isPackageAlreadyInstalled(Context context,
			String strPackageName) {
		List<PackageInfo> pakInfoList = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		int listSize = pakInfoList.size();
		for (int i = 0; i < listSize; i++) {
			if (strPackageName
					.equalsIgnoreCase(pakInfoList.get(i).packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns without starting anything when the package is unknown or has no launcher activity;
	 * otherwise starts the first launcher activity the query returns.
	 */
	public static void openApp(Context context, String pageName) {
		mPackageManager = context.getPackageManager();
		final PackageManager packageManager = mPackageManager;

		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

		try {
			PackageInfo pkgInfo = packageManager.getPackageInfo(pageName, 0);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			mainIntent.setPackage(pkgInfo.packageName);
		} catch (NameNotFoundException e) {
			return;
		}

		Iterator<ResolveInfo> iter = packageManager.queryIntentActivities(
				mainIntent, 0).iterator();

		// 没有启动界面的应用不打开
		ResolveInfo info_ = iter.hasNext() ? iter.next() : null;
		if (null != info_) {

			String packageName = info_.activityInfo.packageName;

			String className = info_.activityInfo.name;

			Intent intent = new Intent(Intent.ACTION_MAIN);
			// FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName(packageName, className);
			intent.setComponent(cn);
			context.startActivity(intent);
		}
	}

	public static void openAppByActivity(Context context,String packageName,
			String className) {
		// No check that the component exists; startActivity throws ActivityNotFoundException when
		// it does not.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName(packageName, className);
		intent.setComponent(cn);
		context.startActivity(intent);
	}

	/**
	 * @Title:addPackage
	 * @Description: 添加包名对应的应用到列表
	 * @param packageName
	 *            –应用包名
	 */
	public void addPackage(Context context, String packageName) {
		final List<ResolveInfo> rInfos = findActivitiesForPackage(context,
				packageName);

		if (rInfos.size() > 0) {
			for (final ResolveInfo ri : rInfos) {
			}
		}
	}

	/**
	 * Reads up to 64 recent tasks, skips those whose base intent does not resolve or whose
	 * activity has no icon resource, and keeps only the first task seen for each package. A
	 * SecurityException returns the entries gathered before it.
	 */
	public List<MyAppInfo> getTaskList() {
		List<MyAppInfo> mlistAppInfo = new ArrayList<MyAppInfo>();

		try {
			/*
			 * ActivityManager.RecentTaskInfo.id 任务ID
			 * ActivityManager.RecentTaskInfo.persistendId 任务持久化ID
			 * ActivityManager.RecentTaskInfo.baseIntenet 该任务的初始意图，可根据该意图找到该应用项
			 * ActivityManager.RecentTaskInfo.origActivity 最高层的activity
			 * ActivityManager.RecentTaskInfo.description 任务以外的其他信息
			 */
			List<RecentTaskInfo> list = mActivityManager.getRecentTasks(64, 0);
			for (RecentTaskInfo ti : list) {

				Intent baseIntent = ti.baseIntent;

				ResolveInfo resolveInfo = mPackageManager.resolveActivity(
						baseIntent, 0);
				if (resolveInfo == null) {
					continue;
				}
				if (resolveInfo.getIconResource() <= 0) {
					continue;
				}
				String activityName = resolveInfo.activityInfo.name.toString();
				String appLabel = resolveInfo.loadLabel(mPackageManager)
						.toString();
				String packageName = resolveInfo.activityInfo.packageName
						.toString();
				String iconName = resolveInfo.getIconResource() + "";

				MyAppInfo appInfo = new MyAppInfo();
				appInfo.setTitle(resolveInfo.loadLabel(mPackageManager)
						.toString());
				appInfo.setPackagename(resolveInfo.activityInfo.packageName
						.toString());
				appInfo.setClassname(resolveInfo.activityInfo.name.toString());
				appInfo.setIconBitmap(resolveInfo.getIconResource() + "");
				appInfo.setLocation("0");

				// Linear scan by package name: two tasks of the same app keep only the earlier one
				// in the recent-task order.
				if (mlistAppInfo.size() != 0) {
					boolean aleadycontain = false;
					for (int j = 0; j < mlistAppInfo.size(); j++) {
						String pgname = mlistAppInfo.get(j).getPackagename();
						if (pgname.equals(packageName)) {
							aleadycontain = true;
						}
					}
					if (aleadycontain == false) {
						mlistAppInfo.add(appInfo);
					}
				} else {
					mlistAppInfo.add(appInfo);
				}
			}
		} catch (SecurityException e) {
			return mlistAppInfo;
		}

		return mlistAppInfo;

	}

}
