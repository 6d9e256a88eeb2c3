/*
 * A focusable grid cell for one recommended app, showing its icon, title, an install or update
 * badge and a progress bar. bindApp chooses between two icon sources: installed packages are
 * matched in AppListCache and drawn through IconPixmapTask, while others load from the model's URL
 * through PixmapTextureLoader, and each result arrives in its own callback. ProgressUpdater feeds
 * setProgress, whose last value drives isDownloading, which DetailShowTask and InstallCallback
 * read. Q reruns bindApp when the detail panel closes.
 */
package com.prirofen.tuzi3.page.apps;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.IconPixmapTask;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.lib.texture.TextureRegionListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.model.RecommendAppModel;
import com.prirofen.tuzi3.util.PackageInstallChecker;

import java.util.ArrayList;

public class RecommendAppItem extends com.badlogic.gdx.a.a.Group implements TextureRegionListener, ImageLoadListener {

    private com.badlogic.gdx.a.a.b.Image coverImage;
    private com.badlogic.gdx.a.a.b.Image iconImage;
    private com.badlogic.gdx.a.a.b.Image actionImage;

    private ProgressBar2 progressBar;
    /**
     * Icon request for installed apps, kept so that a rebind can cancel it.
     */
    private IconPixmapTask loadingIndicator;

    private ClipGroup infoGroup;

    private com.badlogic.gdx.a.a.b.Label titleLabel;

    /**
     * Last value given to setProgress; it starts at 1.0, and isDownloading reports true only while
     * it is below 1.
     */
    private float scale = 1.0F;
    private RecommendAppModel app;

    /**
     * Icon request by URL for apps that are not installed, kept for the same reason.
     */
    private PixmapTextureLoader iconLoader;

    /**
     * 0 after binding an app that is not installed and 2 after binding one that is; setState turns
     * it into the badge.
     */
    private int state = 0;
    public RecommendAppItem(BasePage2 page){
        super(page);
        setFocusable(true);
        c_(209, 209);

        initViews();
    }

    private void initViews(){
        iconImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        iconImage.c_(100, 100);
        iconImage.a_(54, 64);
        c(iconImage);

        coverImage = ViewFactory.createResourceActor(getResources(), R.drawable.all_app_cover);
        coverImage.c_(209, 209);
        c(coverImage);

        actionImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        actionImage.c_(getWidth(), getWidth());
        actionImage.a_(false);
        c(actionImage);

        infoGroup = new ClipGroup(getResources());
        infoGroup.c_(169, 209);
        infoGroup.setCullingArea(new Rectangle(0, 0, 169, 209));
        infoGroup.a_(20, 0);
        c(infoGroup);

        titleLabel = ViewFactory.createColoredTextActor(getResources(), "", -5855062);
        titleLabel.c_(169, 20);
        titleLabel.setFontSize(22);
        titleLabel.a_(0, 30);
        titleLabel.setAlignFlags(1);
        infoGroup.c(titleLabel);

        progressBar = new ProgressBar2(getResources());
        progressBar.a_(6,18);
        progressBar.a_(false);
        c(progressBar);
    }

    @Override
    public void Q() {
    	this.bindApp(app);
		super.Q();
    }

    public void bindApp(RecommendAppModel app){
        // A null app leaves the item unchanged, including its old icon and state.
        if (app == null){
            return;
        }
        
        // The old icon texture is disposed before a new load starts, so a region handed out
        // earlier by getIconRegion becomes unusable; AppDetailPanel checks for this case.
        com.badlogic.gdx.a.a.c.TextureRegionDrawable drawable = (com.badlogic.gdx.a.a.c.TextureRegionDrawable)iconImage.getDrawable();
        if(drawable != null){
        	Texture texture = drawable.getRegion().getTexture();
        	if(texture != null){
        		texture.dispose();
        	}
        }
        this.app = app;
        // For an installed package, the model takes its class name, local icon and title from the
        // first matching AppListCache entry; with no match, those fields keep their values.
        if(PackageInstallChecker.isPackageInstalled(App.instance, app.getPackagename())){
        	//取当前app的classname
        	@SuppressWarnings("unchecked")
			ArrayList<MyAppInfo> myInstalledAppList = (ArrayList<MyAppInfo>)AppListCache.getInstance().getApps();
			for (int i = 0; i < myInstalledAppList.size(); i++) {
				MyAppInfo item = myInstalledAppList.get(i);
				if(item != null){
					if(item.getPackagename().equals(app.getPackagename())){
						app.setClassName(item.getClassname());
						app.setLocalIconUrl(item.getIconBitmap());
						app.setTitle(item.getTitle());
						break;
					}
				}
			}
	            
			// Both loaders write iconImage, so any earlier request of either kind is cancelled
			// first.
			if(loadingIndicator != null){
	            loadingIndicator.cancel();
	        }
			if(iconLoader != null){
				iconLoader.cancel();
			}
			// The class name found above goes to IconPixmapTask, whose result arrives in
			// onRegionLoaded.
			loadingIndicator = new IconPixmapTask(getResources());
			loadingIndicator.load(app.getPackagename(), app.getClassName(), -1, getWidth(), getHeight(), this);
			titleLabel.setText((CharSequence) app.getTitle());
			state = 2;
        	
        }else{
			if(loadingIndicator != null){
				loadingIndicator.cancel();
			}
			if(iconLoader != null){
				iconLoader.cancel();
			}
			iconLoader = new PixmapTextureLoader(getResources());
			// Loads from the model's icon URL under the recommend tag; the result arrives in
			// onLoadComplete.
			iconLoader.loadSimple(app.getIconUrl(), "recommend", true, -1, this);
			titleLabel.setText((CharSequence) app.getTitle());
			state = 0;
        }
		// state is 0 or 2 here, so bindApp never selects setState's update case 1.
		this.setState(state);
    }

    @Override
    public void onRegionLoaded(String key, String identity, TextureRegion region) {
        iconImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
    }
    
    public RecommendAppModel getApp() {
		return app;
	}

    public int getState(){
    	return this.state;
    }
    
    public boolean isDownloading(){
    	if( this.scale < 1.0f){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Returns the region behind the current icon, or null when iconImage has no drawable.
     */
    public TextureRegion getIconRegion(){
        com.badlogic.gdx.a.a.c.TextureRegionDrawable drawable = (com.badlogic.gdx.a.a.c.TextureRegionDrawable)iconImage.getDrawable();
        if(drawable != null){
            return drawable.getRegion();
        }

        return null;
    }

    @Override
    public void c(boolean focused){
        if(focused){
            titleLabel.setScrolling(true);
        }else{
            titleLabel.setScrolling(false);
        }
        if(focused){
            titleLabel.setTextColor(-1);
        }else{
            titleLabel.setTextColor(-5855062);
        }
        super.c(focused);
    }

    /**
     * Case 0 and any unknown value call a_(false) on actionImage. Case 1 uses the update drawable
     * and case 2 the install drawable, each followed by a_(true).
     */
    public void setState( int state) {
		switch (state){
			case 0:
				actionImage.a_(false);
				break;
			case 1:
				actionImage.setResourceId(R.drawable.all_app_update);
				actionImage.a_(true);
				break;
			case 2:
				actionImage.setResourceId(R.drawable.all_app_install);
				actionImage.a_(true);
				break;
			default:
				actionImage.a_(false);
		}
	}

    /**
     * Stores the fraction for isDownloading and passes it to the bar. Below 1, the bar gets
     * a_(true) and the title a_(false); from 1 upward the arguments swap, and these later calls
     * override the unconditional pair above.
     */
    public void setProgress(float pres){
        this.scale = pres;
        progressBar.setProgress(pres);
        progressBar.a_(true);
        titleLabel.a_(false);

        if(pres < 1){
        	progressBar.a_(true);
        	titleLabel.a_(false);
        }else{
        	progressBar.a_(false);
        	titleLabel.a_(true);
        }
    }

    @Override
    public void onLoadComplete(String key, TextureRegion region, Object attachment) {
        iconImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
    }
}
