/*
 * One ad slide: a group holding a single image. setUrl records the wanted URL and starts a fresh
 * BitmapLoaderBase, cancelling any earlier loader. onLoadComplete applies the texture only if it
 * belongs to the latest URL; otherwise it disposes the texture, so late results for a recycled
 * view are thrown away.
 */
package com.prirofen.tuzi3.ad;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;

class AdImageView extends Group implements ImageLoadListener {
    private Image image;
    private BitmapLoaderBase imageLoader;
    private String currentUrl;
    final AdPage page;

    public AdImageView(AdPage page, BasePage2 parent) {
        super(parent);
        this.page = page;
        c_(1280.0F, 720.0F);
        setFocusable(true);
        initImage();

    }

    private void initImage(){
        image = new Image(getResources());
        image.c_(1280.0F, 720.0F);
        image.a_(false);
        image.a_(0.0F, 0.0F);
        c(image);
    }


    public void setUrl(String url) {
        currentUrl = url;
        image.a_(false);
        // A null or empty URL only updates currentUrl, so a load still running for the previous
        // URL is later discarded by the mismatch check.
        if(!TextUtils.isEmpty(url)){
            if(imageLoader!=null){
                imageLoader.cancel();
            }
            imageLoader = new BitmapLoaderBase(getResources());
            imageLoader.load(url, "AD", this,"");
        }
    }

    @Override
    public void onLoadComplete(String imageUrl, TextureRegion tex, Object cookie2) {
        // Compares with the latest URL because a reused view may get results for a URL it no
        // longer shows. The width is scaled to the height, for example a 1920x1080 region gives
        // 1920*720/1080 = 1280, with integer truncation.
        if(imageUrl.equals(currentUrl)){
            // scale to full screen height, keeping the aspect ratio
            int imageW = tex.getRegionWidth()*720/tex.getRegionHeight();
            image.c_(imageW, 720.0F);
            image.a_(true);
            image.a_(getWidth() / 2.0F - image.getWidth() / 2.0F, getHeight() / 2.0F - image.getHeight() / 2.0F);
            image.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(tex));
            image.a_(true);
        }
        else
        {
            tex.getTexture().dispose();
            image.a_(false);
        }

    }
}
