/*
 * Page that shows one billboard. open() packs the id, title and subtitle into a Bundle, and
 * onCreatePage reads them back, adds a LoadingView and subscribes to BroadcastHub. The content
 * view is built only after the enter action's 0.3 s delay, through DeferredLoadRunnable and then
 * LoadContentRunnable. resume sets needsLoad, and the first markActive or onBeforeRelease after
 * that consumes it by calling syncCollectChanges; onBeforeRelease also unsubscribes.
 */
package com.prirofen.tuzi3.page.billboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.receiver.BroadcastHub;
import com.prirofen.tuzi3.receiver.BroadcastListener;
import com.prirofen.tuzi3.widgets.LoadingView;

public class BillboardPage extends BasePage implements BroadcastListener {
	private String billboardId;
	private String title;
	private String subtitle;
	private boolean needsLoad = true;
	BillboardPage2 content;
	LoadingView loadingView;

	@Override
	public com.badlogic.gdx.a.a.Action getEnterAction() {
		return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.delay(0.3F),
				com.badlogic.gdx.a.a.a.Actions.run(new DeferredLoadRunnable(this)));
	}

	final void addContent() {
		content = new BillboardPage2(this, billboardId);
		content.updateSeriesInfo(title, subtitle);
		addActorToStage(content);
	}

	public static void open(BasePage2 page, String title, String subtitle,
			String id) {
		Bundle args = new Bundle();
		args.putString("billboard_id", id);
		args.putString("billboard_title", title);
		args.putString("billboard_subtitle", subtitle);

		page.startPageWithArgs(BillboardPage.class, args);
	}

	private void readArgs(Bundle args) {
		billboardId = args.getString("billboard_id");
		subtitle = args.getString("billboard_subtitle");
		title = args.getString("billboard_title");

		// Missing or empty arguments become empty strings, so the later code never sees null in
		// these fields.
		if (TextUtils.isEmpty(billboardId)) {
			billboardId = "";
		}
		if (TextUtils.isEmpty(subtitle)) {
			subtitle = "";
		}
		if (TextUtils.isEmpty(title)) {
			title = "";
		}

	}

	@Override
	public void onBroadcast(String action, Intent intent) {
		if ("com.prirofen.tuzi3.refresh.fav.rank.data".equals(action)) {
			// The work is posted to the libGDX loop instead of being run inline, and
			// RefreshRunnable decides there whether to reload.
			com.badlogic.gdx.Gdx.app.postRunnable(new RefreshRunnable(this));
		}
	}

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);

		readArgs(args);

		loadingView = new LoadingView(this);
		addActorToStage(loadingView);

		BroadcastHub.getInstance().addListener(this);
	}

	@Override
	public void onSaveState(Bundle out) {
		// Empty values are not written; readArgs turns absent keys back into empty strings.
		if (!TextUtils.isEmpty(title)) {
			out.putString("billboard_title", title);
		}
		if (!TextUtils.isEmpty(subtitle)) {
			out.putString("billboard_subtitle", subtitle);
		}
		if (!TextUtils.isEmpty(billboardId)) {
			out.putString("billboard_id", billboardId);
		}
		super.onSaveState(out);
	}

	@Override
	public void resume() {
		// If content exists it reloads user info right away, and needsLoad is armed for the next
		// markActive.
		needsLoad = true;
		if (content != null) {
			content.loadUserInfo();
		}
		super.resume();
	}

	@Override
	public void markActive() {
		if (needsLoad) {
			needsLoad = false;
			if (content != null) {
				content.syncCollectChanges();
			}
		}
		super.markActive();
	}

	@Override
	public void onBeforeRelease() {
		if (needsLoad) {
			needsLoad = false;
			if (content != null) {
				content.syncCollectChanges();
			}
		}
		BroadcastHub.getInstance().removeListener(this);
		super.onBeforeRelease();
	}

}
