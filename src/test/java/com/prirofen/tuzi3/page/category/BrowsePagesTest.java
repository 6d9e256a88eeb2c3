package com.prirofen.tuzi3.page.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.prirofen.lib.gdx.PopupView;
import com.prirofen.test.Screen;
import com.prirofen.tuzi3.page.LoadingPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.filter.SortPage;
import com.prirofen.tuzi3.page.index.IndexPage;
import com.prirofen.tuzi3.page.search.SearchPage;
import com.prirofen.tuzi3.page.secondmenu.SecondMenuView;
import com.prirofen.tuzi3.page.secondmenu.TagMenuDialog;
import com.prirofen.tuzi3.page.secondmenu.TudanMenuView;
import com.prirofen.tuzi3.page.subject.SubjectPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The browse pages through Main and the backend stand-in: a category list opened from the home
 * page's category tab and filtered by type and year, the tudan lists with their tag drawers and
 * sort, and a category's topics picked from its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsePagesTest {
	private Screen screen;

	@After
	public void close() throws Exception {
		if (screen != null) screen.close();
	}

	@Test
	public void categoryFromHomeFiltersByTypeAndYearAndKeepsTheChoice() throws Exception {
		screen = Screen.start("main", null);
		screen.leave(LoadingPage.class.getName(), 30).settle();
		// help, up to the tab bar, the category tab, its movie card, the TV series icon
		keys("DPAD_CENTER", "DPAD_UP", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_UP", "DPAD_CENTER");
		assertEquals(CategoryPage.class.getName(), screen.pageName());
		// with no choice stored for the category, the drawer opens once the list is there
		assertTopDialog(SecondMenuView.class);
		assertTrue(screen.labels().containsAll(List.of("全部电视剧", "1/1", "江南烟雨", "侦探笔记", "都市心跳")));

		keys("DPAD_UP", "DPAD_CENTER"); // 筛选: sort, type, area and year columns
		assertTrue(screen.labels().containsAll(List.of("最新", "悬疑", "韩国", "2014")));
		keys("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER");
		List<String> labels = screen.labels();
		assertTrue(labels.toString(), labels.containsAll(List.of("最新 悬疑 2014", "侦探笔记")));
		assertFalse(labels.contains("江南烟雨"));
		assertTrue(screen.dialogs().isEmpty());

		// the choice is kept per category: opened again, the list comes filtered and no drawer opens
		keys("BACK");
		assertEquals(IndexPage.class.getName(), screen.pageName());
		keys("DPAD_CENTER");
		labels = screen.labels();
		assertTrue(labels.toString(), labels.stream().anyMatch(t -> t.matches("最新 悬疑 +2014")));
		assertTrue(labels.contains("侦探笔记"));
		assertFalse(labels.contains("都市心跳"));
		assertTrue(screen.dialogs().isEmpty());
	}

	@Test
	public void tudanListFiltersByTagAndSort() throws Exception {
		open(CategoryForTudanPage.class, null, null, "周末必看科幻片");
		assertTrue(screen.labels().containsAll(List.of("推荐兔单", "周末必看科幻片", "治愈系动画合集", "经典华语电影", "学习充电")));
		openDrawer(TagMenuDialog.class);
		keys("DPAD_DOWN", "DPAD_CENTER"); // the tag 火爆影院
		List<String> labels = screen.labels();
		assertTrue(labels.toString(), labels.containsAll(List.of("火爆影院", "周末必看科幻片", "经典华语电影")));
		assertFalse(labels.contains("治愈系动画合集"));

		keys("DPAD_LEFT", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_CENTER"); // 筛选
		assertTopDialog(SortPage.class);
		keys("DPAD_DOWN", "DPAD_CENTER"); // 播放最多
		labels = screen.labels();
		assertTrue(labels.toString(), labels.contains("播放最多"));
		// the most played tudan of the tag comes first; each tile is added behind the earlier ones,
		// so the labels list it after
		assertTrue(labels.toString(), labels.indexOf("经典华语电影") > labels.indexOf("周末必看科幻片"));
	}

	@Test
	public void wheelTudanListFromHomeShowsTheChosenTag() throws Exception {
		screen = Screen.start("main", null);
		screen.leave(LoadingPage.class.getName(), 30).settle();
		// help, up to the tab bar, the tudan tab, its recommend card, the channel card, then the wheel card
		keys("DPAD_CENTER", "DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER");
		assertEquals(CategoryInmiTudanPage.class.getName(), screen.pageName());
		assertTrue(screen.labels().containsAll(List.of("周末必看科幻片", "治愈系动画合集", "经典华语电影", "学习充电")));
		openDrawer(TudanMenuView.class);
		keys("DPAD_DOWN", "DPAD_CENTER"); // 动漫天地
		List<String> labels = screen.labels();
		assertTrue(labels.toString(), labels.containsAll(List.of("动漫天地", "治愈系动画合集")));
		assertFalse(labels.contains("周末必看科幻片"));
		assertTrue(screen.dialogs().isEmpty());
	}

	@Test
	public void channelCardFromHomeListsTheChannelsTudans() throws Exception {
		screen = Screen.start("main", null);
		screen.leave(LoadingPage.class.getName(), 30).settle();
		// help, up to the tab bar, the tudan tab, its recommend card, the channel card (火爆影院)
		keys("DPAD_CENTER", "DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER");
		assertEquals(ChannelTudanPage.class.getName(), screen.pageName());
		for (int i = 0; i < 600 && !screen.labels().contains("经典华语电影"); i++) screen.step();
		List<String> labels = screen.labels();
		assertTrue(labels.toString(), labels.containsAll(List.of("火爆影院", "1/1", "周末必看科幻片", "经典华语电影")));
		assertFalse(labels.contains("治愈系动画合集"));
	}

	@Test
	public void channelListLoadedAsTheFirstLoadShowsItsHeader() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("page", ChannelTudanPage.class.getName());
		extras.putString("channelid", "31");
		extras.putString("channelname", "火爆影院");
		screen = Screen.start("main", extras);
		for (int i = 0; i < 600 && !screen.labels().contains("经典华语电影"); i++) screen.step();
		((ChannelTudanPage) screen.page()).contentView.loadData("31", "init31");
		screen.settle();
		List<String> labels = screen.labels();
		assertTrue(labels.toString(), labels.containsAll(List.of("火爆影院", "经典华语电影")));
	}

	@Test
	public void movieGridPagesDownAndTheDrawerReachesSearch() throws Exception {
		open(CategoryPage.class, "categoryId", "2", "星河远航");
		assertTopDialog(SecondMenuView.class);
		assertTrue(screen.labels().contains("1/3"));
		keys("DPAD_RIGHT", "DPAD_DOWN");
		assertTrue(screen.describe(), screen.labels().contains("2/3"));
		keys("DPAD_LEFT");
		assertTopDialog(SecondMenuView.class);
		keys("DPAD_UP", "DPAD_UP", "DPAD_CENTER"); // 筛选, then 搜索 above it
		assertEquals(screen.describe(), SearchPage.class.getName(), screen.pageName());
	}

	@Test
	public void filterWithNoMatchLeavesAnEmptyListAndTheDrawerAtHand() throws Exception {
		open(CategoryPage.class, "categoryId", "2", "星河远航");
		assertTopDialog(SecondMenuView.class);
		keys("DPAD_UP", "DPAD_CENTER", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN",
				"DPAD_CENTER"); // 喜剧 of 2014: none
		assertEquals(List.of("最新 喜剧 2014", "0/0"), screen.labels());
		keys("DPAD_LEFT");
		assertTopDialog(SecondMenuView.class);
	}

	@Test
	public void topicsOfACategoryFromTheDrawerOpenASubjectAndItsVideo() throws Exception {
		open(CategoryPage.class, "categoryId", "2", "星河远航");
		assertTopDialog(SecondMenuView.class);
		assertTrue(screen.labels().containsAll(List.of("全部电影", "专题", "科幻大片")));
		keys("DPAD_DOWN", "DPAD_CENTER"); // 专题
		assertEquals(List.of("专题", "1/1", "太空探索专题"), screen.labels());
		// the choice is kept: the drawer comes back on its row
		keys("DPAD_LEFT");
		assertEquals("SecondMenuItemView [专题]", Screen.describe(screen.focus()));
		keys("BACK", "DPAD_CENTER");
		assertEquals(SubjectPage.class.getName(), screen.pageName());
		assertTrue(screen.labels().containsAll(List.of("1/3个", "星河远航", "侦探笔记", "海洋之心")));
		keys("DPAD_RIGHT");
		assertTrue(screen.labels().contains("2/3个"));
		keys("DPAD_CENTER");
		assertEquals(MediaDetailPage.class.getName(), screen.pageName());
		assertTrue(screen.labels().contains("侦探笔记"));
	}

	private void open(Class<?> page, String key, String value, String waitFor) throws Exception {
		Bundle extras = new Bundle();
		extras.putString("page", page.getName());
		if (key != null) extras.putString(key, value);
		screen = Screen.start("main", extras);
		for (int i = 0; i < 600 && !screen.labels().contains(waitFor); i++) screen.step();
		screen.settle();
		assertEquals(page.getName(), screen.pageName());
	}

	/** The drawer opens by itself only when the tags come in after the list; else LEFT opens it. */
	private void openDrawer(Class<?> type) {
		if (screen.dialogs().isEmpty()) keys("DPAD_LEFT");
		assertTopDialog(type);
	}

	private void keys(String... keys) {
		for (String k : keys) screen.key(k);
	}

	private void assertTopDialog(Class<?> type) {
		List<PopupView> dialogs = screen.dialogs();
		assertFalse(screen.describe(), dialogs.isEmpty());
		assertEquals(type, dialogs.get(dialogs.size() - 1).getClass());
	}
}
