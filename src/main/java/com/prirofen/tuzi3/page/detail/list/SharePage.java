/*
 * Builds a 1280x720 share panel. On the left are qrImage and wechatImage, which setShareParams
 * configures; on the right is a paged friend grid with a loading view and an empty-list label.
 * setShareParams stores the share target and requests a QR texture with this page as the callback,
 * and onTextureReady then takes ownership of that texture. Clicks on friends go through
 * FriendItemListener to friendSelectListener. The updateShare methods later write the outcome to
 * both the friend's item view and its model.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.config.HostConfigManager;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.page.detail.panel.adapter.FriendListAdapter;
import com.prirofen.tuzi3.page.detail.item.FriendItem;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.QrTextureLoader;
import com.prirofen.tuzi3.util.TextureReadyCallback;
import com.prirofen.tuzi3.widgets.LoadingView;

public class SharePage extends DetailPageBase implements TextureReadyCallback {
	private com.badlogic.gdx.a.a.b.Image shareBgImage;
	private com.badlogic.gdx.a.a.b.Image shareFocusImage;
	private com.badlogic.gdx.a.a.b.Image backgroundImage;
	private com.badlogic.gdx.a.a.b.Image wechatImage;
	private com.badlogic.gdx.a.a.b.Image qrImage;

	/**
	 * friendList and friendSelectListener are package-private so FriendItemListener can read them
	 * on a click; the listener stays null until setFriendSelectListener runs.
	 */
	PagingGrid<VoFriendListItemModel> friendList;
	private PagingDataFactory<VoFriendListItemModel> friendData;
	FriendItemListener2 friendSelectListener;
	private com.badlogic.gdx.a.a.b.Label selectLabel;
	private LoadingView loadingView;
	private com.badlogic.gdx.a.a.b.Label emptyLabel;

	/**
	 * While true, onTextureReady disposes incoming QR textures instead of showing them; set
	 * through setBusy.
	 */
	private boolean busy = false;
	/**
	 * The texture currently shown in qrImage; this page disposes it when a different one replaces
	 * it.
	 */
	private TextureRegion qrTexture;

	private FriendListAdapter friendListAdapter;
	private BasePage2 page;

	public SharePage(BasePage2 parentPage) {
		super(parentPage);
		this.page = parentPage;
		setSize(1280f, 720f);
		initViews();
	}

	private void initViews() {

		backgroundImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		backgroundImage.setResourceId(R.drawable.usercenter_unbind_back);
		backgroundImage.c_(1280f, 720f);
		addChild(backgroundImage);

		wechatImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		wechatImage.setResourceId(R.drawable.media_detail_share_wech);
		wechatImage.c_(672f, 673f);
		wechatImage.a_(151f, 23f);

		addChild(wechatImage);
		qrImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		qrImage.c_(320.0F, 320.0F);
		qrImage.a_(327.0F, 220.0F);
		addChild(qrImage);
		// shareFocusImage is not added as a child; the friend grid uses it as its cursor, sized
		// from its own width and height.
		shareFocusImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_detail_share_focused);
		shareFocusImage.withName("3");
		shareFocusImage.c_(305.0F, 119.0F);
		shareBgImage = ViewFactory.createRegionActor(page, getRegion(R.drawable.media_detail_share_bg));
		shareBgImage.c_(491f, 720f);
		shareBgImage.a_(789f, 0f);
		addChild(shareBgImage);
		
		loadingView = new LoadingView(getResources());
		loadingView.setPosition(1072f, 270f);
		loadingView.setVisible(false);
		this.addChild(loadingView);
		
		emptyLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无好友");
		emptyLabel.a_(980f, 300f);
		emptyLabel.c_(305.0F, 30.0F);
		emptyLabel.setFocusable(false);
		emptyLabel.setAlignFlags(1);
		emptyLabel.a_(false);
		addChild(emptyLabel);

		selectLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		selectLabel.a_(1000.0F, 650.0F);
		selectLabel.setText((CharSequence) "选择好友：");
		selectLabel.setFocusable(false);
		selectLabel.c_(100.0F, 47.0F);
		selectLabel.setAlignFlags(1);
		addChild(selectLabel);

		friendList = new PagingGrid<VoFriendListItemModel>(getResources(), 50);
		addChild(friendList);
		friendList.setCursor(shareFocusImage, shareFocusImage.getWidth(),
				shareFocusImage.getHeight());
		friendList.setSize(305, 640);
		friendList.setTargetScroll(0f);
		friendList.setPosition(980f, 0f);
		friendList.setOrientation(0);
		friendList.setSpacingX(1);
		friendList.setItemClickListener(new FriendItemListener(this));
		friendListAdapter = new FriendListAdapter(page, friendList);
		friendList.setAdapter(friendListAdapter);
	}

	/**
	 * Reapplies the friend cursor and share panel drawables, then delegates to the parent's P().
	 */
	@Override
	public void P() {
		if (shareFocusImage != null) {
			shareFocusImage
					.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(getRegion(R.drawable.media_detail_share_focused)));
		}
		if (shareBgImage != null) {
			shareBgImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(
					getRegion(R.drawable.media_detail_share_bg)));
		}
		super.P();
	}

	public void setFriendData(PagingDataFactory<VoFriendListItemModel> friendData) {
		this.friendData = friendData;
		friendList.setPagingDataFactory(this.friendData);
	}

	public void setFriendSelectListener(FriendItemListener2 friendSelectListener) {
		this.friendSelectListener = friendSelectListener;
	}

	/**
	 * When busy, the new texture is freed at once and the current QR image stays. Otherwise the
	 * new texture is shown, and the previous one is disposed only if it wraps a different Texture,
	 * so the texture now on screen is not freed.
	 */
	@Override
	public void onTextureReady(String path, int id, int selector,
			TextureRegion texture) {
		if (busy) {
			texture.getTexture().dispose();
		} else {
			qrImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
			if (qrTexture != null && qrTexture.getTexture() != texture.getTexture()) {
				qrTexture.getTexture().dispose();
			}
			qrTexture = texture;
		}
	}

	private String shareId;
	private String shareType;

	/**
	 * For share types "1" and "3", both images receive true and a 320x320 QR code for
	 * buildShareUrl() is requested; any other type passes false and loads nothing. shareType is
	 * stored first because buildShareUrl reads it.
	 */
	public void setShareParams(String shareId, String shareType) {
		this.shareId = shareId;
		this.shareType = shareType;
		if ("1".equals(shareType) || "3".equals(shareType)) {
			qrImage.a_(true);
			wechatImage.a_(true);
			new QrTextureLoader(getResources()).loadQrTexture(
					buildShareUrl(), 320, 320, this);
		} else {
			qrImage.a_(false);
			wechatImage.a_(false);
		}
	}

	/**
	 * Writes a share result for the friend at index. The item view, if present at that position,
	 * gets its share mark set to isSuccess and its success mark hidden. The model gets status 1 on
	 * success or 0 otherwise, and index must be valid in the grid's list.
	 */
	public void updateShareStatus(boolean isSuccess, int index) {
		FriendItem friendItem = (FriendItem) friendList.getChild(index);
		if (friendItem != null) {
			friendItem.setShareVisible(isSuccess);
			friendItem.setSuccessVisible(false);
		}
		if (friendList.measureGrid() != null) {
			VoFriendListItemModel item = friendList.measureGrid().get(index);
			if (item != null) {
					if (isSuccess) {
						item.setShareStatus(1);
					} else {
						item.setShareStatus(0);
					}
			}
		}
	}

	/**
	 * Clearing the actions first makes a repeated call restart the pop-in instead of stacking it.
	 * Each visible image jumps to scale 0 and alpha 0 and grows to 1.2 while fading in over 0.2s.
	 * It then settles to 1.0 in 0.1s and bumps to 1.05 and back in 0.08s each, 0.46s in total.
	 */
	public void animateButtons() {
		qrImage.clearActions();
		wechatImage.clearActions();
		if (wechatImage.isVisible()) {
			wechatImage.e(336.0f, 356.0f);
			wechatImage.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.0f, 0.0f), Actions.alpha(0.0f)),
					Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.alpha(1.0f, 0.2f)),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.scaleTo(1.05f, 1.05f, 0.08f),
					Actions.scaleTo(1.0f, 1.0f, 0.08f)));
		}
		if (qrImage.isVisible()) {
			qrImage.e(160.0f, 160.0f);
			qrImage.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.0f, 0.0f), Actions.alpha(0.0f)),
					Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.alpha(1.0f, 0.2f)),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.scaleTo(1.05f, 1.05f, 0.08f),
					Actions.scaleTo(1.0f, 1.0f, 0.08f)));
		}
	}

	public void refreshFriendList() {
		friendList.updateContentLength();
	}

	public PagingGrid<VoFriendListItemModel> getFriendList() {
		return friendList;
	}

	/**
	 * 更新分享状态
	 * 
	 * @param isSuccess
	 *            是否分享成功
	 * @param index
	 *            好友在列表中的位置
	 */
	public void updateShareFailed(boolean isSuccess, int index) {
		// The model's status becomes 2 when isSuccess is true and 0 otherwise. The view ends with
		// its success mark set to isSuccess and its share mark hidden, because the last block
		// replaces the earlier setSuccessVisible(true).
		FriendItem friendItem = (FriendItem) friendList.getChild(index);
		if (friendItem != null) {
			friendItem.setSuccessVisible(true);
		}
		if (friendList.measureGrid() != null) {
			VoFriendListItemModel item = friendList.measureGrid().get(index);
			if (item != null) {
				if (isSuccess) {
					item.setShareStatus(2);
				} else {
					item.setShareStatus(0);
				}
			}
		}
		if (friendItem != null) {
			friendItem.setSuccessVisible(isSuccess);
			friendItem.setShareVisible(false);
		}
	}

	public void selectFriend(int index) {
		if (friendListAdapter != null)
		    friendListAdapter.setCount(index);
	}

	@Override
	public void setLoading(boolean loading) {
		if (loadingView != null) {
			loadingView.setVisible(loading);
		}
	}

	/**
	 * Setting true also stops any running button animation, and while busy, arriving QR textures
	 * are discarded.
	 */
	public void setBusy(boolean busy) {
		this.busy = busy;
		if (this.busy) {
			qrImage.clearActions();
			wechatImage.clearActions();
		}
	}

	@Override
	public void setPlaying(boolean playing) {
		if (emptyLabel != null) {
			emptyLabel.a_(playing);
		}
	}

	/**
	 * Assembles the QR target from the host returned by getWechartUrl(), then /new/WeiXin/Index
	 * with id=shareId, type, the account token as uid, the app version code and the svn revision.
	 * type is "video" for share type "1" and "tudan" for any other type, so "3" gives type=tudan.
	 */
	private String buildShareUrl() {
		String shareTypeStr = "";
		if ("1".equals(this.shareType)) {
			shareTypeStr = "video";
		} else {
			shareTypeStr = "tudan";
		}
		int version = ApkInstallUtil.getVersionCode(Tuzi3App.instance);
		int svn = ApkInstallUtil.getSvnRevision(Tuzi3App.instance);
		
		StringBuilder builder = new StringBuilder();
		builder.append(HostConfigManager.getInstance(Tuzi3App.instance)
				.getWechartUrl());
		builder.append("/new/WeiXin/Index?").append("id=").append(shareId);
		builder.append("&").append("type=").append(shareTypeStr);
		builder.append("&uid=");
		builder.append(AccountManager.getInstance().initDataStore()
				.getToken());
		builder.append("&").append("version=").append(version);
		builder.append("&").append("svn=").append(svn);
		return builder.toString();
	}
}
