/*
 * Shows one row of the user message list: an avatar with a cover frame, an action text built from
 * the message's user name, action and tag, the message name after it, and a focus frame. setItem
 * fills the labels and measures both texts with a TextPaint sized like the labels. It then lays
 * the texts side by side in a clipped group and requests the avatar from a BitmapLoaderBase, with
 * this row as the callback. onLoadComplete applies the bitmap only if it still belongs to the
 * current item. The swipe callbacks drive the focused look and scroll text that is wider than the
 * clip area, and onSwipeEnd blanks the row.
 */
package com.prirofen.tuzi3.page.usercenter.info;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

public class ActionItem extends Group implements ImageLoadListener,SwipeListener{
	private Label messageLabel;
	private ClipGroup clipGroup;
	private Group textGroup;
	private TextPaint textPaint;
	private Image avatarImage;
	private Image avatarCover;
	private Label actionLabel;
	/**
	 * The literal offsets below use these units. 647 also appears in the clip width 647 - 64 - 55
	 * = 528.
	 */
	private float width = 647;
	private float height = 72;
	/**
	 * Measured widths of the two texts. setItem sets them, scrollText reads them and onSwipeEnd
	 * resets them to 0. Together with the 10-unit gap, they give the length that scrolls.
	 */
	private float messageWidth;
	private float actionWidth;
	private Image focusImage;
	private UserMsgModel item;

	private BitmapLoaderBase imageLoader;

	public ActionItem(BasePage2 page) {
		super(page);
		c_(width, height);
		setFocusable(true);
		initPaint();
		// clipGroup gets a clip rectangle built from its own width and height. textGroup holds
		// both labels and moves as one, so its text is cut where it slides past those bounds.
		clipGroup = new ClipGroup(getResources());
		clipGroup.c_(647-64-55, height);
		clipGroup.setClipArea(new Rectangle(0, 0, clipGroup.getWidth(), clipGroup
				.getHeight()));
		clipGroup.a_(64+32, 0);
		c(clipGroup);
		
		textGroup = new ClipGroup(getResources());
		textGroup.c_(647-64-55, height);
		textGroup.a_(0, 0);
		clipGroup.c(textGroup);
		
		actionLabel = new Label(getResources(), false);
		actionLabel.setAlignFlags(40);
		actionLabel.setAlpha(0.4f);
		actionLabel.setFontSize(22);
		actionLabel.a_(0, 0);
		actionLabel.c_(497, height);
		textGroup.c(actionLabel);

		avatarImage = new Image(getResources());
		avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
		avatarImage.c_(50f, 50f);
		avatarImage.a_(23f, 11f);
		c(avatarImage);
		
		avatarCover = new Image(getResources());
		avatarCover.setResourceId(R.drawable.usercenter_message_head_cover);
		avatarCover.c_(62f, 62f);
		avatarCover.a_(17f, 5);
		c(avatarCover);

		messageLabel = new Label(getResources(), false);
		messageLabel.setAlignFlags(40);
		messageLabel.setFontSize(22);
		messageLabel.setTextColor(Color.GREEN);
		messageLabel.a_(428, 0);
		messageLabel.c_(700, height);
		textGroup.c(messageLabel);

		focusImage = new Image(getResources());
		focusImage.c_(659, 104f);
		focusImage.setResourceId(R.drawable.usercenter_message_focus);
		// Centres the frame on the row: half the row width minus half the frame width, and
		// likewise for height. The result is negative where the frame is larger than the row.
		focusImage.a_(getWidth()/2f-focusImage.getWidth()/2f, getHeight()/2f-focusImage.getHeight()/2f);
		focusImage.a_(false);
		c(focusImage);
	}

	/**
	 * Size 22 matches the labels' font size, so measureText widths fit the label text.
	 * App.typeface is applied only when it is set.
	 */
	private void initPaint() {
		textPaint = new TextPaint();
		textPaint.setTextSize(22);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setShadowLayer(2, 1, 1, Color.WHITE);
		textPaint.density=2;
		if(App.typeface!=null)
			textPaint.setTypeface(App.typeface);
	}
	private void resetFocus() {
		focusImage.setResourceId(R.drawable.usercenter_message_focus);
	}

	// when the text is wider than the clip area, scroll it out once, then keep scrolling it in from the right
	private void scrollText(boolean isShow){
		// Clearing first stops any earlier scroll sequence, including its endless loop, before a
		// new one is added or the text is put back at 0.
		textGroup.clearActions();
		if (isShow) {
			if (messageWidth+10+actionWidth> clipGroup.getWidth()) {
				// Speed is 100 units per second throughout. With a combined width of 800, the
				// first pass to -800 takes 8 seconds. Each later pass starts at the clip width W
				// and takes (W + 800) / 100 seconds.
				textGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
								com.badlogic.gdx.a.a.a.Actions.moveTo(0, 0),
				       			com.badlogic.gdx.a.a.a.Actions.moveTo(-(messageWidth+10+actionWidth), 0, (messageWidth+10+actionWidth)/100),
			       			com.badlogic.gdx.a.a.a.Actions.forever(
	       						com.badlogic.gdx.a.a.a.Actions.sequence(
	       								com.badlogic.gdx.a.a.a.Actions.moveTo(clipGroup.getWidth(), 0),
	       								com.badlogic.gdx.a.a.a.Actions.moveTo(-(messageWidth+10+actionWidth), 0, (clipGroup.getWidth()+(messageWidth+10+actionWidth))/100)
	       								)
	       							)
	       					)
	       			);
			} else {
				textGroup.a_(0, 0);
			}
		} else {
			textGroup.a_(0, 0);
		}
	}
	
	/**
	 * Null or empty text gives 0 without touching the paint. Otherwise the paint is created if it
	 * is missing, and its measured width is returned.
	 */
	private float measureText(String text) {
		float width = 0;
		if (TextUtils.isEmpty(text)) {
			width = 0;
		} else {
			if (textPaint == null) {
				initPaint();
			}
			width = textPaint.measureText(text);
		}
		return width;
	}

	/**
	 * Before the superclass runs, restores the focus drawable and binds the stored item again,
	 * which rebuilds the labels, the widths and the avatar request.
	 */
	@Override
	public void P() {
		resetFocus();
		setItem(item);
		super.P();
	}

	/**
	 * A null item is only stored, and the labels keep whatever text they had.
	 */
	public void setItem(UserMsgModel item) {
		this.item = item;
		if(null!=item){
			// Default text. It is kept when the action is known but the tag is not: action 2 with
			// tag 5 shows only the user name and a space.
			actionLabel.setText((CharSequence) (item.getUsername()+" "));
			// action: 2 收藏, 3 创建, 4 推荐; msgTag: 4 演员, 6 专题, 3 片单, 1 视频
			if("2".equals(item.getAction())){
				if("4".equals(item.getMsgTag())){
					actionLabel.setText((CharSequence) (item.getUsername()+"收藏一个演员"));
				}else if ("6".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"收藏一个专题"));
				}else if ("3".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"收藏一部片单"));
				}else if ("1".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"收藏一部视频"));
				}
			}else if ("3".equals(item.getAction())) {
				if("4".equals(item.getMsgTag())){
					actionLabel.setText((CharSequence) (item.getUsername()+"创建一个演员"));
				}else if ("6".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"创建一个专题"));
				}else if ("3".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"创建一部片单"));
				}else if ("1".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"创建一部视频"));
				}
			}else if ("4".equals(item.getAction())) {
				if("4".equals(item.getMsgTag())){
					actionLabel.setText((CharSequence) (item.getUsername()+"推荐一个演员"));
				}else if ("6".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"推荐一个专题"));
				}else if ("3".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"推荐一部片单"));
				}else if ("1".equals(item.getMsgTag())) {
					actionLabel.setText((CharSequence) (item.getUsername()+"推荐一部视频"));
				}
			}else {
				actionLabel.setText((CharSequence) (item.getUsername()+" "));
			}
			messageLabel.setText((CharSequence) item.getName());
			// Widths come from the final label text, so both labels and textGroup get their
			// measured widths. The message is placed 10 units after the action text, the same gap
			// scrollText uses.
			actionWidth = measureText(actionLabel.getText().toString());
			messageWidth = measureText(messageLabel.getText().toString());
			actionLabel.c_(actionWidth, height);
			messageLabel.c_(messageWidth, height);
			textGroup.c_(actionWidth+10+messageWidth, height);
			messageLabel.a_(10+actionWidth, 0);
			// The default avatar is set before a new load, so a row bound to a new item does not
			// keep the previous picture. If the avatar string is empty, the default stays.
			avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
			if (!TextUtils.isEmpty(item.getAvatar())) {
				// Only one loader is kept per row. A result for an older URL is also filtered out
				// in onLoadComplete.
				if (imageLoader != null) {
					imageLoader.cancel();
				}
				imageLoader = new BitmapLoaderBase(getResources());
				imageLoader.load(item.getAvatar(), "image", true, -1, ActionItem.this);
			}

			
		}

	}

	/**
	 * On swipe in, the frame gets a_(true), the action text goes to full alpha and scrolling
	 * starts if needed. On swipe out, the alpha returns to 0.4 and the text goes back to 0.
	 */
	@Override
	public void onSwipe(boolean isSwiped) {
		focusImage.a_(isSwiped);
		if(isSwiped)
			actionLabel.setAlpha(1f);
		else {
			actionLabel.setAlpha(0.4f);
		}
		scrollText(isSwiped);
	}

	public UserMsgModel getItem() {
		return item;
	}

	/**
	 * Blanks both labels, stops scrolling, zeroes the widths, and restores the unfocused alpha and
	 * frame. item is kept, so P can bind it again.
	 */
	@Override
	public void onSwipeEnd() {
		resetFocus();
		if (null != actionLabel) {
			actionLabel.setText((CharSequence) "");
		}
		if (null != messageLabel) {
			messageLabel.setText((CharSequence) "");
		}
		if (null != textGroup) {
			textGroup.clearActions();
			textGroup.a_(0, 0);
		}
		messageWidth = 0;
		actionWidth = 0;
		actionLabel.setAlpha(0.4f);
		focusImage.a_(false);
	}

	/**
	 * Uses the region only when it is for the current item's avatar. A region for another URL, or
	 * any region while item is null, has its texture disposed, since this row does not keep it.
	 */
	@Override
	public void onLoadComplete(String url, TextureRegion region, Object extra) {
		if (item != null) {
			if (url.equals(item.getAvatar())) {
				avatarImage.setRegion(region);
			} else {
				region.getTexture().dispose();
			}
		} else {
			region.getTexture().dispose();
		}
	}
}
