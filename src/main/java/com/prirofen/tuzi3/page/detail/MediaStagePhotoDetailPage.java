/*
 * A full-screen stage photo viewer. It reads an image URL array and a start index from the
 * arguments, builds a StagePhotoController and its carousel view, and gives that view first claim
 * on touches.
 */
package com.prirofen.tuzi3.page.detail;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.detail.data.StagePhotoController;
import com.prirofen.tuzi3.page.detail.photo.StagePhotoCarousel;

public class MediaStagePhotoDetailPage extends BasePage {
	
	private StagePhotoCarousel imageView;
	private String[] imageUrls;
	private int startIndex = 0;
	
	private StagePhotoController imagePresenter;

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		
		this.imageUrls = savedInstanceState.getStringArray("images");// 图片列表

		
		// With a null or empty array, no controller or view is built, imageView stays null, and
		// touches go straight to the base page.
		if (imageUrls!=null&&imageUrls.length>0) {
			
			
			// When image_id is absent it defaults to 0, the first image.
			this.startIndex =  savedInstanceState.getInt("image_id", 0);
			 
			
			imagePresenter = new StagePhotoController(this,
					this.imageUrls,
					this.startIndex);

			imageView = imagePresenter.getView();
			imageView.a_(0.0F, 0.0F);
			imageView.c_(1280.0F, 720.0F);
			b(imageView);
			
			setReserved(false);
		}

	}
	

	@Override
	public void resume() {
		super.resume();
	}

	
	
	@Override
	public void markActive() {
		super.markActive();
	}

	@Override
	public void onBeforeRelease() {
		super.onBeforeRelease();
	}

	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {	
			
			boolean v = false;
			
			if (imageView!=null) {
				v = imageView.handleTouch(x, y, pointer, button);
				
				// A touch the carousel consumes stops here; otherwise the base page handles it.
				if (v) {
					return v;
				}
			}
			
			return	super.touchDown(x, y, pointer, button);
	}

}
