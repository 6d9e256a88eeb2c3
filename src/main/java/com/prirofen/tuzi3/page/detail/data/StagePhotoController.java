/*
 * Builds a stage-photo carousel from an array of images it is given and opens it at a given page,
 * without any network fetch.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.page.detail.photo.StagePhotoCarousel;

import java.util.Arrays;

public class StagePhotoController {
    private BasePage2 context;
    private StagePhotoCarousel view;
    private String[] images;
    private int position = 0;


    public StagePhotoController(BasePage2 context, String[] images, int position) {
        this.context = context;
        this.images = images;
        this.position = position;
        initView();
    }

    private void initView() {
        view = new StagePhotoCarousel(context);
        // A null or empty array shows the empty state instead. The position goes to selectPage
        // unchecked; for example, 0 opens the first photo.
        if (images != null && images.length >0) {
            view.setPhotos(Arrays.asList(images));
            view.selectPage(position);
        } else {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        view.setLoadingVisible(false);
        view.setEmptyVisible(true);
    }

    public StagePhotoCarousel getView() {
        return view;
    }
}
