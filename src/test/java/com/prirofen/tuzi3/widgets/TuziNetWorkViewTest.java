package com.prirofen.tuzi3.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PageActivity;
import com.prirofen.test.GdxDriver;
import com.prirofen.test.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The home page's status bar on a page driven through PageActivity, refreshing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TuziNetWorkViewTest {

	public static class TestActivity extends PageActivity {
		@Override
		public Class<? extends BasePage2> getDefaultPage() {
			return BarPage.class;
		}
	}

	public static class BarPage extends BasePage2 {
		static BarPage last;
		TuziNetWorkView bar;

		@Override
		public void onCreatePage(Bundle data) {
			last = this;
			bar = new TuziNetWorkView(this);
			bar.a_(1280 - bar.getWidth() - 65, 720 - bar.getHeight());
			addActorToStage(bar);
		}
	}

	@Test
	public void showsTheCurrentTime() throws Exception {
		GdxDriver<TestActivity> driver = GdxDriver.start(TestActivity.class);
		TuziNetWorkView bar = BarPage.last.bar;
		bar.startRefresh();
		try {
			String now = new SimpleDateFormat("HH:mm").format(new Date());
			for (int i = 0; i < 100 && !now.equals(bar.timeLabel.getText().toString()); i++) {
				Thread.sleep(20);
				driver.frame();
			}
			assertEquals(now, bar.timeLabel.getText().toString());
		} finally {
			bar.stopRefresh();
		}
	}

	@Test
	public void showsANetworkIconOnWifi() throws Exception {
		// On this host the system property lookup gives null, as on devices where it fails.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		GdxDriver<TestActivity> driver = GdxDriver.start(TestActivity.class);
		driver.frames(3);
		assertNotNull(BarPage.last.bar.networkIcon.getDrawable());
	}
}
