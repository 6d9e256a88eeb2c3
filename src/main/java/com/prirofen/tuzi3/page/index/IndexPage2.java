/*
 * Builds the home screen as a scrolling group: an avatar panel, two count badges and eight
 * recommendation tiles. The tiles are filled first from a bundled JSON asset and then from the
 * server. The constructor creates the actors, positions them and applies the defaults, then starts
 * RefreshHandler. The handler calls requestRecommend every 30 seconds until a success callback in
 * RecommendDataCallback cancels it; RecommendUpdater then copies the data into the tiles on the
 * render thread. Selecting a badge or the avatar opens the user centre, and selecting a tile opens
 * a page chosen by the item's type. "app" tiles hand off to AppClickTask on a new thread, which
 * may post AppDialogTask to show appDialog.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Bundle;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.pager.PageScrollView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.ad.AdPage;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.user.LocalMediaRepository;
import com.prirofen.tuzi3.data.user.MarketProgressListener;
import com.prirofen.tuzi3.data.user.UserInfoExtendCache;
import com.prirofen.tuzi3.data.user.UserInfoExtendListener;
import com.prirofen.tuzi3.model.IndexPushModel;
import com.prirofen.tuzi3.model.vo.Tuzi3CommonRecommendModel;
import com.prirofen.tuzi3.model.vo.Tuzi3RecommendVideoItemModel;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.model.vo.VoUserInfoExtend;
import com.prirofen.tuzi3.page.apps.AppDetailPanel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.subject.SubjectPage;
import com.prirofen.tuzi3.page.usercenter.UserCenterPage;
import com.prirofen.tuzi3.util.AccountManager;
import com.stat.agent.StatAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class IndexPage2 extends PageScrollView implements
		ActorSelectListener, UserInfoExtendListener, MarketProgressListener {
	UserAvatar userPanel;
	/**
	 * historyCounter and favoriteCounter are package-private because UserCountUpdater writes their
	 * counts from the render thread.
	 */
	CountBadge historyCounter;
	CountBadge favoriteCounter;
	/**
	 * Eight tiles in layout order; each index also selects the matching entry in the server and
	 * default data lists and gives the 1-based stat position.
	 */
	ArrayList<RecommendVideoItem> recommendItems = new ArrayList<RecommendVideoItem>();
	/**
	 * The app dialog now shown, if any: AppDialogTask hides and replaces it, and AppDialogListener
	 * hides it after a button press.
	 */
	AppDetailPanel appDialog;
	/**
	 * Top of the first row: 106 + 13 + 0 = 119 pixels, the base for every y value in layoutItems.
	 */
	private int topOffset = 106 + 13 + 0;
	private IndexPushModel pushModel;
	/**
	 * Placeholder covers indexed like recommendItems; only the first recommendItems.size() entries
	 * are read, so eight of the ten.
	 */
	private int[] defaultCovers = { R.drawable.default_recommand_1,
			R.drawable.default_recommand_2, R.drawable.default_recommand_3,
			R.drawable.default_recommand_4, R.drawable.default_recommand_5,
			R.drawable.default_recommand_6, R.drawable.default_recommand_7,
			R.drawable.default_recommand_8, R.drawable.default_recommand_9,
			R.drawable.default_recommand_10 };
	/**
	 * Id from the latest download progress callback. It is compared with an app id to pick the
	 * dialog's action text and to skip a second download request.
	 */
	String downloadingPackage;
	
	TuziApiClient dataManager;
	private LocalMediaRepository userStatsCache;

	/**
	 * Drives periodic recommendation requests; RecommendDataCallback clears its queue once a
	 * response arrives.
	 */
	RefreshHandler refreshHandler;

	public IndexPage2(final BasePage2 basePage2) {
		super(basePage2);
		setSize(1280.0F, 720.0F);
		setClipEnabled(true);

		// initViews must run first, because layoutItems and loadDefaultRecommend both index into
		// the eight tiles it creates.
		initViews();
		layoutItems();

		loadDefaultRecommend();

		// dataManager is created before the handler's first message, since requestRecommend and
		// fetchAppInfo both use it.
		dataManager = new TuziApiClient();
		userStatsCache = new LocalMediaRepository();
		userPanel.setName("recommand");
		// Registering here lets onUserInfoUpdated refresh the badge counts whenever the shared
		// cache reports a change.
		UserInfoExtendCache.getInstance().addListener(this);

        // The handler runs on the main looper. Message 1 is sent at once, so the first server
        // request starts without waiting 30 seconds.
        refreshHandler = new RefreshHandler(this, Looper.getMainLooper());
        refreshHandler.sendEmptyMessage(1);

	}

	private void initViews() {
		userPanel = new UserAvatar(getPage());
		userPanel.setEventListener(this);

		favoriteCounter = new CountBadge(getPage(),
				R.drawable.index_user_count_back_fav, 1);
		favoriteCounter.setEventListener(this);
		favoriteCounter.setName("favuser");

		historyCounter = new CountBadge(getPage(),
				R.drawable.index_user_count_back_his, 0);
		historyCounter.setEventListener(this);
		historyCounter.setName("hisuser");

		// Builds exactly eight tiles, and the constructor argument varies by slot: 1 for slots
		// 0-1, 2 for slot 2, 5 for slots 3-4, 3 for slots 5-6 and 4 for slot 7.
		for (int i = 0; i < 8; i++) {
			RecommendVideoItem item = null;
			if (i >= 0 && i <= 1) {

				item = new RecommendVideoItem(getPage(), 1);

			}
			if (i >= 2 && i <= 2) {
				item = new RecommendVideoItem(getPage(), 2);
			}

			if (i >= 3 && i < 5) {

				item = new RecommendVideoItem(getPage(), 5);

			}
			if (i >= 5 && i < 7) {
				item = new RecommendVideoItem(getPage(), 3);
			}
			if (i == 7) {

				item = new RecommendVideoItem(getPage(), 4);

			}
			if (i == 8) {
				item = new RecommendVideoItem(getPage(), 5);
			}
			if (i == 9) {
				item = new RecommendVideoItem(getPage(), 3);
			}

			item.setEventListener(this);
			recommendItems.add(item);
		}
	}

	/**
	 * Fills the tiles from the bundled defaultRecommand.txt asset, so the page has content before
	 * the server answers.
	 */
	private void loadDefaultRecommend() {
		InputStream is = null;
		try {
			is = App.instance.getAssets().open("defaultRecommand.txt");
			String data = readStream(is);

			Gson gson = new Gson();
			Tuzi3CommonRecommendModel recommendModel = gson.fromJson(data,
					Tuzi3CommonRecommendModel.class);
			// Only a status of 200 applies the data. The list needs at least one entry per tile,
			// since entry i and cover i go to tile i.
			if (recommendModel.getStatus() == 200) {
				List<Tuzi3RecommendVideoItemModel> items = recommendModel
						.getData();

				for (int i = 0; i < recommendItems.size(); i++) {

					recommendItems.get(i).setItemAt(items.get(i),
							defaultCovers[i]);

				}

			}
		} catch (IOException e) {
			// Failures, including parse errors or a list that is too short, are printed and leave
			// any remaining tiles as constructed.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed here because readStream leaves it open.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads counts from the shared cache only when it already holds user info; otherwise the
	 * badges keep their current text.
	 */
	private void refreshUserCounts() {
		if (UserInfoExtendCache.getInstance().getInfo() != null) {
			historyCounter.setCount(UserInfoExtendCache.getInstance()
					.getHistoryCount() + "");
			favoriteCounter.setCount(UserInfoExtendCache.getInstance()
					.getFavouriteCount() + "");
		}
	}

	/**
	 * Runs the app lookup on a new thread so AppClickTask's work does not block the caller; its UI
	 * work returns through Gdx.app.postRunnable.
	 */
	private void fetchAppInfo(String id) {
		new Thread(new AppClickTask(IndexPage2.this, id)).start();
	}

	@Override
	public void P() {
		refreshPage();
	}

	/**
	 * Copies the whole stream into memory in 4096-byte chunks and decodes it once with the
	 * platform default charset, so a multi-byte character split across two reads still decodes
	 * correctly.
	 */
	public String readStream(InputStream inStream) throws IOException {
		StringBuffer sb = new StringBuffer();
		byte[] buf = new byte[4096];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		while ((len = inStream.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		sb.append(new String(bos.toByteArray()));

		return sb.toString();
	}

	/**
	 * Forwards layout values to the avatar panel; it does nothing before initViews has created
	 * that panel.
	 */
	public void setUserLayout(int userPanelY, int userInforPanelY,
			int userInforPanelWidth, int userInforNickTextSize,
			int messageCountTextSize, int pushPanelWidth, int pushPanelHeight) {
		if (userPanel != null) {
			userPanel.setBadgeValues(userPanelY, userInforPanelY,
					userInforPanelWidth, userInforNickTextSize,
					messageCountTextSize, pushPanelWidth, pushPanelHeight);

		}
	}

	@Override
	public void onParentChanged(Actor actor, Group oldParent, boolean shift) {
		getParent().onParentChanged(actor, this, shift);
	}

	@Override
	public void onUserInfoUpdated(VoUserInfoExtend userInfo) {
		if (getPage().isActive()) {
			Gdx.app.postRunnable(new UserCountUpdater(this, userInfo));
		}
	}

	@Override
	public void onProgress(String type, String appId, int total, int written) {
		downloadingPackage = appId;
	}

	@Override
	public void onActorSelected(Actor actor) {
		if (actor == userPanel) {
			Bundle params = new Bundle();
			params.putInt("user_select_tag", 1);
			params.putString("user_params", "");
			getPage().startPageForResult(UserCenterPage.class, params, 2);
		} else if (actor == historyCounter) {
			Bundle params = new Bundle();
			params.putInt("user_select_tag", 1);
			params.putString("user_params", "");
			getPage().startPageForResult(UserCenterPage.class, params, 2);
		} else if (actor == favoriteCounter) {
			Bundle params = new Bundle();
			params.putInt("user_select_tag", 2);
			params.putString("user_params", "");
			getPage().startPageForResult(UserCenterPage.class, params, 2);
		} else {

			// Logs a click stat with a 1-based position: the fourth tile, index 3, sends position
			// "4" with its reason text as the name.
			for (int i = 0; i < recommendItems.size(); i++) {
				if (actor == recommendItems.get(i)) {
					RecommendVideoItem vi = (RecommendVideoItem) actor;
					Tuzi3RecommendVideoItemModel item = vi.getItem();
					// Falls back to the pending item when no item is set; with neither, the name
					// stays empty.
					if (item == null) {
						item = vi.getPendingItem();
					}
					String itemName = "";
					if (item != null) {
						itemName = item.getReason();
					}
					HashMap<String, String> statParams = new HashMap<String, String>();
					statParams.put("position", (i + 1) + "");
					statParams.put("name", itemName);
					StatAgent.onEvent(App.instance, "heavyRecommendClick",
							statParams);
				}
			}

			RecommendVideoItem vi = (RecommendVideoItem) actor;
			Tuzi3RecommendVideoItemModel item = vi.getItem();
			if (item == null) {
				item = vi.getPendingItem();
			}
			// The type selects the target. video, tudan and topic open detail or subject pages
			// with the info id as mediaId, app starts the background lookup and ad launches
			// AdPage; a null type does nothing.
			if (item != null && item.getType() != null) {
				Bundle bundle = new Bundle();
				if (item.getType().equals("video")) {
					HashMap<String, String> statParams = new HashMap<String, String>();
					statParams.put("id", item.getInfo().getId());
					statParams.put("recommendInfo", item.getReason());
					StatAgent.onEvent(App.instance, "recommendMedia",
							statParams);
					StatService.onEvent(App.instance,
							"recommendMedia", item.getInfo()
									.getId());
					bundle.putString("mediaId", item.getInfo()
							.getId());
					this.getPage()
							.startPageWithArgs(MediaDetailPage.class, bundle);
				} else if (item.getType().equals("tudan")) {
					HashMap<String, String> statParams = new HashMap<String, String>();
					item.getInfo().getId();
					statParams.put("id", item.getInfo().getId());
					statParams.put("recommendInfo", item.getReason());
					StatAgent.onEvent(App.instance, "recommendTudan",
							statParams);
					StatService.onEvent(App.instance,
							"recommendTudan", item
									.getInfo().getId());
					bundle.putString("mediaId", item.getInfo()
							.getId());
					this.getPage().startPageWithArgs(
							MediaDetailForTudanPage.class, bundle);
				} else if (item.getType().equals("topic")) {
					HashMap<String, String> statParams = new HashMap<String, String>();
					statParams.put("id", item.getInfo().getId());
					statParams.put("recommendInfo", item.getReason());
					StatAgent.onEvent(App.instance, "recommendSubject",
							statParams);
					StatService.onEvent(App.instance,
							"recommendSubject", item
									.getInfo().getId());
					bundle.putString("mediaId", item.getInfo()
							.getId());
					// Topic pages also receive the background image and use the reason text as
					// their title.
					bundle.putString("mediabackurl", item.getInfo()
							.getBackground());
					bundle.putString("mediatitle", item.getReason());
					this.getPage().startPageWithArgs(SubjectPage.class, bundle);
				} else if ("app".equals(item.getType())) {
					// AppClickTask opens the app if it is installed, or else shows the download
					// dialog.
					fetchAppInfo(item.getInfo().getId());

				} else if ("ad".equals(item.getType())) { 
					AdPage.launch(item.getInfo().getId(), getPage()); 
				} else if (item.getType().equals("event")) {
					StatAgent.onEvent(App.instance,
							"activity");
					StatService.onEvent(App.instance,
							"activity", item.getInfo()
									.getId());
					bundle.putString("actionId", item.getInfo().getId());
				}
			}
		}
	}

	/**
	 * Places every actor using y offsets from topOffset (119): the badges at 119 and 221, the
	 * avatar at 324, and the tiles in two rows at 119 and 324. Tile x values run past the
	 * 1280-pixel width set in the constructor.
	 */
	public void layoutItems() {
		userPanel.setPosition(0, 0 + topOffset + 97
				+ 97 + 5 + 6);
		favoriteCounter.setPosition(0, 0 + topOffset);
		historyCounter.setPosition(0, 0 + topOffset
				+ 97 + 5);

		recommendItems.get(0)
				.setPosition(205, 0 + topOffset + 0);
		recommendItems.get(1).setPosition(903,
				0 + topOffset + 0);
		recommendItems.get(2).setPosition(493,
				0 + topOffset + 0);
		recommendItems.get(3).setPosition(493,
				0 + topOffset + 205);

		recommendItems.get(4).setPosition(698,
				0 + topOffset + 205);

		recommendItems.get(5).setPosition(1396,
				0 + topOffset + 0);
		recommendItems.get(6).setPosition(1191,
				0 + topOffset + 0);
		recommendItems.get(7)
				.setPosition(1191, 0 + topOffset + 205);

		// Clip settings are applied only to tiles 0, 1, 5 and 7.
		recommendItems.get(1).computeClipRect(true, false, false, false);
		recommendItems.get(0).computeClipRect(true, false, false, false);
		recommendItems.get(5).computeClipRect(false, true, false, true);
		recommendItems.get(7).computeClipRect(true, false, false, true);

		addActor(userPanel);
		addActor(favoriteCounter);
		addActor(historyCounter);
		addActor(recommendItems.get(0));
		addActor(recommendItems.get(1));
		addActor(recommendItems.get(2));
		addActor(recommendItems.get(3));
		addActor(recommendItems.get(4));
		addActor(recommendItems.get(5));
		addActor(recommendItems.get(6));
		addActor(recommendItems.get(7));

	}
 
	/**
	 * Starts an asynchronous request for page 1, with results going to RecommendDataCallback. A
	 * DataException thrown while starting it is swallowed, and the handler's next scheduled run
	 * tries again.
	 */
	public void requestRecommend() {
		try {
			dataManager.getRecommend(1, new RecommendDataCallback(this),"");
		} catch (DataException e) {
		}

	}

	/**
	 * Re-reads account state. When logged in, it shows the avatar, the user info and the cached
	 * counts. When logged out, it clears the avatar and info, shows the local history and
	 * favourite counts, drops pushModel and sets the message count to 0.
	 */
	public void refreshPage() {
		userPanel.resetImages();
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			userPanel.setAvatarUrl(AccountManager.getInstance()
					.initDataStore().getAvatar());
			userPanel.setUserInfo(AccountManager.getInstance()
					.initDataStore().getUserInfo());
			refreshUserCounts();
		} else {
			userPanel.setAvatarUrl("");
			userPanel.setUserInfo((VoUserInfo) null);
			historyCounter.setCount(userStatsCache.getHistoryCount() + "");
			favoriteCounter.setCount(userStatsCache.getFavouriteCount() + "");
			pushModel = null;
			userPanel.setMessageCount("0");
		}
		// Must be super.P(): P() here calls refreshPage, so calling this.P() would recurse without
		// end.
		super.P();
	}

	/**
	 * Returns the avatar panel's message count plus its base count, or 0 before the panel exists.
	 */
	public int getUserPanelHeight() {
		if (userPanel != null) {
			return userPanel.getMessageCount() + userPanel.getBaseCount();
		}
		return 0;
	}
}
