/*
 * A 199 by 199 focusable user tile holding an avatar image, a name title bar and a message badge
 * whose single digit image shows a count from 1 to 9, or a "more" drawable. setAvatarUrl starts a
 * scaled download through PixmapTextureLoader, and onLoadComplete installs the result only if it
 * belongs to the latest URL; an empty URL falls back to the default avatar drawable.
 * setBadgeValues stores a set of counters and passes the sum of the first two to setMessageCount,
 * which picks the digit drawable and its offset. setUserInfo hands the user to a UserLabelTask on
 * the libGDX render thread.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class UserAvatar extends AnimatedPanel implements ImageLoadListener {

	private float avatarWidth = 199f;
	private float avatarHeight = 199f;

	private Image avatar;
	private Image messageBadge;
	private Image messageDigit;
	TitleBar nameLabel;
	private PixmapTextureLoader avatarLoader;
	private String avatarUrl = "";
    private int messageCount = 0;
    private int thirdCount = 0;
    private int fourthCount = 0;
    private int fifthCount = 0;
    private int sixthCount = 0;
    private int seventhCount = 0;
    /**
     * Stored by setBadgeValues and added to messageCount to give the displayed badge value; read
     * back through getBaseCount.
     */
    private int baseCount = 0;
	
	public UserAvatar(BasePage2 page) {
		super(page);

		setSize(avatarWidth, avatarHeight);
		resize(475f, 475f);
		setOverlayColor(R.drawable.recommand_shadow_4);
		setShadowScale(10);
		computeClipRect(true, false, true, false);

		// initLayout runs after the sizing calls because the badge offsets are computed from
		// getWidth() and getHeight().
		initLayout();

	}

	private void initLayout() {
		avatar = ViewFactory.createResourceActor(getPage(),
				R.drawable.index_user_src);
		avatar.c_(199f, 199f);
		addActor(avatar);
		nameLabel = new TitleBar(getPage(), avatarWidth, 36);
		addActor(nameLabel);
		messageBadge = ViewFactory.createResourceActor(getPage(),
				R.drawable.message_1);
		messageBadge.c_(75f, 67f);
		messageBadge.a_(false);
		// The offsets place the badge at width minus 75 and height minus 67, matching its own 75
		// by 67 size, so it sits in that corner.
		messageBadge.a_(getWidth() - 75f, getHeight() - 67f);
		addActor(messageBadge);

		messageDigit = ViewFactory.createResourceActor(getPage(),
				R.drawable.message_num_1);
		messageDigit.c_(18f, 67f);
		messageDigit.a_(false);
		// The digit sits 28 in from the badge's left edge; setMessageCount reapplies this offset,
		// or uses 20 for the wider "more" drawable.
		messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		addActor(messageDigit);
	}
	
	
	/**
	 * The first two arguments are summed for display: count 4 and current 7 give "11", which
	 * setMessageCount shows as the "more" drawable. The other counters are only stored.
	 */
	public void setBadgeValues(int count, int current, int thirdCount, int fourthCount, int fifthCount, int sixthCount, int seventhCount) {
		this.baseCount = count;
		this.messageCount = current;
		this.thirdCount = thirdCount;
		this.fourthCount = fourthCount;
		this.fifthCount = fifthCount;
		this.sixthCount = sixthCount;
		this.seventhCount = seventhCount;
		setMessageCount((current + count) + "");
	}
	
	public void setUserInfo(VoUserInfo user) {
		// postRunnable runs UserLabelTask on the libGDX render thread, so this can be called from
		// other threads.
		Gdx.app.postRunnable(new UserLabelTask(this, user));
	}
	
	public int getMessageCount() {
		return messageCount;
	}
	
	public int getBaseCount() {
		return baseCount;
	}
	
	/**
	 * Restores only the default avatar and badge drawables; the digit image and any pending loader
	 * are left as they are.
	 */
	public void resetImages() {
		this.avatar.setResourceId(R.drawable.index_user_src);
		this.messageBadge.setResourceId(R.drawable.message_1);
	}

	@Override
	public void setFocused(boolean focused) {
		animateShow(focused);
		// The name title is made visible both when focus is gained and when it is lost.
		nameLabel.setTitleVisible(true);
		super.setFocused(focused);
		if (focused) {
			getParent().onChildFocus(this, null, true);
		}
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
		// A null or empty URL resets the avatar to the default drawable instead of loading one.
		if (TextUtils.isEmpty(avatarUrl)) {

			Utils.resetState(avatar);
			avatar.setResourceId(R.drawable.index_user_src);
		} else {
			// Cancels any earlier request first so that only the newest URL's load is pending,
			// then calls Utils.disposeActor on the avatar before loading the image scaled to the
			// panel size.
			if (avatarLoader != null) {
				avatarLoader.cancel();
			}
			Utils.disposeActor(avatar);
			avatarLoader = new PixmapTextureLoader(getPage());
			avatarLoader.loadScaledFlagged(avatarUrl, "user", false, 10,
					getWidth(), getHeight(), this);

		}
	}

	@Override
	public void onLoadComplete(String url, TextureRegion loadedTexture,
			Object data) {
		// Results whose URL no longer matches avatarUrl are ignored, so a slow earlier load cannot
		// replace a newer avatar.
		if (avatarUrl.equals(url) && loadedTexture != null) {
			avatar.a(new TextureRegionDrawable(loadedTexture));
		}

	}

	/**
	 * countText must be an integer string, because parseInt throws NumberFormatException
	 * otherwise. Zero sets both badge flags false; 1 to 9 use message_num_1 to _9 at 18 wide; any
	 * other value, such as 12 or -1, uses message_num_more at 34 wide, shifted left by 8 to fit.
	 */
	public void setMessageCount(String countText) {
		// Both images are flagged true first, and only the zero case sets them back to false.
		messageBadge.a_(true);
		messageDigit.a_(true);
		if(Integer.parseInt(countText) == 0) {
			messageBadge.a_(false);
			messageDigit.a_(false);
		} else if(Integer.parseInt(countText) == 1) {
			messageDigit.setResourceId(R.drawable.message_num_1);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 2) {
			messageDigit.setResourceId(R.drawable.message_num_2);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 3) {
			messageDigit.setResourceId(R.drawable.message_num_3);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 4) {
			messageDigit.setResourceId(R.drawable.message_num_4);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 5) {
			messageDigit.setResourceId(R.drawable.message_num_5);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 6) {
			messageDigit.setResourceId(R.drawable.message_num_6);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 7) {
			messageDigit.setResourceId(R.drawable.message_num_7);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 8) {
			messageDigit.setResourceId(R.drawable.message_num_8);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else if(Integer.parseInt(countText) == 9) {
			messageDigit.setResourceId(R.drawable.message_num_9);
			messageDigit.c_(18f, 67f);
			messageDigit.a_(getWidth() - 75f + 28f, getHeight() - 67f);
		} else {
			messageDigit.setResourceId(R.drawable.message_num_more);
			messageDigit.c_(34f, 67f);
			messageDigit.a_(getWidth() - 75f + 20f, getHeight() - 67f);
		}
	}
}
