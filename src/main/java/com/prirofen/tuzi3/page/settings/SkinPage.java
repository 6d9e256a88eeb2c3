/*
 * Shows a grid of skin thumbnails and saves the chosen background URL in a preference store. The
 * first item is a built-in default with no tag. Backgrounds fetched from MediaDataSource arrive
 * through onSuccess and are appended as tagged buttons, each downloading its own thumbnail.
 * updateSelection derives selectedIndex by matching the saved URL against the item tags. A click
 * on another item saves its URL and downloads the image, or clears the URL and applies the
 * default.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.loader.ImageDownloader;
import com.prirofen.lib.prefs.PreferenceStore;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.widget.MediaGridView;
import com.prirofen.lib.widget.OnGridItemClickListener;
import com.prirofen.lib.widget.TuziButton;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.BackgroundImageModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkinPage extends BasePage implements OnGridItemClickListener, DataCallback {

	private com.badlogic.gdx.a.a.b.b titleLabel;
	private com.badlogic.gdx.a.a.b.a backImage;
	private com.badlogic.gdx.a.a.b.a skinPreview;
	private MediaGridView skinList;
	LoadingView loadingView;
	private float labelX = 163f;
	private float labelY = 99f;
	/**
	 * Backs the grid adapter; index 0 holds the untagged default item that initItems adds after
	 * clearing.
	 */
	List items = new ArrayList();
	private PreferenceStore backgroundCache = PreferenceStore
			.getInstance(TuziApp.instance, "backgroud");
	private MediaDataSource dataRepo;

	/**
	 * Stays -1 until updateSelection runs. After that it is 0 with no saved URL, or the position
	 * of the first item whose big picture matches.
	 */
	int selectedIndex = -1;
	com.badlogic.gdx.a.a.b.a chooseIcon;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// initViews must run first, because initItems refreshes skinList, which initViews creates.
		initViews();
		initItems();
	}

	private void initItems() {
		items.clear();
		TuziButton skinItem1 = new TuziButton(this,getTextureRegion(R.drawable.skin_item1),
				null, null, getTextureRegion(R.drawable.skin_normal),
				getTextureRegion(R.drawable.skin_focus));
		skinItem1.setSize(223, 170);
		skinItem1.setFocusScale(0);
		items.add(skinItem1);
		skinList.notifyDataSetChanged();
		dataRepo = new MediaDataSource();
		dataRepo.getBackgroundImages(this);
	}

	private void initViews() {
		showTitleBar(true);
		setTitle("设置");
		setSubtitle("皮肤设置");

		chooseIcon = new com.badlogic.gdx.a.a.b.a(this,loadTextureRegion(R.drawable.icon_yes, true));
		chooseIcon.setName("choose_icon");
		backImage = LabelFactory.createImage(this,getTextureRegion(R.drawable.back_second_page));
		backImage.setPosition(0f, 0f);
		titleLabel = LabelFactory.createLabel(this,"皮肤设置", Color.WHITE);
		titleLabel.a(1.2f);
		titleLabel.setSize(1280, 83);
		titleLabel.d(1);
		titleLabel.setPosition(0f, labelY + 188f + 204f);
		addView(backImage);
		addView(titleLabel);

		skinPreview = LabelFactory.createImage(this,getTextureRegion(R.drawable.skin_bg));
		skinPreview.setPosition(labelX, labelY);
		addView(skinPreview);
		skinList = new MediaGridView(this);
		skinList.setGrid(2, 4);
		skinList.setHorizontalSpacing(12);
		skinList.setVerticalSpacing(16);
		skinList.setStartIndex(0);
		skinList.setPosition(164, 110);
		skinList.setSize(960, 360);
		skinList.setOnItemClickListener(this);
		skinList.setAdapter(new SkinAdapter(this));
		addView(skinList);
		// Runs while items is still empty, so even with a saved URL the loop is skipped and the
		// index is 0; it is worked out again after the backgrounds load.
		updateSelection();
		loadingView = new LoadingView(this);
		loadingView.setVisible(false);
		addView(loadingView);
	}

	@Override
	public void onSuccess(Object object, Object result) {
		// A null or empty result adds nothing, leaving only the default item.
		loadBackgrounds(object, (List) result);
	}

	public void loadBackgrounds(Object object, List backImages) {
		if (backImages != null && backImages.size() > 0) {
			for (Iterator iterator = backImages.iterator(); iterator.hasNext();) {
				BackgroundImageModel backImg = (BackgroundImageModel) iterator
						.next();
				TuziButton skinItem = new TuziButton(this,getTextureRegion(R.drawable.skin_item1),
						null, null, getTextureRegion(R.drawable.skin_normal),
						getTextureRegion(R.drawable.skin_focus));
				skinItem.setFocusScale(0);
				skinItem.setTag(backImg);
				skinItem.setSize(223, 170);
				items.add(skinItem);
				// Each item gets its own download callback, so its thumbnail can arrive after the
				// grid has already been refreshed.
				new ImageDownloader().download(backImg.getPic(), new SkinThumbnailCallback(
						this, skinItem));
			}
			updateSelection();
			skinList.notifyDataSetChanged();
		}
	}

	public void updateSelection() {
		String savedBackgroundImageUrl = backgroundCache.get("url");
		if (savedBackgroundImageUrl != null
				&& savedBackgroundImageUrl.trim().length() != 0) {
			// With no matching tag the loop runs to the end and index equals items.size(); for
			// example, the default plus three backgrounds with no match gives 4.
			int index = 0;
			// 对所有的 items 进行循环。如果有tag 并且此tag的bigpic的地址和保存的pic的地址相同 那么就保存此index
			for (Iterator iterator = items.iterator(); iterator.hasNext();)
			{
				TuziButton item = (TuziButton) iterator.next();
				BackgroundImageModel bgImage = (BackgroundImageModel) item
						.getTag();
				if (bgImage != null
						&& savedBackgroundImageUrl.equals(bgImage.getBig_pic())) {
					break;
				}
				index++;
			}
			selectedIndex = index;
			skinList.notifyDataSetChanged();
		} else {
			selectedIndex = 0;
			skinList.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(Actor parent, int position, MediaGridView gridView) {
		if (position != selectedIndex) {
			BackgroundImageModel backImgMod = (BackgroundImageModel) parent
					.getTag();
			// An untagged item or one without a big picture removes the saved URL and applies the
			// background at once. Otherwise the URL is saved first, and the download callback
			// completes the change while the loading view shows.
			if (backImgMod != null && backImgMod.getBig_pic() != null) {
				backgroundCache.put("url", backImgMod.getBig_pic());
				loadingView.setVisible(true);
				ImageDownloader loader = new ImageDownloader();
				loader.download(backImgMod.getBig_pic(),
						new SkinBackgroundCallback(this));
			} else {
				backgroundCache.remove("url");
				applyBackground();
			}
			// Runs straight after the click, so the selection moves before any download finishes.
			updateSelection();
		}
	}

	@Override
	public void onError(DataException errCode) {
	}

	/**
	 * Refreshes this page's background and then broadcasts the background action so that receivers
	 * registered for it can react.
	 */
	public void applyBackground() {
		refreshBackground();
		TuziApp.instance
				.sendBroadcast(new Intent("com.prirofen.tuzi3.backgroud"));
	}

}
