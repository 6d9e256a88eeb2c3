package com.prirofen.tuzi3.widgets;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PageActivity;
import com.prirofen.test.GdxDriver;
import com.prirofen.test.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
			bar.a_(1280 - bar.n() - 65, 720 - bar.o());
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
			for (int i = 0; i < 100 && !now.equals(bar.timeLabel.W().toString()); i++) {
				Thread.sleep(20);
				driver.frame();
			}
			assertEquals(now, bar.timeLabel.W().toString());
		} finally {
			bar.stopRefresh();
		}
	}
}
