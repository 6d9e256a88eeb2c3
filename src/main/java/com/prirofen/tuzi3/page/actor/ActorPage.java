/*
 * Detail panel for one actor: an avatar over a cover frame, a clipped block of name, profession,
 * like count and summary, and collect, share and like buttons. The constructor only builds
 * widgets. loadActor fetches the model, and bindActor fills it in on the application thread.
 * checkCollect finds the collect state on a helper thread and stores it in collected, and the
 * status runnables then sync the collect button. Button presses reach onActorSelected because each
 * button gets this page as its event listener. toggleCollect compares collected with the button's
 * checked state to decide between adding and removing the favourite.
 */
package com.prirofen.tuzi3.page.actor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.FriendListController;
import com.prirofen.tuzi3.page.detail.panel.SmallButton;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.util.AccountManager;

public class ActorPage extends com.badlogic.gdx.a.a.Group implements ImageLoadListener,
		ActorSelectListener {
	private com.badlogic.gdx.a.a.b.Image coverImage;
	private ClipGroup infoGroup;
	private com.badlogic.gdx.a.a.b.Label nameLabel,summaryLabel,professionLabel,likeCountLabel;
	private ActorModel actorModel;
	/**
	 * Shared left edge: the cover sits at 83 (55+28), the avatar 15 further right, and the info
	 * group and buttons 45 plus the cover's width further right.
	 */
	private int contentX = 55+28;
	protected Object lock = new Object();
	private	com.badlogic.gdx.a.a.b.Image avatarImage,dividerLine;//分割线
	private String actorId;
	private SmallButton shareButton;//分享
	/**
	 * Cache key and last read value of the like counter; likeActor sets both on each call.
	 */
	private String zanKey;
	private String storedLikeCount;
	private ACache cache;
	/**
	 * Receives onLoaded or onFailed from ActorLoadCallback; it may stay null, and every use checks
	 * for that.
	 */
	MenuSelectionListener listener;
	private SmallButton likeButton;
    SmallButton collectButton;
    /**
     * Last known collect state, written by CollectStatusCallback or FavStatusLoadCallback and read
     * by the status runnables and toggleCollect; it stays false until one of those callbacks
     * reports.
     */
    boolean collected = false;

	/**
	 * Avatar texture from onLoadComplete; P() rebinds the model when this is null or its texture
	 * is disposed.
	 */
	private TextureRegion coverRegion = null;
	public ActorPage(BasePage2 parent,String actorId) {
		super(parent);
		this.c_(1280, 400);
		this.actorId = actorId;
		cache = ACache.getInstance(App.instance);
		// Only widgets are built here; loadActor and checkCollect fetch data separately.
		initViews();
	}

	private void initViews() {
		avatarImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		avatarImage.c_(229,301);
		avatarImage.setResourceId(R.drawable.detai_actor_default);
		// The avatar is placed 15 right of and 22 above the cover's corner (contentX,
		// getHeight()-345-36).
		avatarImage.a_(contentX+15,this.getHeight()-345-36+22);
		this.c(avatarImage);
		coverImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		coverImage.c_(255, 345);
		coverImage.setResourceId(R.drawable.media_actor_detail_cover);
		coverImage.a_(contentX, this.getHeight()-345-36);
		this.c(coverImage);
		infoGroup = new ClipGroup(getResources());
		infoGroup.c_(742, 209);
		infoGroup.setClipBounds(new Rectangle(0,0,742,209));
		// The info block starts 45 right of the cover's right edge, and its top is 58 below the
		// page's top.
		infoGroup.a_(contentX+45+coverImage.getWidth(), this.getHeight()-58-infoGroup.getHeight());
		this.c(infoGroup);
		
		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		nameLabel.c_(100, 33);
		// Rows stack down from the top of infoGroup: name first, profession 26+3 below it, divider
		// 23 lower, summary beneath.
		nameLabel.a_(0, infoGroup.getHeight()-nameLabel.getHeight());
		nameLabel.setAlignFlags(8);
		nameLabel.setText((CharSequence) "");
		infoGroup.c(nameLabel);
		professionLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		professionLabel.c_(100, 26);
		professionLabel.a_(0,infoGroup.getHeight()-nameLabel.getHeight()-26-3);
		professionLabel.setFontSize(22);
		professionLabel.setAlignFlags(8);
		professionLabel.setText((CharSequence) "");
		infoGroup.c(professionLabel);
		likeCountLabel  = new com.badlogic.gdx.a.a.b.Label(getResources());
		likeCountLabel.c_(100, 26);
		// The like count is right-aligned in the group and level with the profession row, but
		// without that row's 3-unit gap.
		likeCountLabel.a_(infoGroup.getWidth()-100,infoGroup.getHeight()-nameLabel.getHeight()-26);
		likeCountLabel.setFontSize(22);
		likeCountLabel.setAlignFlags(16);
		infoGroup.c(likeCountLabel);
		dividerLine = ViewFactory.createResourceActor(getResources(), R.drawable.media_detail_white_line);
		dividerLine.c_(654, 1);
		dividerLine.a_(0,infoGroup.getHeight()-nameLabel.getHeight()-26-23-1);
		infoGroup.c(dividerLine);
		summaryLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		// 209 is the clip height, so the summary fills from y 0 up to 23 below the divider; if the
		// name height is 33, this gives 209-33-26-23-1-23 = 103.
		summaryLabel.c_(infoGroup.getWidth(), 209-nameLabel.getHeight()-26-23-1-23);
		summaryLabel.setWrapLines(4);
		summaryLabel.a_(0, 0);
		summaryLabel.setFontSize(22);
		summaryLabel.setText((CharSequence) "");
		infoGroup.c(summaryLabel);
	
        collectButton = new SmallButton(getResources());
		collectButton.setText("收藏");
		collectButton.setName("collect");
        // The three buttons share one y. Their x starts at the info group's x minus 6, and adds
        // collectButton.getWidth() once for share and twice for like.
        collectButton.a_((contentX+45+coverImage.getWidth())-6, this.getHeight()-58-301-15);
        collectButton.setEventListener(this);
        this.c(collectButton);
		
		//分享
		shareButton = new SmallButton(getResources());
		shareButton.setText("分享");
		shareButton.a_((contentX+45+coverImage.getWidth()+collectButton.getWidth())-6, this.getHeight()-58-301-15);
		shareButton.setEventListener(this);
		this.c(shareButton);
		//点赞
		likeButton = new SmallButton(getResources());
		likeButton.setText("赞");
		likeButton.a_((contentX+45+coverImage.getWidth()+collectButton.getWidth())-6+collectButton.getWidth(), this.getHeight()-58-301-15);
		likeButton.setEventListener(this);
		this.c(likeButton);

	}

    /**
     * Only the button and its label change here; the favourite itself changes only when
     * toggleCollect compares the new checked state with collected.
     */
    private void checkCollectButton() {
        boolean checked = collectButton.toggleChecked();
        if (checked) {
            collectButton.setText("已收藏");
        } else {
            collectButton.setText("收藏");
        }
    }
	/**
	 * Counts likes per actor in the cache and raises the shown like count. A stored "5" blocks
	 * further likes with a toast. Otherwise the cache counter goes up by one, the page's count is
	 * raised locally, and ActorLikeThread is started with the vid.
	 */
	private void likeActor() {
		if (actorModel != null) {
			zanKey = new StringBuffer("zan_key_actor").append(actorId).toString();
			storedLikeCount = cache.getAsString(zanKey);
			// Only the exact text "5" blocks; the counter is compared as a string.
			if (storedLikeCount != null && "5".equals(storedLikeCount)) {
				Utils.showToast("今天已经赞过5次了！");
			} else {
				int likedCount = 0;
				String countString = cache.getAsString(zanKey);
				
				try {
					 // A missing key gives null, which parseInt rejects, so likedCount stays 0 and
					 // "1" is stored; a stored "2" becomes "3".
					 likedCount = Integer.parseInt(countString);
				} catch (Exception e) {
				}
				likedCount++;
				// The counter is written again with expiry 86400 on every accepted like.
				cache.putWithExpiry(zanKey, likedCount +"", 86400);
				Utils.showToast("赞成功！");
				String countValue = actorModel.getCountCommend();
				// A count of "12" becomes "13" and the label reads "13人赞"; a non-numeric count
				// skips the label and cacheActorDetail, but the like thread below still starts.
				try {
					int count = Integer.parseInt(countValue);
					count ++;
					actorModel.setCountCommend(String.valueOf(count));
					likeCountLabel.setText((CharSequence) (actorModel.getCountCommend()+"人赞"));
					new TuziApiClient().cacheActorDetail(actorId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (DataException e) {
					e.printStackTrace();
				}
				new ActorLikeThread(this,actorModel.getVid()).start();
			}
		}
	}
	/**
	 * Logged-out users get a toast and LogonSettingsPage with logon_next_page "4"; logged-in users
	 * get the FriendListController's presenter in a popup. Nothing happens before a model is
	 * bound.
	 */
	private void shareActor() {
		if (actorModel != null) {
			if(!AccountManager.getInstance().initDataStore().isLoggedIn()){
				Utils.showToastResource(R.string.login_tip);
				Bundle bundle = new Bundle();
				bundle.putString("logon_next_page","4");
				this.getResources().startPageWithArgs(LogonSettingsPage.class,bundle);
			}else{
				FriendListController sharePage = new FriendListController(getResources(),	actorModel.getVid(),"4");
				showDialog(sharePage.getPresenter(),true);
			}
		}
	}
	
	/**
	 * Copies vid, name, like count and avatar (as cover) into a MediaDetailModel with fixed
	 * category 14 and vtype "4" for the favourite calls; null in gives null, which toggleCollect
	 * checks.
	 */
	private MediaDetailModel toMediaDetail(ActorModel model){
		if(model!=null){
			MediaDetailModel media = new MediaDetailModel();
			media.setVid(model.getVid());
			media.setCategory(14);
			media.setVtype("4");
			media.setName(model.getName());
			media.setCountCommend(model.getCountCommend());
			media.setCover(model.getAvatar());
			return media;
		}
		return null;
	}
	
	// 头像纹理尚未加载或已被释放时重新绑定数据
	@Override
	public void P() {
		coverImage.setResourceId(R.drawable.media_actor_detail_cover);
		if(coverRegion==null||(coverRegion!=null&&(coverRegion.getTexture().isDispose()))){
				bindActor(actorModel);
		}
		super.P();
	}
	
	/**
	 * Each call wraps the content in a new PopupView whose ActorButtonListener forwards show and
	 * hide to that content.
	 */
	protected void showDialog(com.badlogic.gdx.a.a.Actor dialog, boolean autoCloseOnTouch) {
		PopupView dialogView = new PopupView(getResources());
		dialogView.c(dialog);
		dialogView.setListener(new ActorButtonListener(this,dialog));
		dialogView.show();
	}

	/**
	 * Must run on the application thread; ActorModelRunnable and P() call it there. The avatar is
	 * requested at 229 by 301, the same numbers avatarImage was given, and arrives in
	 * onLoadComplete because this page is the listener. An empty avatar URL keeps the default
	 * drawable.
	 */
	public void bindActor(ActorModel actor) {
		this.actorModel = actor;
		summaryLabel.setText((CharSequence) actor.getSummary());
		nameLabel.setText((CharSequence) actor.getName());
		professionLabel.setText((CharSequence) actor.getProfessions());
		likeCountLabel.setText((CharSequence) (actor.getCountCommend()+"人赞"));
		if(!TextUtils.isEmpty(actor.getAvatar())){
			new BitmapLoaderBase(getResources()).load(actor.getAvatar(), "actor", true, 0, 229, 301, this);
		}
	}
	
	public void setListener(MenuSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// Buttons are matched by identity, so only these three actors trigger anything.
		if(actor==shareButton){
			shareActor();
		}
		if(actor==likeButton){
			likeActor();
		}
        if (actor == collectButton) {
            checkCollectButton();
        }
	}
	
	public void loadActor() {
		TuziApiClient client = new TuziApiClient();
		// The reply goes to ActorLoadCallback, which posts bindActor and notifies listener.
		client.getActorInfo(actorId, new ActorLoadCallback(this), "");
	}

    /**
     * A logged-in user gets ActorInfoLoader with FavStatusLoadCallback, which is skipped for an
     * empty id. Otherwise CheckCollectThread asks hasLocalMedia and reports to
     * CollectStatusCallback. Either path ends by setting collected and syncing the button.
     */
    public void checkCollect() {
        // 如果已经登录，则校验是否收藏
        if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
            if (!TextUtils.isEmpty(actorId)) {
                new ActorInfoLoader(ActorPage.this, actorId, "4", new FavStatusLoadCallback(this)).start();
            }
        } else {
            new CheckCollectThread(ActorPage.this, actorId, "4", new CollectStatusCallback(this)).start();
        }
    }

    /**
     * Called by CollectResultCallback and CollectBoolCallback after a successful add or remove.
     */
    public void sendFavRefresh() {
        Intent intent =new Intent();
        intent.setAction("com.prirofen.tuzi3.refresh.fav.data");
        App.instance.sendBroadcast(intent);
    }

	// 左(21)右(22)方向键：找不到下一个焦点时拦截按键
	@Override
	public boolean keyDown(int keycode) {
		// Example: with focus on the rightmost button, a right press finds no next actor, so true
		// is returned and super.keyDown is not called.
		boolean ret = false;
		if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
			com.badlogic.gdx.a.a.Actor actor = FocusFinder.findNextFocus(getFocusContainer()
					.getActor(), FocusFinder.FOCUS_LEFT, this);
			if (actor == null) {
				ret = true;
			}
		} else if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			com.badlogic.gdx.a.a.Actor actor = FocusFinder.findNextFocus(getFocusContainer()
					.getActor(), FocusFinder.FOCUS_RIGHT, this);
			if (actor == null) {
				ret = true;
			}
		}
		if (ret) {
			return true;
		}
		return super.keyDown(keycode);
	}

    /**
     * With collected false and the button checked, AddCollectThread runs; with collected true and
     * the button unchecked, RemoveCollectThread runs; when they match, or no model is bound,
     * nothing happens. collected itself is not changed here.
     */
    public void toggleCollect() {
        boolean checked = collectButton.isChecked();
        if (collected != checked) {
            MediaDetailModel model = toMediaDetail(actorModel);
            if (model != null) {
                if (!collected) {
                    new AddCollectThread(ActorPage.this, model, new CollectResultCallback(ActorPage.this)).start();
                } else {
                    new RemoveCollectThread(ActorPage.this, model, new CollectBoolCallback(ActorPage.this)).start();
                }
            }
        }
	}

    @Override
    public void onLoadComplete(String url, TextureRegion texture, Object extra) {
        // Keeping the region lets P() detect a disposed texture and reload.
        coverRegion = texture;
        avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
    }
}
