package com.prirofen.tuzi3.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirofen.test.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The start through Main, as Android starts it, with the backend stand-in: the splash, the home
 * page and its tab bar, a recommend tile, the main menu and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPageTest {
	private static final String LOADING = "com.prirofen.tuzi3.page.LoadingPage";
	private static final String INDEX = "com.prirofen.tuzi3.page.index.IndexPage";

	private Screen screen;

	@Before
	public void start() throws Exception {
		screen = Screen.start("main", null);
		assertEquals(LOADING, screen.pageName());
		screen.leave(LOADING, 30).settle();
		assertEquals(INDEX, screen.pageName());
		// the first start shows the help over the home page; OK closes it
		assertEquals("com.prirofen.tuzi3.page.help.HelpPage", screen.dialogs().get(0).getClass().getName());
		screen.key("DPAD_CENTER");
		assertTrue(screen.dialogs().isEmpty());
	}

	@After
	public void close() throws Exception {
		if (screen != null) screen.close();
	}

	@Test
	public void splashGivesWayToHomeWithTabsAndTilesAndRightMovesToNextTab() throws Exception {
		assertTrue(screen.labels().containsAll(Arrays.asList("首页", "分类", "兔单", "排行", "设置", "应用")));
		assertEquals("recommand", screen.focus().getName());
		assertTrue(screen.labels().contains("进入个人中心"));

		// the first recommend tile shows the title the backend sent for it
		screen.key("DPAD_RIGHT");
		assertTrue(Screen.describe(screen.focus()), Screen.describe(screen.focus()).startsWith("RecommendVideoItem [星河远航：飞向新家园]"));

		screen.key("DPAD_LEFT").key("DPAD_UP");
		assertEquals("mActionBar", screen.focus().getName());
		screen.key("DPAD_RIGHT");
		assertTrue(Screen.describe(screen.focus()), Screen.describe(screen.focus()).endsWith("selected b_2 [分类]"));
		// the pager moved on: the first tab's user panel is off the screen
		assertFalse(screen.labels().contains("进入个人中心"));
	}

	@Test
	public void okOnARecommendTileOpensItsPageAndBackReturnsHome() throws Exception {
		screen.key("DPAD_RIGHT").key("DPAD_CENTER");
		assertEquals("com.prirofen.tuzi3.page.detail.MediaDetailPage", screen.pageName());
		assertTrue(screen.labels().toString(), screen.labels().contains("星河远航")); // the tile's video
		screen.key("BACK");
		assertEquals(INDEX, screen.pageName());
		assertTrue(Screen.describe(screen.focus()).startsWith("RecommendVideoItem [星河远航：飞向新家园]"));
	}

	@Test
	public void menuShowsMainMenuAndBackOnFirstTabShowsExitDialog() throws Exception {
		screen.key("MENU");
		assertEquals("com.prirofen.tuzi3.page.MenuKeyScreen", screen.dialogs().get(0).getClass().getName());
		assertEquals("MediaItemWidget [搜索]", Screen.describe(screen.focus()));
		screen.key("DPAD_RIGHT");
		assertEquals("MediaItemWidget [个人]", Screen.describe(screen.focus()));
		screen.key("MENU");
		assertTrue(screen.dialogs().isEmpty());

		screen.key("BACK");
		assertEquals(INDEX, screen.pageName());
		assertEquals(1, screen.dialogs().size());
		assertEquals("com.prirofen.tuzi3.widgets.DialogFrame", screen.focus().getParent().getClass().getName());
		screen.key("BACK");
		assertTrue(screen.dialogs().isEmpty());
	}

	@Test
	public void menuCategoryItemBringsHomeToTheCategoryTab() throws Exception {
		screen.key("MENU").key("DPAD_RIGHT").key("DPAD_RIGHT");
		assertEquals("MediaItemWidget [分类]", Screen.describe(screen.focus()));
		screen.key("DPAD_CENTER");
		assertEquals(INDEX, screen.pageName());
		assertTrue(screen.dialogs().isEmpty());
		assertEquals("movie", screen.focus().getName());
	}
}
