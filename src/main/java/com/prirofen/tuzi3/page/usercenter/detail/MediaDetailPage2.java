/*
 * Detail panel, 264 by 605, for one MediaDetailModel: covers, up to three info lines and a
 * description, or else an empty-state label or a loading view. bindMedia stores the model and
 * picks a layout from the active flag, a null model, and vtype "1" versus any other value.
 * setActive(true) must therefore precede bindMedia for content to appear, and P() rebinds the
 * stored model. The cover is fetched by a BitmapLoaderBase with this panel as listener.
 * onLoadComplete keeps a texture only if its URL matches the current model's cover.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaDetailPage2 extends Group implements ImageLoadListener {
	/**
	 * Gates bindMedia: while false, bindMedia passes false to every child whatever the model.
	 */
	private boolean active = false;
	private LoadingView loadingView;
	private Label emptyLabel;
	private ClipGroup contentList;
	private Label descLabel, line1Label, line2Label, line3Label;
	private Image bigCover, tudanCover, normalCover, posterCover;
	private MediaDetailModel media;
	/**
	 * The loader of the latest cover request; its cancel() is called before a new loader replaces
	 * it.
	 */
	private BitmapLoaderBase coverLoader;

	public MediaDetailPage2(BasePage2 parent) {
		super(parent);
		initViews();
	}

	/**
	 * Reads cTime as decimal seconds since the epoch and appends "000" to get milliseconds, e.g.
	 * "1400000000" becomes 1400000000000. Null or empty input returns null. Text that is not a
	 * number, or that overflows a long once the zeros are added, prints a stack trace and formats
	 * time zero instead.
	 */
	private String formatDate(String cTime, String pattern) {
		String dateStr = null;

		if (TextUtils.isEmpty(cTime)) {
			return dateStr;
		} else {
			// seconds to milliseconds
			cTime += "000";
		}
		// Uses the default locale and time zone, so the same timestamp can print as different days
		// on different devices.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		long milliseconds = 0;
		try {
			milliseconds = Long.parseLong(cTime);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		dateStr = formatter.format(new Date(milliseconds));
		return dateStr;
	}

	private void initViews() {
		c_(264, 605);

		bigCover = new Image(getResources());
		bigCover.c_(264, 145);
		// bigCover (264×145) spans x 0–264, y 450–595; tudanCover (284×165) spans x −10–274, y
		// 440–605, extending 10 px past it on every side.
		bigCover.a_((getWidth() - bigCover.getWidth()) / 2, 605 - bigCover.getHeight() - 10);
		bigCover.setResourceId(R.drawable.media_list_big_default);
		c(bigCover);

		tudanCover = new Image(getResources());
		tudanCover.c_(284, 165);
		tudanCover.a_((getWidth() - tudanCover.getWidth()) / 2, 605 - tudanCover.getHeight());
		tudanCover.setResourceId(R.drawable.usercenter_history_tudan_cover);
		c(tudanCover);

		posterCover = new Image(getResources());
		posterCover.c_(179, 256);
		// posterCover (179×256) spans y 339–595; normalCover (197×276) spans y 329–605, reaching 9
		// px past it on each side and 10 above and below.
		posterCover.a_((getWidth() - posterCover.getWidth()) / 2, 605 - posterCover.getHeight() - 10);
		posterCover.setResourceId(R.drawable.media_list_big_default);
		c(posterCover);

		normalCover = new Image(getResources());
		normalCover.c_(284 - 87, 165 + 111);
		normalCover.a_((getWidth() - normalCover.getWidth()) / 2, 605 - normalCover.getHeight());
		normalCover.setResourceId(R.drawable.usercenter_history_normal_cover);
		c(normalCover);

		contentList = new ClipGroup(getResources());
		contentList.c_(265, 420);
		contentList.setCullingArea(new Rectangle(0, 0, contentList.getWidth(), contentList.getHeight()));
		c(contentList);

		line1Label = new Label(getResources());
		line1Label.c_(getWidth(), 30);
		line1Label.a_(0, contentList.getHeight() - 30);
		line1Label.setAlignFlags(40);
		line1Label.setFontSize(20);
		line1Label.setAlpha(.5f);
		contentList.c(line1Label);

		line2Label = new Label(getResources());
		line2Label.c_(getWidth(), 30);
		line2Label.a_(0, contentList.getHeight() - 30 * 2);
		line2Label.setAlignFlags(40);
		line2Label.setFontSize(20);
		line2Label.setAlpha(.5f);
		contentList.c(line2Label);

		line3Label = new Label(getResources());
		line3Label.c_(getWidth(), 30);
		line3Label.a_(0, contentList.getHeight() - 30 * 3);
		line3Label.setAlignFlags(40);
		line3Label.setFontSize(20);
		line3Label.setAlpha(.5f);
		contentList.c(line3Label);

		descLabel = new Label(getResources());
		descLabel.c_(getWidth(), 260);
		// 420 − 3×30 − 20 − 260 gives y 50 for the 260-high description.
		descLabel.a_(0, contentList.getHeight() - 30 * 3 - 20 - 260);
		descLabel.setWrapLines(10);
		descLabel.setFontSize(20);
		descLabel.setAlpha(.5f);
		contentList.c(descLabel);

		emptyLabel = new Label(getResources());
		emptyLabel.c_(getWidth(), 30);
		emptyLabel.a_(0, getHeight() / 2 - emptyLabel.getHeight() / 2);
		emptyLabel.setAlignFlags(1);
		emptyLabel.setFontSize(20);
		emptyLabel.setText((CharSequence) "暂无详细信息");
		c(emptyLabel);

		loadingView = new LoadingView(getResources());
		c(loadingView);

		// Every child starts with the same false calls that bindMedia makes when inactive.
		loadingView.a_(false);
		emptyLabel.a_(false);
		descLabel.a_(false);
		line1Label.a_(false);
		line2Label.a_(false);
		line3Label.a_(false);
		bigCover.a_(false);
		tudanCover.a_(false);
		normalCover.a_(false);
		posterCover.a_(false);
	}

	@Override
	public void P() {
		// Default cover resources are restored before rebinding, so the layout chosen depends on
		// the active flag at this moment.
		tudanCover.setResourceId(R.drawable.usercenter_history_tudan_cover);
		normalCover.setResourceId(R.drawable.usercenter_history_normal_cover);
		bindMedia(media);
		super.P();
	}

	public void bindMedia(MediaDetailModel media) {
		this.media = media;
		if (!active) {
			emptyLabel.a_(false);
			loadingView.a_(false);
			descLabel.a_(false);
			line1Label.a_(false);
			line2Label.a_(false);
			line3Label.a_(false);
			bigCover.a_(false);
			tudanCover.a_(false);
			normalCover.a_(false);
			posterCover.a_(false);
		} else {
			if (media == null) {// 空白显示
				// A null model while the loading view is visible leaves everything as is, so a
				// pending load is not replaced by the empty label.
				if (!loadingView.isVisible()) {// loading状态不做处理
					emptyLabel.a_(true);
					loadingView.a_(false);
					descLabel.a_(false);
					line1Label.a_(false);
					line2Label.a_(false);
					line3Label.a_(false);
					bigCover.a_(false);
					tudanCover.a_(false);
					normalCover.a_(false);
					posterCover.a_(false);
				}
			} else {
				if ("1".equals(media.getVtype())) { // 普通大图视频
					emptyLabel.a_(false);
					loadingView.a_(false);
					descLabel.a_(true);
					line1Label.a_(true);
					line2Label.a_(true);
					line3Label.a_(false);
					bigCover.a_(false);
					tudanCover.a_(false);
					normalCover.a_(true);
					posterCover.a_(true);

					line1Label.a_(0, contentList.getHeight() - 30 - 111);// 向下偏移111个像素
					line2Label.a_(0, contentList.getHeight() - 30 * 2 - 111);// 向下偏移111个像素
					line3Label.a_(0, contentList.getHeight() - 30 * 3 - 111);// 向下偏移111个像素

					// This branch subtracts two line heights, not three: 420 − 60 − 260 − 20 − 111
					// = −31.
					descLabel.a_(0, contentList.getHeight() - 30 * 2 - 260 - 20 - 111);// 向下偏移111个像素

					posterCover.setResourceId(R.drawable.media_list_big_default);
					if (coverLoader != null) {
						coverLoader.cancel();
					}
					coverLoader = new BitmapLoaderBase(getResources());
					if("1".equals(media.getVtype())){
						// The "!301X432" suffix must match the string compared in onLoadComplete,
						// or the loaded texture is disposed instead of shown.
						coverLoader.load(media.getCover()+"!301X432", "image", false,8, 179, 256, this);
					}else {
						coverLoader.load(media.getCover(), "media", this,media.getName());
					}

					String starring = media.getStarring(); // 主演
					String director = media.getDirector(); // 导演
					String desc = media.getDesc(); // 影片简介
					// Category picks the captions: 4 gives director/voice, 6 gives source/host, 8
					// gives source/lecturer, and any other gives director/actors. Empty fields
					// show "暂无".
					switch (media.getCategory()) {
					case 4: {
						if (TextUtils.isEmpty(starring))
							starring = "暂无";
						if (TextUtils.isEmpty(director))
							director = "暂无";
						if (TextUtils.isEmpty(desc))
							desc = "暂无";

						line1Label.setText((CharSequence) ("导演：" + director));
						line2Label.setText((CharSequence) ("配音：" + starring));
						descLabel.setText((CharSequence) desc);
						break;
					}
					case 6: {
						if (TextUtils.isEmpty(starring))
							starring = "暂无";
						if (TextUtils.isEmpty(director))
							director = "暂无";
						if (TextUtils.isEmpty(desc))
							desc = "暂无";

						line1Label.setText((CharSequence) ("来源：" + director));
						line2Label.setText((CharSequence) ("主持人：" + starring));
						descLabel.setText((CharSequence) desc);
						break;
					}
					case 8: {
						if (TextUtils.isEmpty(starring))
							starring = "暂无";
						if (TextUtils.isEmpty(director))
							director = "暂无";
						if (TextUtils.isEmpty(desc))
							desc = "暂无";

						line1Label.setText((CharSequence) ("来源：" + director));
						line2Label.setText((CharSequence) ("讲师：" + starring));
						descLabel.setText((CharSequence) desc);
						break;
					}
					default: {
						if (TextUtils.isEmpty(starring))
							starring = "暂无";
						if (TextUtils.isEmpty(director))
							director = "暂无";
						if (TextUtils.isEmpty(desc))
							desc = "暂无";

						line1Label.setText((CharSequence) ("导演：" + director));
						line2Label.setText((CharSequence) ("演员：" + starring));
						descLabel.setText((CharSequence) desc);
						break;
					}
					}
				} else {
					emptyLabel.a_(false);
					loadingView.a_(false);
					descLabel.a_(true);
					line1Label.a_(true);
					line2Label.a_(true);
					line3Label.a_(true);
					bigCover.a_(true);
					tudanCover.a_(true);
					normalCover.a_(false);
					posterCover.a_(false);

					line1Label.a_(0, contentList.getHeight() - 30);
					line2Label.a_(0, contentList.getHeight() - 30 * 2);
					line3Label.a_(0, contentList.getHeight() - 30 * 3);

					descLabel.a_(0, contentList.getHeight() - 30 * 3 - 260 - 20);
					bigCover.setResourceId(R.drawable.media_list_big_default);
					if (coverLoader != null) {
						coverLoader.cancel();
					}
					coverLoader = new BitmapLoaderBase(getResources());
					coverLoader.load(media.getCover(), "media", this, media.getName());
					// Built from clicks and likes, e.g. clicks "12" and countCommend "3" give
					// "播放12次 赞3次". With no clicks the text starts with a space, and with neither
					// the line is empty.
					com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
					String clicks = media.getClicks();
					if (!TextUtils.isEmpty(clicks)) {
						sb.append("播放").append(clicks).append("次");
					}
					String countCommend = media.getCountCommend();
					if (!TextUtils.isEmpty(countCommend)) {
						sb.append(" 赞").append(countCommend).append("次");
					}

					line1Label.setText((CharSequence) sb.toString());

					// formatDate returns null for an empty ctime, which falls through to "未知".
					String createTime = formatDate(media.getCtime(), "yyyy-MM-dd");
					if (!TextUtils.isEmpty(createTime)) {
						line3Label.setText((CharSequence) ("制作时间：" + createTime));
					} else {
						line3Label.setText((CharSequence) "未知");
					}

					// The author line falls back from nickname to uid and then to "未知".
					String nickname = media.getNickname();
					if (!TextUtils.isEmpty(nickname)) {
						line2Label.setText((CharSequence) ("制作者：" + nickname));
					} else {
						if (!TextUtils.isEmpty(media.getUid())) {
							line2Label.setText((CharSequence) ("制作者：" + media.getUid()));
						} else {
							line2Label.setText((CharSequence) "未知");
						}

					}
					String desc = media.getDesc();
					if (!TextUtils.isEmpty(desc)) {
						descLabel.setText((CharSequence) desc);
					} else {
						descLabel.setText((CharSequence) "暂无");
					}
				}
			}
		}
	}

	/**
	 * Clears flag and model together, so a later P() or bindMedia takes the inactive branch until
	 * setActive(true).
	 */
	public void reset() {
		active = false;
		media = null;

		emptyLabel.a_(false);
		loadingView.a_(false);
		descLabel.a_(false);
		line1Label.a_(false);
		line2Label.a_(false);
		line3Label.a_(false);
		bigCover.a_(false);
		tudanCover.a_(false);
		normalCover.a_(false);
		posterCover.a_(false);
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * setLoading(false) touches only the loading view; bindMedia must run again to bring content
	 * back.
	 */
	public void setLoading(boolean loading) {
		loadingView.a_(loading);
		if (loading) {
			emptyLabel.a_(false);
			descLabel.a_(false);
			line1Label.a_(false);
			line2Label.a_(false);
			line3Label.a_(false);
			bigCover.a_(false);
			tudanCover.a_(false);
			normalCover.a_(false);
			posterCover.a_(false);
		}
	}

	/**
	 * The same calls as bindMedia's null-model branch, without its loading check.
	 */
	public void showEmptyState(boolean visible) {
		emptyLabel.a_(true);
		loadingView.a_(false);
		descLabel.a_(false);
		line1Label.a_(false);
		line2Label.a_(false);
		line3Label.a_(false);
		bigCover.a_(false);
		tudanCover.a_(false);
		normalCover.a_(false);
		posterCover.a_(false);
	}

	@Override
	public void onLoadComplete(String url, TextureRegion textureRegion, Object objTag) {
		if (media != null) {
			if ("1".equals(media.getVtype())) { // 普通大图视频
				if (url.equals(media.getCover()+"!301X432")) {
					posterCover.setRegion(textureRegion);
				} else {
					textureRegion.getTexture().dispose();
				}
			} else {
				if (url.equals(media.getCover())) {
					bigCover.setRegion(textureRegion);
				} else {
					textureRegion.getTexture().dispose();
				}
			}
		}else {
			textureRegion.getTexture().dispose();
		}
	}

}
