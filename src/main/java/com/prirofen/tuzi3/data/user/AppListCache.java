/*
 * Keeps the app list stored in the "AppsList.db" database and lays it out by slot position. The
 * loaded list lives in the shared static Tuzi3App.installedApps. getApps refills that list from
 * the database whenever it is empty. saveApp, deleteAppById and removeApp write to the database
 * and then clear the list, so the next read reloads it. getAppsAtPositions builds a slot-ordered
 * page, which findFirstEmptyPosition scans. Listeners run only through notifyListeners, and no
 * write method calls it, so callers must trigger it after a change.
 */
package com.prirofen.tuzi3.data.user;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.MyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppListCache {

	private static AppListCache instance = null;
	private DatabaseHelper database = null;
	/**
	 * Slot count of the last page built. It starts at 8, getAppsAtPositions overwrites it and
	 * findFirstEmptyPosition reuses it.
	 */
	private int pageCount = 8;
	private List<MyAppInfo> pageApps = new ArrayList<MyAppInfo>();
	private List<MyAppInfo> cachedApps = new ArrayList<MyAppInfo>();
	private ArrayList<AppListListener> listeners = new ArrayList<AppListListener>();
	
	private AppListCache(){
		
		database = DatabaseHelper.getInstance(App.instance, "AppsList.db", false,4, null);
	}
	
	public static synchronized AppListCache getInstance(){
		if(null == instance){
			instance = new AppListCache();
		}
		return instance;
	} 
	
	
	/**
	 * Refills the shared pageApps list in place and returns it, with one entry per slot so that
	 * the index equals the position. For positions 3 with apps at positions 0 and 2, the result is
	 * [app0, null, app2]. If two apps share a position, the later one in getApps wins.
	 */
	public List<MyAppInfo> getAppsAtPositions(int positions){
		pageCount = positions;
		pageApps.clear();
		for (int j = 0; j < positions; j++) {
			MyAppInfo app = null;
			for (int i = 0; i < getApps().size(); i++) {
				if (getApps().get(i).getPosition() == j) {
					app = getApps().get(i);
				}
			}
			
			// A null is added for an empty slot so later slots keep their index.
			pageApps.add(app);
		}
		return pageApps;
	}
	
	public void saveApp(MyAppInfo appInfo){
		database.save(appInfo);
		Tuzi3App.installedApps.clear();
		cachedApps.clear();
	}
	
	public void addListener(AppListListener listener){
		listeners.add(listener);
	}
	
	/**
     *删除一个应用程序
     * @param appId the row's where clause, e.g. packagename='com.example'
     */
	public void deleteAppById(String appId){
		database.deleteByWhere(MyAppInfo.class, appId);
		Tuzi3App.installedApps.clear();
		cachedApps.clear();
		pageApps.clear();
	}
	
	/**
     *获得应用程序列表
     *@return List<MyAppInfo> 应用程序列表
     */
	public List<MyAppInfo> getApps(){
		// An empty list counts as not loaded, so when no apps are stored every call queries the
		// database again.
		if (Tuzi3App.installedApps.size() == 0) {
			Tuzi3App.installedApps = database.findAll(MyAppInfo.class);
		}
				
		return Tuzi3App.installedApps;
	}
	
	/**
     *删除一个应用程序,传递应用程序的javabean
     *@param appInfo 需要删除的应用程序的javabean
     */
	public void removeApp(MyAppInfo appInfo){
		
		database.delete(appInfo);
		Tuzi3App.installedApps.clear();
		cachedApps.clear();
	}
	
	public void removeListener(AppListListener listener){
		
		listeners.remove(listener);
	}
	
	public void notifyListeners(){
		if(listeners!=null&&listeners.size()>0){
			for(int i=0;i<listeners.size();i++){
				Logger.d("AppDBUtil",listeners.get(i).toString());
				listeners.get(i).onAppListChanged();
			}
		}
	}


	/**
	 * Rebuilds the page with the last slot count and returns the first null slot, or -1 when every
	 * slot is filled; slots [a, null, b] give 1.
	 */
	public int findFirstEmptyPosition() {
		for (int i = 0; i < getAppsAtPositions(pageCount).size(); i++) {
			if (pageApps.get(i) == null) {
				return i;
			}
		}
		return -1;
	}
	
	public void clearListeners(){
		if(listeners != null){
			listeners.clear();
		}
	}
	
}
