/*
 * Shows one actor as a focusable card: a background, an avatar image, a light frame, a cover and a
 * name label clipped inside nameListener, stacked in that order. setActor stores an ActorModel,
 * sets the name and starts an avatar load through a fresh PixmapTextureLoader with this item as
 * listener. P reapplies the drawables and calls setActor again, while Q goes through refreshActor,
 * which first disposes the avatar texture in use. onLoadComplete shows a texture only if its url
 * matches the current avatar request, and focus changes drive the show animation, cover, name
 * scrolling and name placement.
 */
package com.prirofen.tuzi3.page.detail.item;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class ActorItem extends AnimatedPanel implements ImageLoadListener,
		ActorStateListener {
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image lightFrame;
	private com.badlogic.gdx.a.a.b.Image avatarImage;
	private com.badlogic.gdx.a.a.b.Image coverImage;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private ClipGroup nameListener;
	private PixmapTextureLoader avatarLoader;

	private ActorModel actor;

	private BasePage2 stage;

	public ActorItem(BasePage2 stage) {
		super(stage);
		this.stage = stage;
		initView();
	}

	private void initView() {
		c_(213, 432);
		resize(505, 732);
		setShadowScale(10);
		setOverlayColor(R.drawable.detail_actor_itemshadow);
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.detail_actor_itemback);
		background.c_(213, 432);
		c(background);

		avatarImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		avatarImage.c_(213, 432);
		// The second argument is 432 minus the avatar height read back here; when that height is
		// 432 it is 0.
		avatarImage.a_(0, 432 - avatarImage.getHeight());
		c(avatarImage);

		lightFrame = ViewFactory.createResourceActor(getResources(),
				R.drawable.detail_actor_light);
		lightFrame.c_(213, 432);
		c(lightFrame);

		coverImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.detail_actor_itemcover);
		coverImage.a_(0, 0);
		coverImage.c_(213, 80);
		coverImage.a_(false);
		c(coverImage);
		nameListener = new ClipGroup(getResources());
		nameListener.c_(213, 80);
		nameListener.a_(0, 0);
		nameListener.setCullingArea(new Rectangle(0, 0, 213, 80));

		nameLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
		nameLabel.c_(213, 80);
		nameLabel.setFontSize(26);
		// The label starts with a_(0, -10); c(boolean) passes (0, 0) on focus and (0, -10) again
		// on blur.
		nameLabel.a_(0, -10);
		nameLabel.setTextColor(0xffdddddd);
		nameLabel.setAlignFlags(1);

		nameListener.c(nameLabel);
		c(nameListener);
	}

	/**
	 * Same name and avatar steps as setActor, but it returns early with no actor, releases the
	 * texture currently in avatarImage first, and passes 11 rather than 0 as the fourth load
	 * argument.
	 */
	private void refreshActor() {
		if (actor == null)
			return;
		nameLabel.setText((CharSequence) actor.getName());
		nameLabel.setAlignFlags(1);
		com.badlogic.gdx.a.a.c.TextureRegionDrawable trd = (com.badlogic.gdx.a.a.c.TextureRegionDrawable) avatarImage
				.getDrawable();
		// Release the avatar texture currently shown, unless it is the default image.
		if (trd != null) {
			Texture t = trd.getRegion().getTexture();
			if (t != null
					&& t != getRegion(R.drawable.detail_actor_default)
							.getTexture()) {
				Logger.debug("dispose", "" + t);
				t.dispose();
			}
		}
		if (!TextUtils.isEmpty(actor.getAvatar())) {
			avatarImage.a_(false);
			if (avatarLoader != null) {
				avatarLoader.cancel();
			}
			avatarLoader = new PixmapTextureLoader(getResources());
			// The "!213X346" suffix is part of the requested url, and onLoadComplete compares
			// against the same suffixed string, so both must change together.
			avatarLoader.loadScaledFlagged(actor.getAvatar() + "!213X346", "image", true,
					11, avatarImage.getWidth(), avatarImage.getHeight(), this);
		} else {
			avatarImage.a_(false);
		}
	}

	@Override
	public void P() {
		if (background != null) {
			background.setResourceId(R.drawable.detail_actor_itemback);
		}
		if (coverImage != null) {
			coverImage.setResourceId(R.drawable.detail_actor_itemcover);
		}
		setActor(actor);
		super.P();
	}

	@Override
	public void Q() {
		refreshActor();
		super.Q();
	}

	/**
	 * A null argument is ignored, keeping the previous actor and its display; any pending avatar
	 * load is cancelled before the new one starts.
	 */
	public void setActor(ActorModel actor) {
		if (actor != null) {
			this.actor = actor;
			nameLabel.setText((CharSequence) actor.getName());
			nameLabel.setAlignFlags(1);
			if (!TextUtils.isEmpty(actor.getAvatar())) {
				avatarImage.a_(false);
				if (avatarLoader != null) {
					avatarLoader.cancel();
				}
				avatarLoader = new PixmapTextureLoader(getResources());
				avatarLoader.loadScaledFlagged(actor.getAvatar() + "!213X346",
						"image", true, 0,
						avatarImage.getWidth(), avatarImage.getHeight(), this);
			} else {
				avatarImage.a_(false);
			}
		}
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor target, boolean focused) {

	}

	public ActorModel getActor() {
		return actor;
	}

	@Override
	public void c(boolean focused) {
		animateShow(focused);
		coverImage.a_(focused);
		nameLabel.setScrolling(focused);
		super.c(focused);
		if (focused) {
			nameLabel.a_(0, 0);
			getParent().a(this, null, focused);
		} else {
			nameLabel.a_(0, -10);
		}
	}

	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object bitmap) {
		if (avatarImage != null
				&& url!=null && url.equals( actor.getAvatar() + "!213X346")) {
			Utils.resetState(avatarImage);
			avatarImage
					.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
			avatarImage.a_(true);
		} else {
			this.getResources().releaseTexture(texture.getTexture());
		}
	}

}
