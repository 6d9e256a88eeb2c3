/*
 * A focusable recommendation tile that shows a cover image with a reason title bar over it, in one
 * of several fixed sizes chosen by layoutType at construction. Content arrives in two ways.
 * setItem loads the item's cover URL through a BitmapLoaderBase and caches the resulting region.
 * setItemAt records a pending item and shows a local drawable whose id is the position argument. P
 * replays item through setItem if one is set, and otherwise replays the pending item through
 * setItemAt. onLoadComplete is the loader callback that installs and caches the downloaded region,
 * and focus shows the title bar and tells the parent which child gained focus.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.Tuzi3RecommendVideoItemModel;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class RecommendVideoItem extends AnimatedPanel implements
		ImageLoadListener {
	private Tuzi3RecommendVideoItemModel item;
	private int position ;
	private Image coverImage;
	private TitleBar reasonLabel;
	/**
	 * The loader for the current cover request; each setItem call with a cover URL cancels it and
	 * replaces it with a new one.
	 */
	private BitmapLoaderBase coverLoader;
	private int layoutType = 0;
	/**
	 * The last loaded cover region, kept so that setItem can redraw the same cover without loading
	 * it again; it is cleared whenever the cover URL changes.
	 */
	private TextureRegion coverRegion = null;
	private String itemType = "video";// 默认为“video”

	/**
	 * The item given to setItemAt, kept apart from item; P only uses it when item is null.
	 */
	private Tuzi3RecommendVideoItemModel pendingItem;

	public RecommendVideoItem(BasePage2 page, int layoutType) {
		super(page);
		this.layoutType = layoutType;
		initLayout();
	}

	private void initLayout() {
		// Layout 1 and the default are 282 by 404, layouts 2 and 4 are 404 by 199, and layouts 3
		// and 5 are 199 by 199; each pair differs only in its overlay drawable. The title bar
		// always matches the tile width, with a height of 36.
		switch (layoutType) {
		case 1:
			reasonLabel = new TitleBar(getPage(), 282, 36);
			coverImage = new Image(getPage());
			coverImage.c_(282, 404);
			coverImage.setResourceId(R.drawable.default_recommand_1);
			
			setSize(282, 404);
			resize(556, 686);
			setOverlayColor(R.drawable.index_setting_shadow1);
			setShadowScale(10);
			       
			break;
		case 2:
			
			reasonLabel = new TitleBar(getPage(), 404, 36);
			coverImage = new Image(getPage());
			coverImage.c_(404, 199);
			coverImage.setResourceId(R.drawable.default_recommand_3);
			
			setSize(404, 199);
			resize(725, 501);
			setOverlayColor(R.drawable.recommand_shadow_2);
			setShadowScale(10);
			
			break;

		case 3:
			reasonLabel = new TitleBar(getPage(), 199, 36);
			coverImage = new Image(getPage());
			coverImage.c_(199, 199);
			coverImage.setResourceId(R.drawable.default_recommand_4);
			
			setSize(199, 199);
			resize(475, 475);
			setOverlayColor(R.drawable.recommand_shadow_3);
			setShadowScale(10);
            
            break;
		
		case 4:
			reasonLabel = new TitleBar(getPage(), 404, 36);
			coverImage = new Image(getPage());
			coverImage.c_(404, 199);
			coverImage.setResourceId(R.drawable.default_recommand_3);
			
			setSize(404, 199);
			resize(725, 501);
			setOverlayColor(R.drawable.recommand_shadow_5);
			setShadowScale(10);
			
			break;
		case 5:
			reasonLabel = new TitleBar(getPage(), 199, 36);
			coverImage = new Image(getPage());
			coverImage.c_(199, 199);
			coverImage.setResourceId(R.drawable.default_recommand_4);
			
			setSize(199, 199);
			resize(475, 475);
			setOverlayColor(R.drawable.recommand_shadow_4);
			setShadowScale(10);
			
			break;
		default:
			reasonLabel = new TitleBar(getPage(), 282, 36);
			coverImage = new Image(getPage());
			coverImage.c_(282, 404);
			coverImage.setResourceId(R.drawable.default_recommand_1);
			
			setSize(282, 404);
			resize(556, 686);
			setOverlayColor(R.drawable.index_setting_shadow1);
			setShadowScale(10);  
			break;
		}
		addActor(coverImage);

		// The reason bar starts hidden and is only shown while the tile is focused.
		reasonLabel.setVisible(false);
		addActor(reasonLabel);
	}

	@Override
	public void P() {
		if(item!=null)
		{
			setItem(item);
		}
		else if(pendingItem!=null)
		{
			// Replays the pending item with its stored position, so its title and placeholder
			// drawable come back.
			setItemAt(pendingItem, position);
		}

		super.P();
	}

	@Override
	public void Q() {
		// With a null item, setItem only stores null, so this does nothing until setItem has been
		// given an item.
		setItem(item);
		super.Q();
	}

	public void setItem(Tuzi3RecommendVideoItemModel item) {
		// Drops the cached region when there was no previous item or the cover URL differs, so a
		// new item never shows the old cover; the same URL keeps the region for reuse.
		if (item != null && (this.item == null
				|| !TextUtils.equals(this.item.getCover(), item.getCover()))) {
			coverRegion = null;
		}
		this.item = item;
		if (item != null) {
			reasonLabel.setTitle(item.getReason());
			itemType = item.getType();
			if (!TextUtils.isEmpty(item.getCover())) {
				if (coverLoader != null) {
					coverLoader.cancel();
				}
				coverLoader = new BitmapLoaderBase(getPage());
				// A cached region is reused directly unless its texture has been disposed; in that
				// case the image state is reset and the cover is fetched again.
				if (coverRegion != null) {
					if (coverRegion.getTexture().isDispose()) {
						Utils.resetState(coverImage);
						coverLoader.load(item.getCover(), "recommend", this,
								"");
					} else {
						coverImage
								.a(new TextureRegionDrawable(coverRegion));
					}
				} else {
					Utils.resetState(coverImage);
					coverLoader.load(item.getCover(), "recommend", this, "");
				}
			}
		}
	}

	public void setItemAt(Tuzi3RecommendVideoItemModel item, int position) {
		this.pendingItem = item;
		this.position = position;
		if (this.pendingItem != null) {
			reasonLabel.setTitle(item.getReason());
			itemType = item.getType();
			// The position argument is used as the cover's resource id.
			setCoverResource(position);
		}
	}

	public Tuzi3RecommendVideoItemModel getItem() {
		return item;
	}

	public Tuzi3RecommendVideoItemModel getPendingItem() {
		return pendingItem;
	}

	@Override
	public void setFocused(boolean focused) {
		animateShow(focused);

		reasonLabel.setVisible(focused);
		reasonLabel.setTitleVisible(focused);

		super.setFocused(focused);
		if (focused) {
			// Only gaining focus is reported to the parent; losing focus reports nothing.
			getParent().onChildFocus(this, null, true);
		}
	}

	public void setCoverResource(int resource) {
		coverImage.setResourceId(resource);
	}

	@Override
	public void onLoadComplete(String url, TextureRegion loadedTexture,
			Object data) {
		// A null texture leaves the current cover image in place; a loaded one is also cached in
		// coverRegion for later setItem calls.
		if (loadedTexture != null) {

			coverRegion = loadedTexture;
			coverImage
					.a(new TextureRegionDrawable(loadedTexture));
		}
	}
}
