/*
 * Builds an actor card on top of BaseMediaItem: an avatar over a shadow in the title group, a name
 * caption, and a cover strip carrying a second copy of the name in the info group. The constructor
 * runs setupLayout first, where the sizes are set before layoutTitle and setupImages read them,
 * and createChildren then fills the groups. bindActor stores the model and requests the avatar at
 * its own size; onLoadComplete shows only the reply for the current model, cropped to a square.
 */
package com.prirofen.tuzi3.widgets.card;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.ActorModel;

public class ActorItem extends BaseMediaItem implements ImageLoadListener {

	//需要加载图片的imageWidget
	private com.badlogic.gdx.a.a.b.Image coverImage;
	private com.badlogic.gdx.a.a.b.Image shadowImage;
	private com.badlogic.gdx.a.a.b.Image avatarImage;

	//文字label
	private com.badlogic.gdx.a.a.b.Label subtitleLabel;
	private com.badlogic.gdx.a.a.b.Label nameLabel;

	private ActorModel model;
	
	private PixmapTextureLoader avatarLoader;
	
	//大小设置
	private float itemWidth = 166;
	private float itemHeight = 205;
	
	private float avatarWidth = 166;
	private float avatarHeight = 165;
	
	private float coverWidth = 166;
	private float coverHeight = 71;
	
	private float labelWidth = 166;
	private float labelHeight = 60;

	/**
	 * Shadow geometry for setupImages; the body is 222 wide against a 166 item, so all three
	 * pieces start at x = 83 - 111 = -28.
	 */
	private float bodyWidth = 222;
	private float shadowOffset = 262;
	private float bodyHeight = 94;
	private float headHeight = 64;

	

	public ActorItem(BasePage2 page) {
		super(page);
		setupLayout();
		createChildren();
	}

	private void createChildren() {
		shadowImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_friend_shadow);
		shadowImage.c_(202, 221);
		// If getWidth() and getHeight() return the 202 and 221 set above, this gives (166-202)/2 = -18 and
		// (165-221)/2 = -28, centring the shadow on the avatar.
		shadowImage.a_((avatarWidth - shadowImage.getWidth()) / 2, (avatarHeight - shadowImage.getHeight()) / 2);
		addTitleActor(shadowImage);
		avatarImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_list_default);
		avatarImage.c_(avatarWidth, avatarHeight);
		addTitleActor(avatarImage);

		coverImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_list_cover);
		coverImage.c_(coverWidth, coverHeight);
		addInfoActor(coverImage);

		// 名字
		nameLabel = ViewFactory.createColoredTextActor(getResources(), "",
				0xffa6a8aa);
		nameLabel.setAlignFlags(1);
		nameLabel.setFontSize(22);
		nameLabel.c_(labelWidth, labelHeight);
		addCaptionActor(nameLabel);
		avatarLoader = new PixmapTextureLoader(getResources());

		// 焦点时显示的名字
		subtitleLabel = ViewFactory.createColoredTextActor(getResources(), "",
				0xffffffff);
		subtitleLabel = new com.badlogic.gdx.a.a.b.Label(getResources(),false);
		subtitleLabel.setAlignFlags(1);
		subtitleLabel.setFontSize(24);
		subtitleLabel.a_(0, 10);
		subtitleLabel.setTextColor(-1);
		subtitleLabel.c_(coverWidth, 25);
		addInfoActor(subtitleLabel);
	}

	private void setupLayout() {
		c_(itemWidth, itemHeight);
		setTitleSize(avatarWidth, avatarHeight);
		setInfoSize(coverWidth, coverHeight);
		setCaptionSize(labelWidth, labelHeight);
		
		layoutTitle();
		setupImages(headHeight,bodyWidth, shadowOffset,bodyHeight,R.drawable.media_list_small_shadow_head,
				R.drawable.media_list_small_shadow_body, R.drawable.media_list_small_shadow_end);
	}
	
	/**
	 * Puts the stock resource id back on each fixed image and on the three shadow pieces held by
	 * the base class.
	 */
	private void refreshImages(){
		setImageResources(R.drawable.media_list_small_shadow_head,
				R.drawable.media_list_small_shadow_body, R.drawable.media_list_small_shadow_end);
		avatarImage.setResourceId(R.drawable.user_list_default);
		coverImage.setResourceId(R.drawable.user_list_cover);
		shadowImage.setResourceId(R.drawable.usercenter_friend_shadow);
	}

	/**
	 * Binding happens before super.P(), so the base onAttached hook runs with drawables and data
	 * already in place; with no model yet, bindActor returns without effect.
	 */
	@Override
	public void P() {
		refreshImages();
		bindActor(model);
		super.P();
	}

	// other names callers use

	public void setData(ActorModel data) {
		bindActor(data);
	}

	/**
	 * A null argument is ignored and keeps the previous model. The avatar starts dim on the
	 * placeholder; a non-empty avatar cancels the earlier loader and requests the sized URL, so
	 * "a.jpg" becomes "a.jpg!166X165". An empty avatar leaves the dim placeholder.
	 */
	public void bindActor(ActorModel data) {
		if (data != null) {
			model = data;
			clearActions();
			Utils.resetState(avatarImage);
			avatarImage.setAlpha(0.3f);
			avatarImage.setResourceId(R.drawable.user_list_default);
			if (!TextUtils.isEmpty(model.getAvatar())) {
				if (avatarLoader != null) {
					avatarLoader.cancel();
				}
				//按头像尺寸请求图片
				avatarLoader = new PixmapTextureLoader(getResources());
				avatarLoader.load(model.getAvatar()+"!"+(int)avatarWidth+"X"+(int)avatarHeight,
						"user", this, null);
			}
			nameLabel.setAlignFlags(1);
			subtitleLabel.setAlignFlags(1);
			nameLabel.setText((CharSequence) data.getName());
			subtitleLabel.setText((CharSequence) data.getName());
		}
	}

	public ActorModel getModel() {
		return model;
	}

	/**
	 * Drawables are restored before the base class clears animations and restores positions.
	 */
	@Override
	public void onSwipeEnd() {
		refreshImages();
		super.onSwipeEnd();
	}

	@Override
	public void c(boolean focused) {
		subtitleLabel.setScrolling(focused);
		super.c(focused);
	}

	

	/**
	 * The base call may release the texture when the resources are already released. Only a reply
	 * whose URL equals the current sized avatar URL is shown; otherwise the texture is released,
	 * so a reply for a replaced model never appears. Crop: a 300×200 region becomes 200×200
	 * starting at x 50, and a 200×300 region becomes 200×200 starting at y 50.
	 */
	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object data) {
		super.onLoadComplete(url, texture, data);
		if (avatarImage != null && url != null
				&& url.equals(model.getAvatar()+"!"+(int)avatarWidth+"X"+(int)avatarHeight)) {
			
			// 裁成居中的正方形
			int width = texture.getRegionWidth();
			int height = texture.getRegionHeight();
			if(width<height){
				texture.setRegion(0, (height-width)/2, width, width);
			}else{
				texture.setRegion((width-height)/2, 0, height, height);
			}
			com.badlogic.gdx.a.a.a.AlphaAction fadeIn = com.badlogic.gdx.a.a.a.Actions.fadeIn(0.4f);
			avatarImage.addAction(fadeIn);
			avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}else{
			getResources().releaseTexture(texture.getTexture());
		}
	}

}
