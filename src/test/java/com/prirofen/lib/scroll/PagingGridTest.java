package com.prirofen.lib.scroll;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PageActivity;
import com.prirofen.test.GdxDriver;
import com.prirofen.test.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A 4-column PagingGrid of 24 items, 8 a page, on a page driven through PageActivity: pages are
 * asked for through its DataCallback as the focus moves down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PagingGridTest {

	public static class TestActivity extends PageActivity {
		@Override
		public Class<? extends BasePage2> getDefaultPage() {
			return GridPage.class;
		}
	}

	public static class GridPage extends BasePage2 implements PagingDataFactory<Integer>, LoadMoreListener {
		static GridPage last;
		final List<Integer> requested = new ArrayList<Integer>();
		int failPage;
		int holdPage;
		DataCallback<Integer> held;
		int noMoreData;
		PagingGrid<Integer> grid;

		@Override
		public void onCreatePage(Bundle data) {
			last = this;
			grid = new PagingGrid<Integer>(this, 8);
			grid.c_(840, 400);
			grid.a_(100, 100);
			grid.setColumnCount(4);
			grid.setPagingDataFactory(this);
			grid.setLoadMoreListener(this);
			grid.setPagingAdapter(new PagingAdapter<Integer>() {
				@Override
				public int getCount() {
					return 24;
				}

				@Override
				public Actor getItemView(int position, Actor convertView) {
					Actor item = convertView != null ? convertView
							: new com.badlogic.gdx.a.a.b.Image(GridPage.this);
					item.c_(200, 150);
					item.setFocusable(true);
					return item;
				}
			});
			addActorToStage(grid);
			grid.updateContentLength();
		}

		@Override
		public void requestPage(int page, int pageSize, DataCallback<Integer> callback) {
			requested.add(page);
			if (page == holdPage) {
				held = callback;
				return;
			}
			if (page == failPage) {
				failPage = 0;
				callback.onDataObtainedFailed(page);
				return;
			}
			List<Integer> items = new ArrayList<Integer>();
			for (int i = 0; i < pageSize; i++) {
				items.add((page - 1) * pageSize + i);
			}
			callback.onDataObtained(page, items);
		}

		@Override
		public void showLoading(boolean b) {
		}

		@Override
		public void onNoMoreData() {
			noMoreData++;
		}
	}

	private GdxDriver<TestActivity> driver;
	private GridPage page;

	@Before
	public void start() {
		driver = GdxDriver.start(TestActivity.class);
		driver.frames(2);
		page = GridPage.last;
	}

	/** A D-pad key as the grid receives it from the focused item, then 0.3 s of frames. */
	private void down() throws Exception {
		page.grid.keyDown(KeyEvent.KEYCODE_DPAD_DOWN);
		Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		last.setAccessible(true);
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
			last.setLong(driver.graphics, System.nanoTime() - 33000000L);
			driver.frame();
		}
	}

	@Test
	public void focusPastTheLastRowLoadsTheNextPage() throws Exception {
		assertEquals(Arrays.asList(1), page.requested);
		assertEquals(8, page.grid.getDataList().size());
		page.getInputRouter().containsActor(page.grid.getItemInRange(0));
		driver.frame();

		down();
		assertEquals(4, page.grid.getSelectedIndex());
		assertEquals(Arrays.asList(1), page.requested);

		down();
		assertEquals(Arrays.asList(1, 2), page.requested);
		assertEquals(16, page.grid.getDataList().size());

		down();
		assertEquals(8, page.grid.getSelectedIndex());
	}

	@Test
	public void aFailedPageIsAskedForAgain() throws Exception {
		page.failPage = 2;
		page.getInputRouter().containsActor(page.grid.getItemInRange(0));
		driver.frame();
		down();
		down();
		assertEquals(Arrays.asList(1, 2), page.requested);
		assertEquals(8, page.grid.getDataList().size());

		down();
		assertEquals(Arrays.asList(1, 2, 2), page.requested);
		assertEquals(16, page.grid.getDataList().size());
	}

	@Test
	public void aPageAnsweredAfterAResetIsDropped() throws Exception {
		page.holdPage = 2;
		page.grid.updateContentLength();
		page.grid.resetPaging();
		page.grid.updateContentLength();
		assertEquals(Arrays.asList(1, 2, 1), page.requested);
		page.held.onDataObtained(2, Arrays.asList(8, 9, 10, 11, 12, 13, 14, 15));
		driver.frames(2);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), page.grid.getDataList());
	}

	@Test
	public void pastTheLastOfAllDataNothingIsAskedFor() throws Exception {
		page.getInputRouter().containsActor(page.grid.getItemInRange(0));
		driver.frame();
		for (int i = 0; i < 12 && page.grid.getSelectedIndex() < 20; i++) {
			down();
		}
		assertEquals(20, page.grid.getSelectedIndex());
		assertEquals(Arrays.asList(1, 2, 3), page.requested);

		down();
		assertEquals(1, page.noMoreData);
		assertEquals(Arrays.asList(1, 2, 3), page.requested);
	}
}
