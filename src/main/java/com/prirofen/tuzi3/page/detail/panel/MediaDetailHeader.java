/*
 * Header of a media detail page: a cover with an overlay and play button, a clipped producer panel
 * with avatar, date, producer, and either a description or a placeholder, plus a clipped history
 * strip. bindDetail stores the detail, fills the texts and starts loads for the cover and avatar
 * with this as listener. onLoadComplete routes each returned region by comparing its file name
 * with the current detail. bindDetail and updateHistory share detail and userInfo, so the history
 * line fills whichever of the two arrives second. Focus changes animate the play image and toggle
 * the spinner through ShowPlayButtonTask and HidePlayButtonTask.
 */
package com.prirofen.tuzi3.page.detail.panel;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaDetailHeader extends com.badlogic.gdx.a.a.Group implements ImageLoadListener {
	private MediaDetailModel detail;
	private MediaUserInfoModel userInfo;

	private Image shadowImage;
	private Image coverImage;
	private Image coverOverlay;


	private Label dateLabel;
	private Label producerLabel;
	private Label descLabel;
	private Label emptyLabel;

	private ClipGroup historyPanel;
	private Label historyLabel;

	private Image avatarImage;
	private Image avatarShadow;

	private Image divider;

	private ClipGroup producerPanel;
	/**
	 * Package-visible so ShowPlayButtonTask and HidePlayButtonTask can reach it.
	 */
	PlayFocusSpinner playButton;
	private Image playButtonImage;

	public MediaDetailHeader(BasePage2 screen) {
		super(screen);
		c_(1280f, 398f);
		setFocusable(true);
		initViews();
	}
	/**
	 * Treats ctime as seconds and formats it in the default time zone. An empty or null ctime
	 * gives null; a non-numeric value leaves time at 0, so the epoch is formatted rather than
	 * null.
	 */
	private String formatTimestamp(String ctime, String format) {
		String date = null;
		if( TextUtils.isEmpty(ctime) ){
			return null;
		}else{
			long time = 0;
			// seconds to milliseconds
			ctime += "000";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			try {
				// With "86400" the parsed value is 86400000 ms. A string too long for a long also
				// falls back to 0.
				time = Long.parseLong(ctime);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			date= sdf.format(new Date(time));
			return date;
		}
	}
	private void initViews() {
		shadowImage = new Image(getResources());
		shadowImage.c_(1061f, 398f);
		shadowImage.setResourceId(R.drawable.tudan_detail_display_shadow);
		shadowImage.a_(109f, 0f);
		c(shadowImage);

		coverImage = new Image(getResources());
		coverImage.c_(640f, 350f);
		coverImage.setResourceId(R.drawable.media_tudan_detail_default);
		coverImage.a_(133f, 24f);
		c(coverImage);

		coverOverlay = new Image(getResources());
		coverOverlay.c_(640f, 350f);
		coverOverlay.setResourceId(R.drawable.tudan_detail_display_cover);
		coverOverlay.a_(133f, 24f);
		c(coverOverlay);

		playButtonImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_play_button);
		playButtonImage.c_(163f, 163f);
		// playButtonImage and playButton get the same arguments, and the unfocused animation
		// returns playButtonImage to 371,117, so change these coordinates together with
		// c(boolean).
		playButtonImage.a_(371f, 117f);
		c(playButtonImage);
		playButton = new PlayFocusSpinner(getResources());
		playButton.c_(163f, 163f);
		playButton.a_(371f, 117f);
		c(playButton);

		producerPanel = new ClipGroup(getResources());
		producerPanel.c_(324f, 314f);
		// The clip rectangle repeats the 324 by 314 passed to c_ just above; change both together.
		producerPanel.setClipBounds((new Rectangle(0f, 0f, 324f, 314f)));
		producerPanel.a_(798f, 42f);
		c(producerPanel);

		avatarImage = new Image(getResources());
		avatarImage.c_(61f, 61f);
		avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
		avatarImage.a_(15f, 238f);
		producerPanel.c(avatarImage);

		avatarShadow = new Image(getResources());
		avatarShadow.c_(91f, 91f);
		avatarShadow
				.setResourceId(R.drawable.media_tudan_detail_producer_cover_shadow);
		avatarShadow.a_(0f, 223f);
		producerPanel.c(avatarShadow);

		divider = new Image(getResources());
		divider.c_(339f, 1f);
		divider.setResourceId(R.drawable.tudan_detail_display_line);
		divider.a_(2.5f, 222f);
		producerPanel.c(divider);

		descLabel = new Label(getResources());
		descLabel.setWrapLines(9);
		descLabel.setFontSize(20);
		descLabel.c_(324f, 205f);
		descLabel.setTextColor(0xffb5b5b5);
		descLabel.setAlpha(0.9f);
		descLabel.setText((CharSequence) "");
		// descLabel and emptyLabel both start with a_(false), and bindDetail later calls a_(true)
		// on exactly one of them.
		descLabel.a_(false);
		descLabel.a_(0f, 0f);
		producerPanel.c(descLabel);

		emptyLabel = new Label(getResources());
		emptyLabel.setAlignFlags(1);
		emptyLabel.setFontSize(30);
		emptyLabel.c_(324f, 205f);
		emptyLabel.setTextColor(0xffb5b5b5);
		emptyLabel.setAlpha(0.9f);
		emptyLabel.setText((CharSequence) "暂无详情");
		emptyLabel.a_(0f, 0f);
		emptyLabel.a_(false);
		producerPanel.c(emptyLabel);

		producerLabel = new Label(getResources());
		producerLabel.setFontSize(20);
		producerLabel.c_(233f, 30.5f);
		// -1 is the int 0xffffffff.
		producerLabel.setTextColor(-1);
		producerLabel.setAlignFlags(40);
		producerLabel.setText((CharSequence) "");
		producerLabel.a_(91f, 268.5f);
		producerPanel.c(producerLabel);

		dateLabel = new Label(getResources());
		dateLabel.setFontSize(20);
		dateLabel.c_(233f, 30.5f);
		dateLabel.setTextColor(-1);
		dateLabel.setAlignFlags(40);
		dateLabel.setText((CharSequence) "");
		dateLabel.a_(91f, 238f);
		producerPanel.c(dateLabel);

		historyPanel = new ClipGroup(getResources());
		historyPanel.c_(640f, 50f);
		historyPanel.setClipBounds(new Rectangle(0f, 0f, 640f, 50f));
		historyPanel.a_(133f, 24f);
		c(historyPanel);

		historyLabel = new Label(getResources());
		historyLabel.setFontSize(24);
		historyLabel.c_(640f, 50f);
		historyLabel.setTextColor(0xff00ff00);
		historyLabel.setAlignFlags(1);
		historyLabel.setText((CharSequence) "");
		historyPanel.c(historyLabel);
	}

	/**
	 * Re-applies the resource ids of six images and then rebinds the stored detail, which restarts
	 * the cover and avatar loads. Before any detail is bound, bindDetail(null) does nothing.
	 */
	@Override
	public void P() {
		if (coverOverlay != null) {
			coverOverlay.setResourceId(R.drawable.tudan_detail_display_cover);
		}
		if (shadowImage != null) {
			shadowImage.setResourceId(R.drawable.tudan_detail_display_shadow);
		}
		if (playButtonImage != null) {
			playButtonImage.setResourceId(R.drawable.media_play_button);
		}
		if (divider != null) {
			divider.setResourceId(R.drawable.tudan_detail_display_line);
		}
		if (avatarShadow != null) {
			avatarShadow
					.setResourceId(R.drawable.media_tudan_detail_producer_cover_shadow);
		}
		if (avatarImage != null) {
			avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
		}
		bindDetail(detail);
		super.P();
	}
	public void updateHistory(MediaUserInfoModel userinfo) {
		// userInfo is stored even when it is null or detail is still null, so bindDetail can
		// replay it later.
		this.userInfo = userinfo;
		if( userInfo != null ){
			MediaHistoryModel historyModel = this.userInfo.getHistory();
			if (historyModel == null) {
				historyLabel.a_(false);
			}else{
				if (detail != null) {
					// With num "5" the text becomes 上次播放至第5集; an empty num hides the label.
					if (!TextUtils.isEmpty(historyModel.getNum())) {
						historyLabel.a_(true);
						historyLabel.setText((CharSequence) ("上次播放至第" + historyModel.getNum() + "集"));
					} else {
						historyLabel.a_(false);
						historyLabel.setText((CharSequence) ("上次播放至第" +historyModel.getNum()+ "集"));
					}
				}
			}
		}

	}

	public void bindDetail(MediaDetailModel detail) {
		// A null detail is ignored and the previous one stays bound.
		if (detail != null) {
			this.detail = detail;
			// Replays the stored userInfo now that detail is set, which covers user info that
			// arrived first.
			updateHistory(this.userInfo);
			String ctime = detail.getCover();
			if (TextUtils.isEmpty(ctime)) {
				coverImage.setResourceId(R.drawable.media_tudan_detail_default);
			} else {
				BitmapLoaderBase coverLoader = new BitmapLoaderBase(getResources());
				// onLoadComplete rebuilds this same suffixed string to recognise the cover, so the
				// two must stay identical.
				String coverUrl = detail.getCover() + "!720x720";

				coverLoader.load(coverUrl, "image", true, 0,
						coverImage.getWidth(),
						coverImage.getHeight(), this);
			}

			if (TextUtils.isEmpty(detail.getAvatar())) {
				avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
			} else {
				BitmapLoaderBase avatarLoader = new BitmapLoaderBase(
						getResources());
				// The avatar URL is used unchanged, and onLoadComplete compares against it as is.
				avatarLoader.load(detail.getAvatar(), "image", true, -1,
						this);
			}
			// formatTimestamp returns null for an empty ctime; TextUtils.isEmpty treats null as
			// empty, so the label shows 未知.
			String date = formatTimestamp(detail.getCtime(),"yyyy-MM-dd");
			if (!TextUtils.isEmpty(date)) {
				dateLabel.setText((CharSequence) ("制作时间：" + date));
			} else {
				dateLabel.setText((CharSequence) "未知");
			}
			String name = detail.getNickname();
			// Falls back from nickname to uid and then to 未知.
			if (!TextUtils.isEmpty(name)) {
				producerLabel.setText((CharSequence) ("制作者：" + name));
			} else if (!TextUtils.isEmpty(detail.getUid())) {
				producerLabel.setText((CharSequence) ("制作者：" + detail.getUid()));
			} else {
				producerLabel.setText((CharSequence) "未知");
			}

			// Hiding both first means a rebind that switches between having and not having a
			// description never leaves both showing.
			descLabel.a_(false);
			emptyLabel.a_(false);

			String desc = detail.getDesc();
			if (!TextUtils.isEmpty(desc)) {
				descLabel.setText((CharSequence) desc);
				descLabel.a_(true);
			} else {
				emptyLabel.a_(true);
			}

		}
	}

	/**
	 * getHeight() - 24f - 81f - 23f is getHeight() minus 128, and both branches use it, so change them together.
	 * When unfocused, the task that hides the spinner runs before the image moves.
	 */
	@Override
	public void c(boolean focused) {
		// Drops any half-run animation so two sequences never act on the image at once.
		playButtonImage.clearActions();
		// The first parallel has no duration, so it snaps the image to half scale at x 156 and y
		// 270 when the height is 398. The 0.2 s growth therefore always starts from that pose.
		if (focused) {
			// grow the play button back into place, then show the spinner
			playButtonImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					com.badlogic.gdx.a.a.a.Actions.parallel(
							com.badlogic.gdx.a.a.a.Actions.scaleTo(0.5f, 0.5f),
							com.badlogic.gdx.a.a.a.Actions.moveTo(156f, getHeight() - 24f - 81f - 23f)),
					com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1, 0.2f),
							com.badlogic.gdx.a.a.a.Actions.moveTo(371f, 117f, 0.2f)), com.badlogic.gdx.a.a.a.Actions
							.run(new ShowPlayButtonTask(this))));
		} else {
			// Hides the spinner, snaps the image to full scale at 371,117, then shrinks it over
			// 0.2 s to the pose the focused branch starts from.
			playButtonImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					com.badlogic.gdx.a.a.a.Actions.run(new HidePlayButtonTask(this)), com.badlogic.gdx.a.a.a.Actions
							.parallel(com.badlogic.gdx.a.a.a.Actions.scaleTo(1, 1),
									com.badlogic.gdx.a.a.a.Actions.moveTo(371f, 117f)), com.badlogic.gdx.a.a.a.Actions
							.parallel(com.badlogic.gdx.a.a.a.Actions.scaleTo(0.5f, 0.5f, 0.2f), com.badlogic.gdx.a.a.a.Actions
									.moveTo(156f, getHeight() - 24f - 81f - 23f,
											0.2f))));
		}
		super.c(focused);
	}



	@Override
	public void onLoadComplete(String fileName,TextureRegion region, Object extr) {
		// With no detail bound there is nowhere to show the region, so its texture is disposed.
		if (detail != null) {
			String coverUrl = detail.getCover() + "!720x720";
			// A load started for an earlier detail whose URLs differ from the current ones falls
			// through to the dispose branch instead of being shown.
			if (coverUrl.equals(fileName)) {
				// The cover region is wrapped in a TextureRegionDrawable for coverImage, while the
				// avatar takes the raw region through setRegion.
				coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));

			} else if (detail.getAvatar() != null && detail.getAvatar().equals(fileName)) {
				avatarImage.setRegion(region);
			} else {
				region.getTexture().dispose();

			}

		} else {
			region.getTexture().dispose();

		}



	}
}
