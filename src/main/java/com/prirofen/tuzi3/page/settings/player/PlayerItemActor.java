/*
 * Shows one installed player app as a focusable row: a select mark, a vertical divider and the app
 * name, held in an inner container with a line above. The constructor leaves the name empty;
 * setItem fills it in and shows the mark when the item's isVisible() is true. Whenever a row is
 * marked, by setItem or setSelected, it writes its component's package and class name into
 * Tuzi3App.playerPackage and playerActivity, which SavePlayerInfoTask later stores. Swipe state
 * only changes the alpha of the name.
 */
package com.prirofen.tuzi3.page.settings.player;

import android.content.pm.PackageManager;
import android.graphics.Color;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.settings.AppItem;

/**
 * 播放器的每一项
 * 
 *
 */
public class PlayerItemActor extends com.badlogic.gdx.a.a.Group implements SwipeListener{
	private com.badlogic.gdx.a.a.b.Image line;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private com.badlogic.gdx.a.a.b.Image selectIcon;
	private com.badlogic.gdx.a.a.Group container;
	private AppItem item;
	private com.badlogic.gdx.a.a.b.Image divider;
	
	public PlayerItemActor(AppItem item, PackageManager pm, BasePage2 page) {
		super(page);
		setFocusable(true);
		setFocusScale(-1F);
		// 每一项的尺寸 720x72
		c_(720F, 72F);
		this.item = item;
		container = new com.badlogic.gdx.a.a.Group(page);
		container.c_(720F, 72F);
		
		c(container);
		line = ViewFactory.createResourceActor(getResources(), R.drawable.settings_player_line);
		line.a_(0F, -0.5F);
		c(line);
		

		nameLabel = ViewFactory.createColoredTextActor(getResources(),"", Color.WHITE);
		nameLabel.a_(130F, 0F);
		nameLabel.c_(590F, 72F);
		nameLabel.setAlpha(0.4F);
		nameLabel.setAlignFlags(32);
		container.c(nameLabel);
		
		selectIcon = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.settings_player_select));
		selectIcon.c_(70F, 72F);
		selectIcon.a_(false);
		container.c(selectIcon);
		divider = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.settings_player_line_vertal));
		divider.c_(1F, 72F);
		divider.a_(70F, 0F);
		container.c(divider);
	}

	public void setItem(AppItem item){
		this.item = item;
		// The label shows getName(), while the globals take package and class from getComponent();
		// a null name throws here.
		String packageName = item.getName().toString();
		nameLabel.setText((CharSequence) packageName);
		selectIcon.a_(item.isVisible());
		// 当前选中的播放器记录到全局
		if(this.item.isVisible()){
			Tuzi3App.playerPackage = item.getComponent().getPackageName();
			Tuzi3App.playerActivity = item.getComponent().getClassName();
		}
	}
	@Override
	public void onSwipe(boolean swipe){
		if(swipe){
			nameLabel.setAlpha(1F);
		}else{
			nameLabel.setAlpha(0.4F);
		}
	}
	
	@Override
	public void c(boolean focus) {
		super.c(focus);
		// Runs only on a true flag, and the null check skips a row that has no parent yet.
		if(focus && getParent() != null){
			getParent().a(this, null, true);
		}
	}
	@Override
	public void onSwipeEnd() {

	}
	public void setSelected(boolean selected) {
		selectIcon.a_(selected);
		// Unmarking does not clear the globals, so they keep the player of the last marked row.
		if(selected){
			Tuzi3App.playerPackage = item.getComponent().getPackageName();
			Tuzi3App.playerActivity = item.getComponent().getClassName();
		}
	}
	@Override
	public String toString() {
		return nameLabel.getText().toString();
	}
}
