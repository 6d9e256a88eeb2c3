/*
 * Shows every app from AppListCache in a six-column grid and lets the user either launch an app or
 * assign it to one of the numbered quick slots. An int mode drives the behavior: 0 launches the
 * focused app, 1 (entered with Menu, left with Back) toggles an app into the first empty slot or
 * out of its slot, and 2 (entered when the opening bundle carries app_position) puts the chosen
 * app at that slot and opens IndexPage. Each edit is saved through AppListCache, and the adapter
 * is then pointed at the cache's list again. A broadcast receiver for the action
 * com.prirofen.applist is registered in onCreatePage and unregistered in onBeforeRelease.
 */
package com.prirofen.tuzi3.page.apps;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.page.index.IndexPage;

import java.util.HashMap;

public class AllAppPage extends BasePage2 implements ChildFocusHandler, ActorSelectListener {

	/**
	 * Package-private, like adapter, titleLabel and currentIndex, so AppListRefresher can reach
	 * them through the page.
	 */
	GridView grid;
	MyAppAdapter adapter;
	com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Label hintLabel;
	private com.badlogic.gdx.a.a.b.Image topBar;
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image cursor;
	private PageIndicator indicator;
	/**
	 * 0 is normal launch mode, 1 is edit mode and 2 is place-at-target mode; it is set only in
	 * onCreatePage, onBackKey and canGoBack.
	 */
	private int mode = 0;
	/**
	 * Slot taken from the bundle's app_position, or -1 when there is none; it is shown to the user
	 * as targetPosition + 1, so slot 0 reads as 1.
	 */
	private int targetPosition = -1;
	/**
	 * Last position the grid reported through AllAppScrollListener; AppListRefresher scrolls back
	 * to it.
	 */
	int currentIndex = 0;

	public void initViews() {
		// Only mode 0 gets the normal shadow, while modes 1 and 2 get the edit shadow; the cursor
		// must exist before the grid's setCursor call below.
		if (this.mode == 0) {
			cursor = ViewFactory.createResourceActor(this,
					R.drawable.all_app_normal_shadow);
		} else {
			cursor = ViewFactory.createResourceActor(this,
					R.drawable.all_app_edit_shadow);
		}
		cursor.c_(275.0F, 275.0F);
		background = ViewFactory.createResourceActor(this, R.drawable.all_app_bg);

		background.a_(0.0F, 0.0F);
		background.c_(1280.0F, 720.0F);
		addActorToStage(background);

		topBar = ViewFactory.createResourceActor(this, R.drawable.all_app_bar);

		topBar.c_(1280.0F, 78.0F);
		topBar.a_(0.0F, 720.0F - topBar.getHeight());
		addActorToStage(topBar);

		indicator = new PageIndicator(this);

		addActorToStage(indicator);
		indicator.a_((640.0F - indicator.getWidth() / 2.0F),
				(720.0F - topBar.getHeight() + 26.0F));

		grid = new GridView(this);
		grid.c_(1280.0F, (720.0F - topBar.getHeight() - 6.0F));
		grid.setOrientation(0);
		grid.setChildAddListener(new AllAppScrollListener(this));
		grid.setColumnCount(6);
		grid.setCursor(cursor, cursor.getWidth(), cursor.getHeight());
		addActorToStage(grid);

		// The adapter keeps the cache's list itself, and the count in the title is read from that
		// same list once here; AppListRefresher rewrites it later.
		adapter = new MyAppAdapter(this, AppListCache.getInstance().getApps());
		grid.setAdapter(adapter);
		grid.setChildFocusHandler(this);

		titleLabel = ViewFactory.createColoredTextActor(this, ""
				+ "全部应用(" + AppListCache.getInstance().getApps().size()
				+ ")", -1);
		titleLabel.c_(400.0F, 78.0F);
		titleLabel.a_(30.0F, 642.0F);
		titleLabel.setAlignFlags(40);
		addActorToStage(titleLabel);

		hintLabel = ViewFactory.createColoredTextActor(this, "按“菜单”进入编辑模式",
				-1);
		hintLabel.c_(400.0F, 78.0F);
		hintLabel.a_(850.0F, 642.0F);
		hintLabel.setAlignFlags(48);
		addActorToStage(hintLabel);
		// The label is created with the mode 0 text and then overwritten; in mode 2 with
		// targetPosition 2, the hint names slot 3.
		if (this.mode == 0) {
			hintLabel.setText((CharSequence) "按“菜单”进入编辑模式");
		} else if (this.mode == 1) {
			hintLabel.setText((CharSequence) "当前处于编辑模式，按“返回”退出编辑模式");
		} else if (this.mode == 2) {
			hintLabel.setText((CharSequence) ("选择应用放到" + (targetPosition + 1) + "号位置"));
		}
	}

	/**
	 * In mode 0 an app with non-null info is reported with its title under the key "name" and then
	 * launched by package and class name. In the other modes the tapped app is assigned to a slot
	 * or cleared from it, and the adapter is then refreshed.
	 */
	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor actor, int pos, AbsListView2 absListView2) {
		if (this.mode == 0) {
			MyAppInfo appInfo = ((AppItemView) actor).getAppInfo();

			if (appInfo != null) {
				HashMap<String, String> map = new HashMap<String, String>();//我们先创建一个map集合
				map.put("name", appInfo.getTitle());
				com.b.a.f.a(App.instance,"userAppClick", map);
			}
			
			if (appInfo != null) {
				AllAppInfo.openAppByActivity(App.instance,
						appInfo.getPackagename(), appInfo.getClassname());
			}
		} else {

			MyAppInfo app = ((AppItemView) actor).getAppInfo();

			int position = app.getPosition();
			int position2 = AppListCache.getInstance().findFirstEmptyPosition();

			// 添加到我的应用中去
			if (position == -1) {
				// Position is -1 here, so equality means findFirstEmptyPosition returned -1: there
				// is no free slot and nothing is saved.
				if (position == position2) {

					Utils.showToast("快捷应用位置已满");
				} else if (this.mode == 1) {
					// Edit mode assigns the first empty slot and updates the cell's badge
					// directly, because setAppInfo alone does not rebind the view.
					app.setPosition(position2);
					((AppItemView) actor).setAppInfo(app);
					((AppItemView) actor).setPositionBadge(position2);
					AppListCache.getInstance().saveApp(app);

				} else if (this.mode == 2) {
					// Placement is refused when the first empty slot lies after the target: with
					// first empty slot 3, a target of 1 shows the error, while targets 3 or 5 are
					// accepted.
					if (position2 > this.targetPosition) {
						Utils.showToast("选择错误");
					} else {
						app.setPosition(targetPosition);
						((AppItemView) actor).setAppInfo(app);
						((AppItemView) actor).setPositionBadge(targetPosition);
						AppListCache.getInstance().saveApp(app);

						Utils.showToast("编辑完成");
						// After saving, opens IndexPage for a result with request code 2, passing
						// the slot, an index number of 2 and a title.
						Bundle bundle = new Bundle();
						bundle.putInt("app_position", targetPosition);
						bundle.putInt("indexNum", 2);
						bundle.putString("indexTitle", "应用");
						startPageForResult(IndexPage.class, bundle, 2);
					}
				}
			} else {
				// Only edit mode clears an app's existing slot back to -1; in mode 2, tapping an
				// app that already has a slot changes nothing.
				if (this.mode == 1) {
					app.setPosition(-1);
					((AppItemView) actor).setAppInfo(app);
					((AppItemView) actor).setPositionBadge(-1);
					AppListCache.getInstance().saveApp(app);
				}
			}
			// Runs in every non-zero mode even when nothing was saved, so the grid always reads
			// the cache's current list.
			this.adapter.setItems(AppListCache.getInstance().getApps());

		}
	}

	/**
	 * Menu in mode 2 is consumed and does nothing. Menu in mode 0 switches to edit mode, swaps the
	 * cursor and hint, and is consumed. Menu in mode 1 only shows the toast and then, like every
	 * other key, falls through to super.onBackKey.
	 */
	@Override
	public boolean onBackKey(int k) {
		
		boolean ret = false;
		if (k == KeyEvent.KEYCODE_MENU) {
			if (this.mode == 2) {
				return true;
			}
			if (this.mode == 1) {
				Utils.showToast("当前处于编辑模式，按“返回”退出编辑模式");
			}
			if (this.mode == 0) {
				this.mode = 1;
				cursor.setResourceId(R.drawable.all_app_edit_shadow);
				hintLabel.setText((CharSequence) "当前处于编辑模式，按“返回”退出编辑模式");
				return true;
			}
		} 
		ret = super.onBackKey(k);
		return ret;
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {

	}

	/**
	 * The same instance must be passed to registerReceiver and unregisterReceiver.
	 */
	public BroadcastReceiver appListReceiver = new AppListReceiver(this);

	@Override
	public void onCreatePage(Bundle bundle) {

		// A missing bundle or a missing app_position both lead to mode 0 with no target; any other
		// value selects mode 2.
		if (bundle != null) {
			this.targetPosition = bundle.getInt("app_position", -1);
			if (targetPosition == -1) {
				this.mode = 0;
			} else {
				this.mode = 2;
			}
		} else {
			this.mode = 0;
			this.targetPosition = -1;
		}
		// Views are built after the mode is settled, because initViews picks the cursor drawable
		// and hint text from it.
		initViews();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.prirofen.applist");
		App.instance.registerReceiver(this.appListReceiver, filter);
	}

	@Override
	public void onBeforeRelease() {
		super.onBeforeRelease();
		// Pairs with the registration in onCreatePage; the page must not outlive this call while
		// still registered.
		App.instance.unregisterReceiver(this.appListReceiver);
	}

	/**
	 * In edit mode, Back only leaves edit mode: it restores the normal cursor and hint and returns
	 * true. Modes 0 and 2 defer to the parent.
	 */
	@Override
	public boolean canGoBack() {
		if (this.mode == 1) {
			this.mode = 0;
			cursor.setResourceId(R.drawable.all_app_normal_shadow);
			hintLabel.setText((CharSequence) "按“菜单”进入编辑模式");
			return true;
		} else
			return super.canGoBack();
	}

}
