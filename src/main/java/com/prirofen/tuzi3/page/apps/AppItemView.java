/*
 * One grid cell for an app, made of an icon, a cover image, a numbered slot badge and a title
 * inside a clipping frame. bindApp is the entry point: it stores the app, starts an IconPixmapTask
 * whose result arrives in onRegionLoaded, sets the title and picks the badge from the app's
 * position. Q rebinds whatever app is stored before delegating to the parent, and c switches title
 * scrolling and color together. setAppInfo only swaps the stored app, so callers that change a
 * slot also call setPositionBadge themselves, as AllAppPage does.
 */
package com.prirofen.tuzi3.page.apps;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.IconPixmapTask;
import com.prirofen.lib.texture.TextureRegionListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.apps.MyAppInfo;

public class AppItemView extends com.badlogic.gdx.a.a.Group
		implements
			TextureRegionListener,
			SwipeListener
{

	private com.badlogic.gdx.a.a.b.Image icon;
	private com.badlogic.gdx.a.a.b.Image cover;
	private com.badlogic.gdx.a.a.b.Image notice;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private MyAppInfo appInfo;
	private IconPixmapTask iconLoader;
	private ClipGroup frame;
	private boolean editable = true;

	public AppItemView(BasePage2 page)
	{
		super(page);
		setFocusable(true);
		c_(209.0F, 209.0F);

		initViews();
	}

	private void initViews()
	{
		icon = new com.badlogic.gdx.a.a.b.Image(getResources());
		icon.c_(100.0F, 100.0F);
		icon.a_(54.0F, 64.0F);
		c(icon);

		cover = ViewFactory.createResourceActor(getResources(),
				R.drawable.all_app_cover);
		cover.c_(209.0F, 209.0F);
		c(cover);

		notice = new com.badlogic.gdx.a.a.b.Image(getResources());
		notice.c_(61.0F, 76.0F);
		notice.setResourceId(R.drawable.all_app_notice1);
		// Placed from this group's and the badge's getWidth and getHeight, so the sizing calls
		// above must run first.
		notice.a_(getWidth() - notice.getWidth(),
				getHeight() - notice.getHeight() - 10.0F);
		notice.a_(false);
		c(notice);

		// The title is added to this ClipGroup rather than to the cell, so its text is limited to
		// the 169 by 209 clip bounds set here.
		this.frame = new ClipGroup(getResources());
		this.frame.c_(169.0F, 209.0F);
		this.frame.setClipBounds(new Rectangle(0.0f, 0.0f, 169.0f, 209.0f));
		this.frame.a_(20.0F, 0.0F);
		this.c(this.frame);

		// -5855062 is also the color c(false) restores, so the title starts in its unfocused
		// color.
		this.titleLabel = ViewFactory.createColoredTextActor(this.getResources(), "", -5855062);
		this.titleLabel.c_(169.0f, 20.0f);
		this.titleLabel.setFontSize(24);
		this.titleLabel.a_(0.0F, 30.0F);
		this.titleLabel.setAlignFlags(1);
		this.frame.c(this.titleLabel);

	}

	/**
	 * Re-applies bindApp with the stored app and flag before the parent's Q runs; when no app is
	 * stored, bindApp does nothing.
	 */
	@Override
	public void Q()
	{
		bindApp(appInfo, this.editable);
		super.Q();
	}

	public void setAppInfo(MyAppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	/**
	 * A null app only updates the fields and leaves the icon, title and badge as they were. The
	 * previous loader is cancelled first, because onRegionLoaded applies whatever region arrives
	 * without checking the package or class name.
	 */
	public void bindApp(MyAppInfo appInfo, boolean editable)
	{
		this.appInfo = appInfo;
		this.editable = editable;
		if (appInfo != null)
		{
			if (iconLoader != null)
				iconLoader.cancel();
			iconLoader = new IconPixmapTask(getResources());
			iconLoader.load(appInfo.getPackagename(), appInfo.getClassname(),
					-1, getWidth(), getHeight(), this);
			this.titleLabel.setText((CharSequence) appInfo.getTitle());
			this.titleLabel.setFontSize(24);
			this.setPositionBadge(appInfo.getPosition());
			onBindFinished();
		}
	}

	/**
	 * Replaces the icon drawable with the loaded region, whichever app it was requested for.
	 */
	@Override
	public void onRegionLoaded(String packagename, String classname,
			TextureRegion textureRegion)
	{
		icon.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(textureRegion));
	}

	@Override
	public void onSwipe(boolean toLeft)
	{
	}

	public MyAppInfo getAppInfo()
	{
		return appInfo;
	}

	/**
	 * Empty hook that bindApp calls last, and only for a non-null app.
	 */
	public void onBindFinished()
	{
	}

	/**
	 * Clears the title; the text comes back only on the next bindApp.
	 */
	@Override
	public void onSwipeEnd()
	{
		this.titleLabel.setText((CharSequence) "");
		this.titleLabel.setScrolling(false);
		this.titleLabel.setAlignFlags(1);
	}

	/**
	 * Passing true turns on title scrolling and color -1; passing false turns scrolling off and
	 * restores -5855062. The flag is then passed on to the parent.
	 */
	@Override
	public void c(boolean enabled)
	{
		titleLabel.setScrolling(enabled);
		// 切换标题文字颜色
		if (enabled)
		{
			this.titleLabel.setTextColor(-1);
		} else
		{
			this.titleLabel.setTextColor(-5855062);
		}

		super.c(enabled);
	}

	/**
	 * Logs the stored appInfo first, so setAppInfo or bindApp must have stored one. Positions 0 to
	 * 7 map to notice1 through notice8 and pass true, so position 2 selects all_app_notice3; any
	 * other value, including -1 for no slot, passes false.
	 */
	public void setPositionBadge(int position)
	{
		Log.d("App", appInfo.toString());
		switch (position)
		{
			case 0 :
				notice.setResourceId(R.drawable.all_app_notice1);
				notice.a_(true);
				break;
			case 1 :
				notice.setResourceId(R.drawable.all_app_notice2);
				notice.a_(true);
				break;
			case 2 :
				notice.setResourceId(R.drawable.all_app_notice3);
				notice.a_(true);
				break;
			case 3 :
				notice.setResourceId(R.drawable.all_app_notice4);
				notice.a_(true);
				break;
			case 4 :
				notice.setResourceId(R.drawable.all_app_notice5);
				notice.a_(true);
				break;
			case 5 :
				notice.setResourceId(R.drawable.all_app_notice6);
				notice.a_(true);
				break;
			case 6 :
				notice.setResourceId(R.drawable.all_app_notice7);
				notice.a_(true);
				break;
			case 7 :
				notice.setResourceId(R.drawable.all_app_notice8);
				notice.a_(true);
				break;
			default :
				notice.a_(false);
				break;
		}
	}

}
