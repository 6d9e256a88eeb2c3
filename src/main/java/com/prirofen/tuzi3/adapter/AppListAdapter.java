/*
 * Creates a PlayerItemActor only when convertView is null, using the shared PackageManager and the
 * host page; otherwise it reuses the given actor. In both cases it rebinds the actor with setItem
 * for the current position.
 */
package com.prirofen.tuzi3.adapter;

import android.content.pm.PackageManager;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.page.settings.AppItem;
import com.prirofen.tuzi3.page.settings.player.PlayerItemActor;

import java.util.List;

/**
 * Supplies PlayerItemActor rows for a list of AppItem entries.
 */
public class AppListAdapter extends PageItemBase {
	private List<AppItem> items;
	private BasePage2 host;
	private PackageManager packageManager;
	public AppListAdapter(List<AppItem> items,BasePage2 host) {
		super();
		this.items = items;
		packageManager=App.instance.getPackageManager();
		this.host=host;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Actor getView(int position, Actor convertView) {
		PlayerItemActor item;
		if(convertView ==null){
			item = new PlayerItemActor(items.get(position),packageManager,host);
			// The position is stored only when the actor is created, so a reused actor keeps the
			// index it was first built for.
			item.setUserData(Integer.valueOf(position));
		}else{
			item = (PlayerItemActor) convertView;
		}
		item.setItem(items.get(position));
		return item;
	}
	/**
	 * Replaces the list reference; getCount and getView use the new list from their next call
	 * onward.
	 */
	public void setItems(List<AppItem> items) {
		this.items = items;
	}
}
