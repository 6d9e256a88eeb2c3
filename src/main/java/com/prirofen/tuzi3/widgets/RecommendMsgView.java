/*
 * Shows an animated avatar and a sliding text bubble for a batch of user messages. showMessages
 * groups the messages by avatar into RecommendItems and starts two action chains. The avatar group
 * scales in and holds while the bubble slides in and out once per item via MessageCycleTask. It
 * then scales out and runs AnimationEndTask. currentKey and cycleCount are the state those tasks
 * share.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.ArrayList;

public class RecommendMsgView extends Group implements ImageLoadListener {

	private ClipGroup messageBox;
	private Group avatarGroup;
	private com.badlogic.gdx.a.a.b.Image avatar;
	private com.badlogic.gdx.a.a.b.Image avatarCover;
	com.badlogic.gdx.a.a.b.Image avatarLight;
	private com.badlogic.gdx.a.a.b.Image bgCenter;
	private com.badlogic.gdx.a.a.b.Image bgRight;
	private Group messageContainer;
	Label messageLabel;
	RecommendListener listener;
	/**
	 * Avatar key of the item on show, replaced by MessageCycleTask; onLoadComplete ignores images
	 * for any other key.
	 */
	String currentKey = "";
	/**
	 * 1-based number of the item on show; showMessages resets it to 0 and each MessageCycleTask
	 * pass increments it.
	 */
	int cycleCount = 0;

	/**
	 * Builds the clipped message box, which holds the bubble container with two background images
	 * and the label. Also builds the avatar group, which stacks the avatar, cover and light
	 * images. Ends with a_(false).
	 */
	public RecommendMsgView(BasePage2 basePage) {
		super(basePage);
		c_(840, 74);

		messageBox = new ClipGroup(getResources());
		messageBox.c_(610, 74);
		messageBox.setCullingArea(new Rectangle(0, 0, 610, 74));
		messageBox.a_(54, 0);
		c(messageBox);

		messageContainer = new Group(getResources());
		messageContainer.c_(600, 74);
		messageBox.c(messageContainer);

		avatarGroup = new Group(getResources());
		avatarGroup.c_(74, 74);
		avatarGroup.e(37, 37);
		c(avatarGroup);

		avatar = new com.badlogic.gdx.a.a.b.Image(getResources());
		avatar.c_(60, 60);
		avatar.a_(7, 7);
		avatar.e(30, 30);
		avatar.setResourceId(R.drawable.usercenter_avatar_default);
		avatarGroup.c(avatar);

		avatarCover = new com.badlogic.gdx.a.a.b.Image(getResources());
		avatarCover.c_(70, 70);
		avatarCover.a_(2, 2);
		avatarCover.e(35, 35);
		avatarCover.setResourceId(R.drawable.toast_msg_cover);
		avatarGroup.c(avatarCover);

		avatarLight = new com.badlogic.gdx.a.a.b.Image(getResources());
		avatarLight.c_(74, 74);
		avatarLight.a_(0, 0);
		avatarLight.e(37, 37);
		avatarLight.setResourceId(R.drawable.toast_msg_light);
		avatarGroup.c(avatarLight);

		bgCenter = new com.badlogic.gdx.a.a.b.Image(getResources());
		bgCenter.c_(575, 51);
		bgCenter.a_(0, 10);
		bgCenter.setResourceId(R.drawable.toast_msg_center);

		messageContainer.c(bgCenter);

		bgRight = new com.badlogic.gdx.a.a.b.Image(getResources());
		bgRight.c_(25, 51);
		bgRight.a_(575, 10);
		bgRight.setResourceId(R.drawable.toast_msg_right);

		messageContainer.c(bgRight);

		messageLabel = new Label(getResources(), false);
		messageLabel.c_(575, 51);
		messageLabel.setFontSize(24);
		messageLabel.setAlignFlags(48);
		messageLabel.a_(0, 10);

		messageContainer.c(messageLabel);

		a_(false);
	}

	/**
	 * Every entry whose message equals item's gets its count raised by one, and item is appended
	 * only when none matched. Example: avatars A, B, A yield [A:2, B:1].
	 */
	private void addMessage(RecommendItem item, ArrayList<RecommendItem> items) {
		int size = items.size();
		boolean isExist = false;
		for (int i = 0; i < size; i++) {
			if (item.getMessage().equals(items.get(i).getMessage())) {
				isExist = true;
				items.get(i).setCount(items.get(i).getCount() + 1);
			}
		}
		if (!isExist) {
			items.add(item);
		}
	}

	/**
	 * Each message becomes a count-1 item keyed by its avatar and is merged into the list in
	 * first-seen order.
	 */
	private ArrayList<RecommendItem> buildMessages(
			ArrayList<UserMsgModel> tempData) {
		ArrayList<RecommendItem> items = new ArrayList<RecommendItem>();
		for (int i = 0; i < tempData.size(); i++) {
			RecommendItem item = new RecommendItem();
			item.setMessage(tempData.get(i).getAvatar());
			item.setCount(1);
			if (items.size() == 0) {
				items.add(item);
			} else {
				addMessage(item, items);
			}

		}
		return items;
	}

	String buildRecommendText(int i) {
		return "给您发送" + i + "条推荐消息";
	}

	@Override
	public void P() {
		avatarCover.setResourceId(R.drawable.toast_msg_cover);
		bgRight.setResourceId(R.drawable.toast_msg_right);
		bgCenter.setResourceId(R.drawable.toast_msg_center);
		avatarLight.setResourceId(R.drawable.toast_msg_light);
		avatar.setResourceId(R.drawable.usercenter_avatar_default);
		super.P();
	}

	public void setListener(RecommendListener listener) {
		this.listener = listener;
	}

	/**
	 * Null or empty input returns before any state or listener is touched.
	 */
	public void showMessages(ArrayList<UserMsgModel> tempData) {
		if (tempData == null)
			return;
		if (tempData.size() <= 0)
			return;
		// count is the number of distinct avatars, not of messages; it sets both the number of
		// slide passes and the avatar's hold time.
		final ArrayList<RecommendItem> items = buildMessages(tempData);
		toFront();
		a_(true);
		int count = items.size();
		if (listener != null) {
			listener.onShowStart();
		}
		cycleCount = 0;

		avatarLight.clearActions();

		avatarGroup.clearActions();

		messageContainer.clearActions();
		avatarLight
				.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
		// The hold of count * 2.8 + 0.2 s comes after the 0.4 s scale-in and ends 0.2 s after the
		// bubble chain, which is a 0.4 s wait plus count passes of 0.4 + 2 + 0.4 s. With 3 items
		// the bubble finishes at 8.8 s and the scale-out starts at 9.0 s.
		avatarGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1f, 1f, 0.4f),

				Actions.moveBy(0, 0), Actions.moveBy(0, 0, count * 2.8f + 0.2f),
				Actions.scaleTo(0, 0, 0.4f), Actions.run(new AnimationEndTask(this))));
		// The bubble starts at x = -getWidth() and waits there 0.4 s. Each pass runs
		// MessageCycleTask, slides 290 to the right, holds 2 s and slides back.
		messageContainer.addAction(Actions.sequence(Actions.moveTo(

		-messageContainer.getWidth(), 0),

		Actions.moveTo(-messageContainer.getWidth(),
				0, 0.4f), Actions.repeat(count, Actions.sequence(Actions.run(new MessageCycleTask(this,items)),
				Actions.moveTo(290 + -messageContainer.getWidth(), 0, 0.4f),
				Actions.delay(2.0f), Actions.moveTo(
						-messageContainer.getWidth(), 0, 0.4f))), Actions.moveTo(

				-messageContainer.getWidth(), 0)));

	}

	@Override
	public void a_(boolean visible) {
		super.a_(visible);
	}

	@Override
	public void onLoadComplete(String key, TextureRegion region, Object tag) {
		// Loads that finish after currentKey has moved on are dropped, so a late avatar cannot
		// replace the current one.
		if (key.equals(currentKey)) {
			avatar.setRegion(region);

		}

	}

}
