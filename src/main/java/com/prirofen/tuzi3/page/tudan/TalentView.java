/*
 * Lays out the talent page on a 1280x720 group: avatar, nickname and stats labels, a page counter,
 * an empty-state label, a three-column video grid, and a loading view. It then requests the talent
 * data. The profile widgets, grid, page label and empty label start with a_(false).
 * TalentUpdateRunnable or TalentEmptyRunnable, posted by showTalent and showEmpty, switch between
 * the states. Selecting the avatar's cover button opens the talent's friend page.
 */
package com.prirofen.tuzi3.page.tudan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.TudanTalentModel;
import com.prirofen.tuzi3.page.friend.FriendMainPage;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.widgets.LoadingView;

public class TalentView extends com.badlogic.gdx.a.a.Group implements ActorSelectListener {

	private final float listWidth = 1100;
	private final float listHeight = 522;
	private final float marginX = 0;
	private final float marginY = 0;

	TalentAvatar avatar;
	com.badlogic.gdx.a.a.b.Label nicknameLabel;
	com.badlogic.gdx.a.a.b.Label statsLabel;
	com.badlogic.gdx.a.a.b.Label pageLabel;
	com.badlogic.gdx.a.a.b.Label emptyLabel;
	LoadingView loadingWidget;

	GridView videoList;
	TalentVideoAdapter adapter;
	/**
	 * Set by TalentDataCallback before showTalent; while it is null, onActorSelected does nothing.
	 */
	TudanTalentModel talent;

	public TalentView(BasePage2 context) {
		super(context);
		c_(1280.0F, 720.0F);

		avatar = new TalentAvatar(getResources());
		avatar.a_(false);
		// This view listens to the cover button, so selecting it calls onActorSelected.
		avatar.getCoverButton().setEventListener((ActorSelectListener) this);
		avatar.a_(87.5F, 589.0F);
		c(avatar);

		nicknameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		nicknameLabel.c_(200.0F, 40.0F);
		nicknameLabel.a_(204.5F, 630.0F);
		nicknameLabel.setFontSize(30);
		nicknameLabel.setAlignFlags(12);
		c(nicknameLabel);

		statsLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		statsLabel.c_(200.0F, 40.0F);
		statsLabel.a_(204.5F, 595.0F);
		statsLabel.setFontSize(22);
		statsLabel.setAlpha(0.6F);
		statsLabel.setAlignFlags(12);
		c(statsLabel);

		pageLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		pageLabel.c_(80.0F, 40.0F);
		pageLabel.a_(1130.0F, 630.0F);
		pageLabel.setText((CharSequence) "");
		pageLabel.a_(false);
		pageLabel.setFontSize(30);
		pageLabel.setAlignFlags(20);
		c(pageLabel);

		emptyLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		emptyLabel.setText((CharSequence) "暂无片单达人信息");
		emptyLabel.c_(400.0F, 50.0F);
		emptyLabel.a_(false);
		emptyLabel.setAlignFlags(1);
		// Centres the label: with widths 1280 and 400 and heights 720 and 50, it is placed at
		// (440, 335).
		emptyLabel.a_(getWidth() / 2.0F - emptyLabel.getWidth() / 2.0F, getHeight() / 2.0F - emptyLabel.getHeight() / 2.0F);
		c(emptyLabel);

		videoList = new GridView(getResources());
		videoList.setClipEnabled(true);
		videoList.setAutoFocus(true);
		videoList.c_(1100.0F, 522.0F);
		videoList.a_(90.0F, 50.0F);
		// Three columns match the /3 page arithmetic in TalentScrollListener and
		// TalentUpdateRunnable.
		videoList.setColumnCount(3);
		videoList.a_(false);
		videoList.setSpacingY(20);
		videoList.enableDirection(KeyEvent.KEYCODE_DPAD_LEFT);
		videoList.enableDirection(KeyEvent.KEYCODE_DPAD_RIGHT);
		videoList.setSpacingX(266);
		videoList.setInitialIndex(0);
		videoList.setTargetScroll(30);
		// TalentScrollListener updates pageLabel as children are added; TalentItemClickListener
		// handles onChildFocus.
		videoList.setChildAddListener(new TalentScrollListener(this));
		videoList.setChildFocusHandler(new TalentItemClickListener(this));
		c(videoList);

		loadingWidget = new LoadingView(getResources());
		c(loadingWidget);

		// The request starts last, after every widget the callbacks touch has been created.
		loadTalent();

	}

	private void loadTalent() {
		TuziApiClient db = new TuziApiClient();
		db.getTalent(new TalentDataCallback(this), "");
	}

	final void showTalent() {
		// Posted so that the widget changes run on the libGDX render thread.
		Gdx.app.postRunnable(new TalentUpdateRunnable(this));
	}

	final void showEmpty() {
		Gdx.app.postRunnable(new TalentEmptyRunnable(this));
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		if (talent != null) {

			// An empty uid shows a toast and returns before the account check.
			if (TextUtils.isEmpty(talent.getUid())) {
				Utils.showToast("暂无用户信息！");
				return;
			}

			// A logged-in user whose getUid() equals the talent uid gets a toast instead of
			// navigating.
			if (AccountManager.getInstance().initDataStore().isLoggedIn()
					&& talent.getUid().equals(AccountManager.getInstance().initDataStore().getUid())) {
				Utils.showToast(Tuzi3App.getResString(R.string.your_page_msg));
				return;
			} else {
				// Otherwise the talent uid is passed to FriendMainPage as frienduuid.
				Bundle bundle = new Bundle();
				bundle.putString("frienduuid", talent.getUid());
				getResources().startPageWithArgs(FriendMainPage.class, bundle);
			}
		}
	}

}
