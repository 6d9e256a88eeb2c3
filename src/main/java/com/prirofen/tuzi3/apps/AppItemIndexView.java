/*
 * A focusable 195x234 tile that shows a numbered front picture until update fills it with an app,
 * chosen by flag: "1" always loads the installed icon through AppIconLoader, while "2" shows the
 * recommend badge and uses AppIconLoader if the package is installed, else ImageLoader on the
 * stored bitmap. Both loaders call back into an onLoadComplete overload, which lazily adds the
 * icon and cover actors. onAndroidResume disposes and reloads the icon texture, and removeAppInfo
 * undoes update. setFlag must come before update, because update and the callbacks read flag.
 */
package com.prirofen.tuzi3.apps;

import com.badlogic.gdx.a.a.b.a;
import com.badlogic.gdx.a.a.b.b;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.loader.AppIconLoadListener;
import com.prirofen.lib.loader.AppIconLoader;
import com.prirofen.lib.loader.ImageLoadListener;
import com.prirofen.lib.loader.ImageLoader;
import com.prirofen.lib.widget.AlignGroup;
import com.prirofen.lib.widget.FocusableGroup;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.gdx.TuziOnFocusChangeListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;

public class AppItemIndexView extends FocusableGroup implements AppIconLoadListener,ImageLoadListener,TuziOnFocusChangeListener {

	private String flag = "1";// "1"为普通应用，"2"为推荐应用
	private MyAppInfo myAppInfo;
	/**
	 * Set only by update, from AppUtils.isInstalled on the app's package name.
	 */
	private boolean hasInstall;
	private a image_front;
	private a image_back;
	private a image_icon;
	private a image_cover;
	private a image_shadow;
	private AlignGroup imageGroup;
	private Group tmpGroup;
	private AppIconLoader iconLoader;
	private DatabaseHelper db;
	private b mLabel_icon;
	private a image_recommand;
	/**
	 * True from update until removeAppInfo; the focus handler, onAndroidResume and both load
	 * callbacks do nothing while it is false.
	 */
	private boolean hasChild = false;
	private ImageLoader imageLoader;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public MyAppInfo getMyAppInfo() {
		return myAppInfo;
	}

	public void setMyAppInfo(MyAppInfo myAppInfo) {
		this.myAppInfo = myAppInfo;
	}

	public boolean isHasInstall() {
		return hasInstall;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public int getTagNum() {
		return tagNum;
	}

	public void setTagNum(int tagNum) {
		this.tagNum = tagNum;
	}

	/**
	 * Picks the front picture in init, which only the constructor runs, so setTagNum later does
	 * not change the picture.
	 */
	private int tagNum;

	public AppItemIndexView(BasePage2 page, int tag) {
		super(page);
		// Assigned before init runs, because init reads it to choose the front texture.
		this.tagNum = tag;
		db = DatabaseHelper.getInstance(
				TuziApp.context, "AppsList.db", false,2,null);
		init();
	}

	private void init() {

		// The default keeps tags outside 1 to 8, such as 0 or 9, on the first front picture.
		TextureRegion frontTr = findRegion(R.drawable.common_index_app1);
		switch (tagNum) {
		case 1:
			frontTr = findRegion(R.drawable.common_index_app1);
			break;
		case 2:
			frontTr = findRegion(R.drawable.common_index_app2);
			break;
		case 3:
			frontTr = findRegion(R.drawable.common_index_app3);
			break;
		case 4:
			frontTr = findRegion(R.drawable.common_index_app4);
			break;
		case 5:
			frontTr = findRegion(R.drawable.common_index_app5);
			break;
		case 6:
			frontTr = findRegion(R.drawable.common_index_app6);
			break;
		case 7:
			frontTr = findRegion(R.drawable.common_index_app7);
			break;
		case 8:
			frontTr = findRegion(R.drawable.common_index_app8);
			break;
		default:
			break;
		}
		this.setFocusAble(true);
		this.setFocusScale(0.1f);
		this.setSize(195f, 234f);
		

		image_back = LabelFactory.createImage(getTuziPage(),
				findRegion(R.drawable.common_index_app_back));
		image_back.setSize(195f, 234f);
		this.addActor(image_back);

	
		image_shadow = LabelFactory.createImage(getTuziPage(),
				findRegion(R.drawable.common_index_app_shadow, true));
		// The shadow is named "1" so the configGetFocusShow and configLostFocusHide calls below,
		// which take the same name, refer to this actor.
		image_shadow.name("1");
		this.addActor(image_shadow);
		
		
		image_recommand = LabelFactory.createImage(getTuziPage(),
				findRegion(R.drawable.common_app_recommand));
		// Stays hidden until update runs with flag "2".
		image_recommand.setVisible(false);
		this.addActor(image_recommand);
		
		
		image_front = LabelFactory.createImage(getTuziPage(), frontTr);
		this.addActor(image_front);
		this.setTuziOnFocusChangeListener(this);
		this.configGetFocusShow("1");
		this.configLostFocusHide("1");

	}

	@Override
	public void onFocusChanged(Actor actor, boolean isFocused) {

		if (isFocused) {
			// mLabel_icon is created only by update, so the hasChild check keeps empty tiles from
			// reaching it; the focus state is passed straight to its a method.
			if(hasChild){
				mLabel_icon.a(true);
			}
		} else {
			if(hasChild){
				mLabel_icon.a(false);
			}
		}

	}
	
	@Override
	public void onAndroidResume() {
		if(isHasChild()){ 
			//改之前先释放资源
			if(image_icon!=null){
			// The icon's drawable is a TextureRegionDrawable, as set by onLoadComplete, and its
			// texture is disposed before a new one is loaded in its place.
			Texture iconTex = ((TextureRegionDrawable)image_icon.b()).getRegion().getTexture();
			if(iconTex!=null)
			{
			iconTex.dispose();
			}
			}
			
			// Uses the same rule as update: only an uninstalled recommended app loads from the
			// stored bitmap, and every other app reloads its installed icon by package and class
			// name.
			if(flag.equals("2") && !hasInstall){
				if (imageLoader != null) {
					imageLoader.cancel();
				}
				imageLoader = new ImageLoader();
				imageLoader.load(myAppInfo.getIconBitmap(), this);
			}else{
				if (iconLoader != null) {
					iconLoader.cancel();
				}
				iconLoader = new AppIconLoader();
				iconLoader.load(myAppInfo.getPackagename(), myAppInfo.getClassname(), this);
			}
		}
		// The superclass resume runs after the reload has been started.
		super.onAndroidResume();
	}

	@Override
	public void onLoadComplete(String packageName, String classnaem, TextureRegion region) {
		// A load that finishes after removeAppInfo finds hasChild false and is ignored.
		if(isHasChild()){
			// The icon (80x80) and cover are created once and reused by later loads.
			if(image_icon==null){
				image_icon = new a(getTuziPage());
				image_icon.setSize(80f, 80f);
				this.addActor(image_icon);
			}
			if(image_cover==null){
				image_cover = LabelFactory.createImage(getTuziPage(),
						findRegion(R.drawable.common_index_app_normal));
				this.addActor(image_cover);
			}
			// Removing and re-adding the shadow moves it to the end of the child list, so it draws
			// above the icon and cover that were just added.
			image_shadow.remove();
			this.addActor(image_shadow);
			image_icon.a(new TextureRegionDrawable(region));
			
		}
		
	}
	
	
	
	
	public void update(MyAppInfo info) {

		// Hides the placeholder front and the badge first; the flag "2" branch shows the badge
		// again.
		this.setHasChild(true);
		image_front.setVisible(false);
		image_recommand.setVisible(false);
		myAppInfo = info;
		hasInstall = com.prirofen.tuzi3.utils.AppUtils.isInstalled(
				TuziApp.context, info.getPackagename());

		if (flag.equals("1")) {


			// imageGroup covers the whole tile and culls to its own bounds, and tmpGroup holds the
			// 195x194 area above the 40-high label, which sits at the bottom.
			imageGroup = new AlignGroup(getTuziPage());
			imageGroup.setAlign(1);
			imageGroup.setSize(195f, 234f);
			imageGroup.setCullingArea(new Rectangle(0, 0, imageGroup
					.getWidth(), imageGroup.getHeight()));

			tmpGroup = new Group(getTuziPage());
			tmpGroup.setSize(195f, 194f);
			imageGroup.addActor(tmpGroup);

			if (iconLoader != null) {
				iconLoader.cancel();
			}
			iconLoader = new AppIconLoader();
			iconLoader.load(info.getPackagename(), info.getClassname(), this);

			mLabel_icon = LabelFactory.createLabel(getTuziPage(), info.getTitle(),
					Color.WHITE);
			mLabel_icon.a(0.8f);
			mLabel_icon.setHeight(40f);
			mLabel_icon.setPosition(0f, 0f);
			// Caps the label width at the tile width: if e() returns 250 the width becomes 195,
			// and if it returns 120 the width stays 120.
			if(mLabel_icon.e()>195f)
			{
				mLabel_icon.setWidth(195f);
			}else{
				mLabel_icon.setWidth(mLabel_icon.e());
			}
			imageGroup.addActor(mLabel_icon);
			this.addActor(imageGroup);

		}

		if (flag.equals("2")) {
			image_recommand.setVisible(true);
			if (hasInstall) {

				// Replaces myAppInfo with the last database record that has the same package name,
				// so its class name and title drive the icon and label; with no match, info is
				// kept.
				ArrayList<MyAppInfo> folderApps = (ArrayList<MyAppInfo>) db
						.findAll(MyAppInfo.class);
				for (int i = 0; i < folderApps.size(); i++) {
					if (((MyAppInfo) folderApps.get(i)).getPackagename()
							.equals(info.getPackagename())) {
						myAppInfo = ((MyAppInfo) folderApps.get(i));
					}
				}

				imageGroup = new AlignGroup(getTuziPage());
				imageGroup.setAlign(1);
				imageGroup.setSize(195f, 234f);
				imageGroup.setCullingArea(new Rectangle(0, 0, imageGroup
						.getWidth(), imageGroup.getHeight()));

				tmpGroup = new Group(getTuziPage());
				tmpGroup.setSize(195f, 194f);
				imageGroup.addActor(tmpGroup);

				if (iconLoader != null) {
					iconLoader.cancel();
				}
				iconLoader = new AppIconLoader();
				iconLoader.load(myAppInfo.getPackagename(), myAppInfo.getClassname(), this);

				mLabel_icon = LabelFactory.createLabel(getTuziPage(),
						myAppInfo.getTitle(), Color.WHITE);
				mLabel_icon.a(0.8f);
				mLabel_icon.setHeight(40f);
				mLabel_icon.setPosition(0f, 0f);
				if(mLabel_icon.e()>195f)
				{
					mLabel_icon.setWidth(195f);
				}else{
					mLabel_icon.setWidth(mLabel_icon.e());
				}
				imageGroup.addActor(mLabel_icon);
				this.addActor(imageGroup);
			} else {
				imageGroup = new AlignGroup(getTuziPage());
				imageGroup.setAlign(1);
				imageGroup.setSize(195f, 234f);
				imageGroup.setCullingArea(new Rectangle(0, 0, imageGroup
						.getWidth(),imageGroup.getHeight()));

				tmpGroup = new Group(getTuziPage());
				tmpGroup.setSize(195f, 194f);
				imageGroup.addActor(tmpGroup);

				if (imageLoader != null) {
					imageLoader.cancel();
				}
				imageLoader = new ImageLoader();
				imageLoader.load(info.getIconBitmap(), this);

				mLabel_icon = LabelFactory.createLabel(getTuziPage(), info.getTitle(),
						Color.GRAY);
				mLabel_icon.a(0.8f);
				mLabel_icon.setHeight(40f);
				mLabel_icon.setPosition(0f, 0f);
				if(mLabel_icon.e()>195f)
				{
					mLabel_icon.setWidth(195f);
				}else{
					mLabel_icon.setWidth(mLabel_icon.e());
				}
				imageGroup.addActor(mLabel_icon);
				this.addActor(imageGroup);

			}

		}

	}

	@Override
	public void onLoadComplete(String s, TextureRegion tr) {
		if(isHasChild()){
			if (flag.equals("2")) {
				if (image_icon == null) {
					image_icon = new a(getTuziPage());
					image_icon.setSize(80f, 80f);
					this.addActor(image_icon);
				}
				if (image_cover == null) {
					image_cover = LabelFactory.createImage(getTuziPage(),
							findRegion(R.drawable.common_index_app_normal));
					this.addActor(image_cover);
				}

				image_shadow.remove();
				this.addActor(image_shadow);
				image_icon.a(new TextureRegionDrawable(tr));

			}
		}
	}

	public void removeAppInfo() {
		// Returns the tile to its empty state. Each actor reference is nulled so that the next
		// update and onLoadComplete create fresh actors, while the shadow, back and front actors
		// are kept.
		image_front.setVisible(true);
		image_recommand.setVisible(false);
		this.setHasChild(false);
		myAppInfo = null;
		if(image_icon!=null){
			// The texture is disposed before the icon actor is removed and dropped.
			Texture iconTex = ((TextureRegionDrawable)image_icon.b()).getRegion().getTexture();
			if(iconTex!=null){
				iconTex.dispose();
			}
			image_icon.remove();
			image_icon = null;
		}
		if(imageGroup!=null){
			imageGroup.remove();
			imageGroup = null;
		}
		if(tmpGroup!=null){
			tmpGroup.remove();
			tmpGroup = null;
		}
		if(image_cover!=null){
			image_cover.remove();
			image_cover = null;
		}
		if(mLabel_icon!=null){
			mLabel_icon.remove();
			mLabel_icon = null;
		}
		
	}

}
