/*
 * Page of recommended apps. onCreatePage builds the UI in freeTextures, which also starts a
 * PageLoader, and registers with AppListCache and MarketDownloadReceiver; onBeforeRelease removes
 * both registrations. Loader code in the package calls back through the static indexOfApk and
 * showAppPage helpers, and refreshList then fills or extends the grid from the apps field.
 * Focusing an item starts a DetailLoader thread for states 0 and 1 or launches the app for state
 * 2, while progress and list-change callbacks are posted through Gdx.app.postRunnable as
 * ProgressUpdater and ListRefresher.
 */
package com.prirofen.tuzi3.page.apps;

import android.content.IntentFilter;
import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.data.user.AppListListener;
import com.prirofen.tuzi3.data.user.MarketDownloadReceiver;
import com.prirofen.tuzi3.data.user.MarketProgressListener;
import com.prirofen.tuzi3.model.RecommendAppModel;
import com.prirofen.tuzi3.model.RecommendAppPageModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendAppPage extends BasePage implements ChildFocusHandler,
		AppListListener, MarketProgressListener {
	private int pageSize = 18;

	LoadingView loadingView;
	TuziApiClient dataStore;
	/**
	 * Left at 0 and passed to PageLoader as the page to load.
	 */
	private int pageIndex;

	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image topBar;
	private com.badlogic.gdx.a.a.b.Label titleLabel;

	private RecommendAppAdapter recommendAdapter;
	AppDetailPanel listAdapter;
	private com.badlogic.gdx.a.a.b.Image shadow;
	GridView grid;

	int scrollPosition = 0;
	/**
	 * Not assigned anywhere in this class; refreshList and findAppIndex read it.
	 */
	ArrayList<RecommendAppModel> apps;

	/**
	 * Passes false to the loading view and adds a fixed "no data" label in the middle of the
	 * screen.
	 */
	final void onLoadFailed() {

		if (loadingView != null) {
			loadingView.a_(false);
		}
		com.badlogic.gdx.a.a.b.Label mTag = ViewFactory.createColoredTextActor(this, "暂无数据",
				-1);
		mTag.a_(620.0F, 340.0F);
		this.addActorToStage(mTag);
	}

	// 供同包的加载线程查找应用位置
	static int indexOfApk(RecommendAppPage page, String apkId) {
		return page.findAppIndex(apkId);
	}

	/**
	 * The apkId is read from the focused item, and DetailLoader runs on a new thread with the
	 * actor and the state.
	 */
	private void downloadApp(com.badlogic.gdx.a.a.Actor actor, int i, int stat) {
		String apkId = ((RecommendAppItem) actor).getApp().getApkId();

		new Thread(new DetailLoader(this, apkId, actor, stat)).start();
	}

	/**
	 * The parameter is not read; the grid content comes from the apps field. The first call
	 * creates the adapter over apps, and later calls append apps into the adapter's list and
	 * re-lay out the grid. Nothing changes while apps is null.
	 */
	void refreshList(RecommendAppPageModel appPage) {

		if (loadingView != null) {
			loadingView.a_(false);
		}
		if (apps != null) {
			if (recommendAdapter != null) {
				recommendAdapter.addItems(apps);
				grid.onBeforeLayout();
			} else {
				recommendAdapter = new RecommendAppAdapter(this, apps);
				grid.setAdapter(recommendAdapter);
			}
			// Always selects the first item after a refresh, giving it the focus.
			grid.setSelection(0, true);

			titleLabel
					.setText((CharSequence) (Tuzi3App
							.getResString(R.string.index_app_shop)
							+ "(" + recommendAdapter.getCount() + ")"));
		}

	}

	// 供同包的加载线程刷新列表
	static void showAppPage(RecommendAppPage page, RecommendAppPageModel appPage) {
		page.refreshList(appPage);
	}

	/**
	 * Linear search that returns the first index whose apkId equals the argument: with ids A, B, C
	 * and "B" it returns 1. It returns -1 for a null or empty list, for no match, or when an entry
	 * throws, for example an entry with a null apkId.
	 */
	int findAppIndex(String apkId) {

		try {
			if (apps != null && apps.size() > 0) {
				for (int i = 0; i < apps.size(); i++) {
					if (apps.get(i).getApkId().equals(apkId))
						return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Builds the background, bar, grid, title and loading view, then starts the PageLoader last,
	 * so every actor its callbacks touch already exists.
	 */
	public void freeTextures() {

		background = ViewFactory.createResourceActor(this, R.drawable.all_app_bg);
		background.a_(0.0F, 0.0F);
		background.c_(1280.0F, 720.0F);
		this.addActorToStage(background);

		topBar = ViewFactory.createResourceActor(this, R.drawable.all_app_bar);
		topBar.c_(1280.0F, 78.0F);
		topBar.a_(0.0F, 720.0F - topBar.getHeight());
		this.addActorToStage(topBar);

		shadow = ViewFactory.createResourceActor(this,
				R.drawable.all_app_normal_shadow);
		shadow.c_(275.0F, 275.0F);

		grid = new GridView(this);
		grid.c_(1280.0F, (720.0F - topBar.getHeight() - 6.0F));
		grid.setOrientation(0);
		grid.setChildAddListener(new PageIndexListener(this));
		grid.setColumnCount(6);
		grid.setCursor(shadow, shadow.getWidth(), shadow.getHeight());
		grid.setChildFocusHandler(this);
		this.addActorToStage(grid);

		titleLabel = ViewFactory.createColoredTextActor(this,
				Tuzi3App.getResString(R.string.index_app_shop),
				-1);
		titleLabel.c_(400.0F, 78.0F);
		titleLabel.a_(30.0F, 642.0F);
		titleLabel.setAlignFlags(40);
		this.addActorToStage(titleLabel);

		loadingView = new LoadingView(this);
		loadingView.a_(false);
		this.addActorToStage(loadingView);

		PageLoader pageLoader = new PageLoader(this, pageIndex, "1",
				AppConstants.sysInfo);
		pageLoader.start();

	}

	/**
	 * Every focused item is first reported with its title under the key "click". State 0 or 1
	 * starts a download through DetailLoader with that state, state 2 launches the installed app
	 * by package and class, and any other state is only reported.
	 */
	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor actor, int index, AbsListView2 listView) {

		int state = ((RecommendAppItem) actor).getState();
		
		HashMap<String, String> map=new HashMap<String, String>();	//我们先创建一个map集合
		map.put("click", ((RecommendAppItem) actor).getApp().getTitle());
		com.b.a.f.a(App.instance,"recommendApp", map);
		
		if (state == 0) {
			downloadApp(actor, index, 0);
		} else if (state == 1) {
			downloadApp(actor, index, 1);
		} else if (state == 2) {
			Logger.d("recommendapp",
					"包名 " + ((RecommendAppItem) actor).getApp().getPackagename());
			Logger.d(
					"recommendapp",
					"activity 名 "
							+ ((RecommendAppItem) actor).getApp().getClassName());
			AllAppInfo.openAppByActivity(App.instance,
					((RecommendAppItem) actor).getApp().getPackagename(),
					((RecommendAppItem) actor).getApp().getClassName());
		}
	}

	/**
	 * Returns early when isActive() or isReleased() is true; otherwise it hands the progress,
	 * package, URL and size to a ProgressUpdater on the libGDX render thread.
	 */
	@Override
	public void onProgress(final String Url, final String packageName,
			final int progress, final int size) {

		if (isActive() || isReleased())
			return;

		com.badlogic.gdx.Gdx.app.postRunnable(new ProgressUpdater(this,
				progress, packageName, Url, size));
	}

	@Override
	public void onCreatePage(Bundle bundle) {
		super.onCreatePage(bundle);

		dataStore = new TuziApiClient();
		// dataStore is created first, then the UI is built and the first page load is started.
		this.freeTextures();

		new IntentFilter();

		AppListCache.getInstance().addListener(this);
		MarketDownloadReceiver.getInstance().addListener(this);
	}

	/**
	 * Uses the same isActive and isReleased guard as onProgress, then posts a ListRefresher to the
	 * render thread.
	 */
	@Override
	public void onAppListChanged() {
		if (isActive() || isReleased())
			return;

		com.badlogic.gdx.Gdx.app.postRunnable(new ListRefresher(this));

	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void onBeforeRelease() {
		super.onBeforeRelease();
		// Removing both listeners keeps the shared cache and receiver from calling back into a
		// released page.
		AppListCache.getInstance().removeListener(this);
		MarketDownloadReceiver.getInstance().removeListener(this);

	}

}
