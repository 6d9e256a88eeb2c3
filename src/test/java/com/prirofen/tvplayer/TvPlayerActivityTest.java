package com.prirofen.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;

import com.prirofen.backend.BackendServer;
import com.prirofen.host.AppHost;
import com.prirofen.test.Screen;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.data.PlayerDBHelper;
import com.prirofen.tvplayer.base.model.SourceModel;
import com.prirofen.tvplayer.controller.RatioAdapter;
import com.prirofen.tvplayer.controller.SourceAdapter;
import com.prirofen.tvplayer.ui.RatioItem;
import com.prirofen.tvplayer.ui.RatioListView;
import com.prirofen.tvplayer.ui.SourceItem;
import com.prirofen.tvplayer.ui.SourceListView;
import com.prirofen.tvplayer.ui.QRRotateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The VOD player started as the detail page starts it: it opens over the detail page and ends at
 * the URL parser's licence check, which the key server refuses; its process ends there, as on a
 * device, and nothing of it runs after (no play, no history row, no play-start report). What the
 * player does past that check is not tried.
 */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerActivityTest {
	private Screen screen;

	@After
	public void close() throws Exception {
		if (screen != null) screen.close();
	}

	@Test
	public void theRefusedLicenceEndsThePlayersProcessAndNothingPlaysAfter() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("page", MediaDetailPage.class.getName());
		extras.putString("mediaId", "2001");
		screen = Screen.start("main", extras);
		for (int i = 0; i < 600 && !screen.labels().contains("江南烟雨"); i++) screen.step();
		screen.settle();
		List<String> played = new CopyOnWriteArrayList<String>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(String.valueOf(source));
			return new ShadowMediaPlayer.MediaInfo(3600000, 0);
		});
		screen.key("DPAD_CENTER"); // Play, on the cover: the first play's help
		screen.key("DPAD_CENTER"); // OK on the help opens the player

		for (int i = 0; i < 1200 && !screen.events.contains("back: " + Screen.MAIN); i++) screen.step();
		String events = String.join("\n", screen.events);
		assertTrue(events, events.startsWith("opened: com.prirofen.tvplayer.activity.TvPlayerActivity"));
		assertTrue(events, events.contains("killed: com.prirofen.tuzi3:player"));
		assertEquals("对不起，解析库加载失败，请在确保网络通畅后重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(MediaDetailPage.class.getName(), screen.pageName());
		int before = played.size();
		screen.settle(5);
		assertEquals(before, played.size());
		assertEquals(0, AppHost.playing().size());
		assertEquals(0, PlayerDBHelper.getInstance().selectPlayHistoryInfoTotalCount());
		assertFalse(String.valueOf(BackendServer.reports()), String.valueOf(BackendServer.reports()).contains("playstart"));
	}

	@Test
	public void theMenuListsMarkThePlayingSourceAndTheNameInUse() {
		Context app = RuntimeEnvironment.getApplication();
		List<SourceModel> sources = new ArrayList<SourceModel>();
		for (String name : new String[] { "甲源", "乙源" }) {
			SourceModel source = new SourceModel();
			source.setSourceName(name);
			sources.add(source);
		}
		SourceListView list = new SourceListView(app);
		SourceAdapter adapter = new SourceAdapter(app, sources);
		list.setAdapter(adapter);
		list.setListViewList(sources);
		list.setListViewSelection("乙源");
		int check = app.getResources().getColor(R.color.fenji_check);
		assertEquals(check, ((SourceItem) adapter.getView(1, null, list)).getTextView().getCurrentTextColor());
		assertFalse(check == ((SourceItem) adapter.getView(0, null, list)).getTextView().getCurrentTextColor());

		List<String> names = Arrays.asList("标清", "高清");
		RatioListView ratios = new RatioListView(app);
		RatioAdapter ratioAdapter = new RatioAdapter(app, names);
		ratios.setAdapter(ratioAdapter);
		ratios.setListViewList(names);
		ratios.setListViewSelection("高清");
		assertEquals(check, ((RatioItem) ratioAdapter.getView(1, null, ratios)).getTextView().getCurrentTextColor());
		assertFalse(check == ((RatioItem) ratioAdapter.getView(0, null, ratios)).getTextView().getCurrentTextColor());
	}

	/** The player's QR view, laid out over a 1280x720 screen. */
	private static QRRotateView qrView() {
		QRRotateView qr = new QRRotateView(RuntimeEnvironment.getApplication());
		qr.measure(MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY));
		qr.layout(0, 0, 1280, 720);
		return qr;
	}

	@Test
	public void theQrViewHoldsItsScanImage() {
		QRRotateView qr = qrView();
		assertEquals(1, qr.getChildCount());
		assertEquals(View.VISIBLE, qr.getChildAt(0).getVisibility());
		assertEquals(Size.$().w(242), qr.getChildAt(0).getWidth());
	}

	@Test
	public void theShownQrViewDrawsTurnedFrames() {
		QRRotateView qr = qrView();
		qr.setVisibility(View.GONE);
		qr.setVisibility(View.VISIBLE);
		int[] turned = {0};
		Canvas canvas = new Canvas() {
			@Override
			public void setMatrix(Matrix matrix) {
				turned[0]++;
			}
		};
		for (int i = 0; i < 60; i++) { // one second of 60 frames
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			qr.draw(canvas);
		}
		assertTrue(String.valueOf(turned[0]), turned[0] > 1);
	}
}
