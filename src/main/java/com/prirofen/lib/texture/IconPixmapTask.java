/*
 * Loads one activity icon as a Pixmap and delivers it as a texture region. A load call stores the
 * icon's identity and options, then startLoad submits an ActivityIconLoader to the shared image
 * cache. A returned pixmap is disposed if the owning page is released; otherwise a PixmapUploader
 * is posted to the render thread, and it reads this task's package, activity and listener fields.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;

public class IconPixmapTask extends PixmapLoadTask {
	String packageName;
	String activityName;
	TextureRegionListener listener;
	private final BasePage2 owner;
	private int iconSize = -1;
	private boolean useAlpha = false;
	private boolean sized = false;
	private float scaleX = 0;
	private float scaleY = 0;

	public IconPixmapTask(final BasePage2 dynamicScreen) {
		super(dynamicScreen);
		this.owner = dynamicScreen;
	}

	@Override
	protected ImageResult<Pixmap> createTask(
			ImageCallback<Pixmap> imageCallback) {
		// The fields are passed by position: useAlpha as tone, scaleX and scaleY as the two color
		// bounds, iconSize as color, and sized as the alpha flag.
		return App.getImageCache().submit(
				new ActivityIconLoader(owner,packageName, activityName,useAlpha,scaleX,scaleY,iconSize, sized), imageCallback);
	}


	/**
	 * Sets both flags to true. startLoad acts only when idle, so a second load after one has
	 * started or finished only overwrites these fields.
	 */
	public void load(String packageName,String activityName,int defaultIcon,float alpha,float offset,TextureRegionListener listener) {
		this.packageName = packageName;
		this.activityName = activityName;
		this.listener = listener;
		this.scaleX = alpha;
		this.scaleY = offset;
		this.useAlpha = true;
		this.sized = true;
		this.iconSize = defaultIcon;
		startLoad();
	}
	/**
	 * Leaves sized as it was, which is false unless the other overload ran first.
	 */
	public void load(String packageName,String activityName,boolean useAlpha,int defaultIcon,float colorMin,float colorMax,TextureRegionListener listener) {
		this.packageName = packageName;
		this.activityName = activityName;
		this.listener = listener;
		this.useAlpha = useAlpha;
		this.scaleX = colorMin;
		this.scaleY = colorMax;
		this.iconSize = defaultIcon;
		startLoad();
	}

	@Override
	protected void onPixmapLoaded(Pixmap pixmap) {
		if (isOwnerDisposed()) {
			if ((pixmap != null) && (!pixmap.isDisposed()))
				pixmap.dispose();
		} else if (pixmap != null) {
			Gdx.app.postRunnable(new PixmapUploader(this, pixmap));
		}
	}

	public boolean isOwnerDisposed() {
		return (this.owner == null) || (this.owner.isReleased());
	}
}
