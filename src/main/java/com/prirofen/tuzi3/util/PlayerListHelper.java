package com.prirofen.tuzi3.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.settings.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerListHelper {
	public static int findCurrentPlayerIndex(){
		final List<AppItem> settingItems = Tuzi3App.settingItems;
		int tempId = 0;
		// The loop runs to the end, so the last match wins; with no match the index stays 0, the
		// first entry.
		for(int i = 0; i < settingItems.size(); i++){
			if(Tuzi3App.playerPackage.trim().equals(settingItems.get(i).getComponent().getPackageName().toString()) 
					&&
					Tuzi3App.playerActivity.trim().equals(settingItems.get(i).getComponent().getClassName().toString())){
				tempId = i;
			}
		}
		return tempId;
	}
	public static List<AppItem> listPlayers(Context context) {
		 final List<AppItem> settingItems = new ArrayList<AppItem>();
	
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_VIEW, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("video/*");

		List<ResolveInfo> mlist = pm.queryIntentActivities(intent, 0);

		// Sorting happens before the reordering below, so moved items lose their sorted position.
		Collections.sort(mlist, new ResolveInfo.DisplayNameComparator(pm));

		if (mlist != null){
			settingItems.clear();
			for (int i = 0; i < mlist.size (); i ++ ){
                AppItem item=new AppItem();
                item.setName(mlist.get(i).loadLabel(pm).toString());
                ComponentName componentName=new ComponentName(mlist.get(i).activityInfo.packageName, mlist.get(i).activityInfo.name);
                item.setComponent(componentName);
                if(item.getComponent().getPackageName().equals("cn.riverrun.me2player")){
                	// Each match is inserted at index 0, so several activities from that package
                	// end up in reverse sorted order ahead of the rest.
                	settingItems.add(0,item);
                }else{
                	settingItems.add(item);
                }
                
			}
			
		}
		//获取自带播放器，加入列表
		AppItem tuziItem=new AppItem();
		ComponentName componentName=new ComponentName("com.prirofen.tvplayer", "com.prirofen.tvplayer.activity.TvPlayerActivity");
		tuziItem.setComponent(componentName);
		tuziItem.setName(Tuzi3App.getResString(R.string.settings_player_tuzi3));
		
		// If the system already reports the built-in player's activity, the list is returned as it
		// is and is not logged.
		for(int i = 0; i < settingItems.size(); i++){
			if(tuziItem.getComponent().getPackageName().equals(settingItems.get(i).getComponent().getPackageName()) 
					&& 
					tuziItem.getComponent().getClassName().equals(settingItems.get(i).getComponent().getClassName())){
				return settingItems;
			}
		}
		// Otherwise the built-in player goes to index 0, ahead of any entry moved to the front
		// above.
		settingItems.add(0,tuziItem);
		for (int i = 0; i < settingItems.size(); i++) {
			Logger.d("PlayInfo",settingItems.get(i).toString());
		}
		return settingItems;
	}
}
