/*
 * A category tile built from three stacked layers: a back image, a front image inside a clip group
 * that slides up on focus, and a font layer drawn on top. It starts with bundled resource images.
 * setCover starts remote loads for the three cover URLs, and onLoadComplete stores each result by
 * matching its URL. applyRegions swaps in the remote images only once all three regions hold live
 * textures. If any texture is later missing or disposed, P restores the bundled images and
 * reloads.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.model.CategoryCoverModel;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class CategoryBigItem extends AnimatedPanel implements ImageLoadListener{
	
	/**
	 * Only "1" enables the focus slide in animateFront; applyRegions replaces it with the cover's
	 * value when that value is non-empty.
	 */
	private String hasAction = "1";
	
	private com.badlogic.gdx.a.a.b.Image backImage, frontImage, fontImage;
	private ClipGroup clipGroup;
	private float itemWidth, itemHeight,resizeWidth,resizeHeight;
	private float frontWidth,frontHeight;
	private int backResId, fontResId, frontResId;
	private int overlayColor;
	/**
	 * Height by which the front layer exceeds the tile. layout sets it from frontH minus h, and
	 * applyRegions from the loaded region heights.
	 */
	private float offsetY3 = 40;

	private PixmapTextureLoader backLoader;
	private PixmapTextureLoader fontLoader;
	private PixmapTextureLoader frontLoader;

	private CategoryCoverModel coverModel = null;
	private TextureRegion backRegion = null;
	private TextureRegion frontRegion = null;
	private TextureRegion fontRegion = null;
	
	private int retryCount = 0;
	
	/**
	 * w and h size the tile and its back and font layers, frontW and frontH size the front layer,
	 * and sw and sh go to resize. The actor tree is built at once with the bundled resource ids.
	 */
	public CategoryBigItem(BasePage2 context, int backImageId,int frontImageId,int fontId,int overlayColor, float w, float h, float frontW, float frontH, float sw, float sh) {
		super(context);		
		
		itemWidth = w;
		itemHeight = h;
		c_(w, h);
		resize(sw, sh);
		setShadowScale(10.0F);
		
		backResId = backImageId;
		fontResId = fontId;
		frontResId = frontImageId;
		this.overlayColor = overlayColor;
		
		resizeWidth = sw;
		resizeHeight = sh;
		frontWidth = frontW;
		frontHeight = frontH;
		
		layout();
	}
	
	private void layout() {
		
		backImage = ViewFactory.createResourceActor(getResources(), backResId);
		backImage.c_(itemWidth, itemHeight);		
		
		fontImage = ViewFactory.createResourceActor(getResources(), fontResId);
		fontImage.c_(itemWidth, itemHeight);
		
		frontImage = ViewFactory.createResourceActor(getResources(), frontResId);
		frontImage.c_(frontWidth, frontHeight);
		setOverlayColor(overlayColor);
		
		// Example: frontH 300 and h 250 give 50. The front sits at y -50, so its lower 50 pixels
		// are clipped, and the clip rect reaches 300 so moving the front to y 0 lets its top rise
		// 50 above the tile.
		offsetY3 = frontHeight - itemHeight;
		
		clipGroup = new ClipGroup(getResources());
		clipGroup.c_(itemWidth, itemHeight);		
		clipGroup.setClipRect(new Rectangle(0, 0, itemWidth, itemHeight + offsetY3));
		frontImage.a_(0, -offsetY3);
		
		clipGroup.c(frontImage);
					
		// Add order sets draw order: back first, then the clipped front, then the font layer on
		// top.
		c(backImage);
		c(clipGroup);
		c(fontImage);
	}
		
	/**
	 * Returns early unless all three regions are loaded with undisposed textures, so remote and
	 * bundled layers are never mixed.
	 */
	private void applyRegions(){
		if ((backRegion == null)||(backRegion.getTexture() == null)||(backRegion.getTexture().isDispose())) {
			return;
		}
		if ((fontRegion == null)||(fontRegion.getTexture() == null)||(fontRegion.getTexture().isDispose())) {
			return;
		}
		if ((frontRegion == null)||(frontRegion.getTexture() == null)||(frontRegion.getTexture().isDispose())) {
			return;
		}
		
		backImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(backRegion));									
		fontImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(fontRegion));
		frontImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(frontRegion));
		
		// The offset is recomputed from the real image heights. For example, a remote front 60
		// pixels taller than the back gets a 60 pixel slide.
		offsetY3 = frontRegion.getRegionHeight()-backRegion.getRegionHeight();
		
		clipGroup.setClipRect(new Rectangle(0,0,itemWidth, itemHeight + offsetY3) );
		frontImage.a_(0, -offsetY3);
		
		// An empty hasAction on the cover keeps the previous value.
		if(!TextUtils.isEmpty(coverModel.getHasAction())){
			hasAction = coverModel.getHasAction();
		}
		
		// Re-applies the current focus so the front moves to the right position for the new
		// offset.
		animateFront(this.isFocusedState());
	}	
	
	/**
	 * Pending moves are cleared first so rapid focus changes do not stack. Each move takes 0.2
	 * seconds. When hasAction is not "1", the front stays where it is.
	 */
	private void animateFront(boolean pFocus) {
		frontImage.clearActions();
		if ("1".equals(hasAction)) {
			if (pFocus) {
				frontImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0.0F, 0.0F, 0.2F));	
			} else {
				frontImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0.0F, -offsetY3, 0.2F));
			}
		}
	}
	
	@Override
	public void F() {
		super.F();
	}
	
	@Override
	public void P(){
		// If any region is missing or its texture is disposed, the bundled images come back and
		// setCover is called again to reload. Otherwise the loaded regions are rebound to the
		// three images.
		if ((backRegion == null)||(backRegion.getTexture() == null)||(backRegion.getTexture().isDispose())||
				(fontRegion == null)||(fontRegion.getTexture() == null)||(fontRegion.getTexture().isDispose())||
				(frontRegion == null)||(frontRegion.getTexture() == null)||(frontRegion.getTexture().isDispose())) {
			frontImage.setResourceId(frontResId);
			backImage.setResourceId(backResId);			
			fontImage.setResourceId(fontResId);
			// A null coverModel makes setCover do nothing, so an item that never received a cover
			// keeps the bundled images.
			setCover(coverModel);
		}else{
			frontImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(frontRegion));
			backImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(backRegion));
			fontImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(fontRegion));
		}
		
		super.P();
	}
	
	@Override
	public void a(com.badlogic.gdx.a.a.Group parent, boolean entry) {
		super.a(parent, entry);
	}	
	
	public void setCover(CategoryCoverModel coverModel){
		// A loader starts only for a layer whose region is not valid and whose URL is non-empty,
		// and any earlier loader for that layer is cancelled first. The final applyRegions covers
		// the case where all three regions are already loaded.
		retryCount = 0;
		if(coverModel != null){
			this.coverModel = coverModel;
			if((backRegion == null)||(backRegion.getTexture() == null)||(backRegion.getTexture().isDispose())){
				if(!TextUtils.isEmpty(coverModel.getF0_url())){
					if(backLoader != null){
						backLoader.cancel();
					}
					backLoader = new PixmapTextureLoader(getResources());
					backLoader.loadSimple(coverModel.getF0_url(), "category", true, 0, this);	
				}
			}else{
				Log.d("categoryBig",this.toString() + " back load success");
			}
			if((fontRegion == null)||(fontRegion.getTexture() == null)||(fontRegion.getTexture().isDispose())){
				if(!TextUtils.isEmpty(coverModel.getF2_url())){
					if(fontLoader != null){
						fontLoader.cancel();
					}
					fontLoader = new PixmapTextureLoader(getResources());
					fontLoader.loadSimple(coverModel.getF2_url(), "category", true, 0, this);	
				}
			}else{
				Log.d("categoryBig",this.toString() + " font load success");
			}
			if((frontRegion == null)||(frontRegion.getTexture() == null)||(frontRegion.getTexture().isDispose())){
				if(!TextUtils.isEmpty(coverModel.getF1_url())){
					if(frontLoader != null){
						frontLoader.cancel();
					}
					frontLoader = new PixmapTextureLoader(getResources());
					frontLoader.loadSimple(coverModel.getF1_url(), "category", true, 0, this);	
				}
			}else{
				Log.d("categoryBig",this.toString() + " front load success");
			}
			applyRegions();
		}
	}

	
	//焦点切换
	@Override
	public void setFocused(boolean focus) {	
		// The front slide and the panel show animation start before the base focus state changes.
		animateFront(focus);
		animateShow(focus);
		super.setFocused(focus);
		
		// On gaining focus, this item is passed up to the parent's a(Actor, Group, boolean) with a
		// null group.
		if (focus) {
			getParent().a(this, null, true);
		}
	}
	
	@Override
	public void onLoadComplete(String resId, TextureRegion textureRegion,
			Object data) {
		// Null results are ignored. The loaded URL is compared with each of the three cover URLs,
		// and the old texture for a matching layer is released before the new region replaces it.
		// If two layers share a URL, both receive the same region.
		if(textureRegion != null){
			retryCount=0;
			Log.d("CategoryBigItem", this.toString() + " " + retryCount);
				if(resId.equals(coverModel.getF0_url())){
					if (backRegion != null) {
						getResources().releaseTexture(backRegion.getTexture());
					}
					backRegion = textureRegion;
				}
				if(resId.equals(coverModel.getF2_url())){
					if (fontRegion != null) {
						getResources().releaseTexture(fontRegion.getTexture());
					}
					fontRegion = textureRegion;
				}
				if(resId.equals(coverModel.getF1_url())){
					if (frontRegion != null) {
						getResources().releaseTexture(frontRegion.getTexture());
					}
					frontRegion = textureRegion;
				}
				applyRegions();
		}
	}
	
}
