package com.prirofen.tuzi3.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.prirofen.backend.BackendServer;
import com.prirofen.test.Screen;
import com.prirofen.tuzi3.page.actor.ActorDetailPage;
import com.prirofen.tuzi3.page.apps.AppDetailPanel;
import com.prirofen.tuzi3.page.apps.RecommendAppPage;
import com.prirofen.tuzi3.page.billboard.BillboardPage;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.tudan.TalentPage;
import com.prirofen.tuzi3.util.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Search, rank list, actor profile, talents and recommended apps, each opened through Main with
 * the "page" extra and the backend stand-in: a keyword typed on the on-screen keyboard with and
 * without results, a rank list paged and opened, an actor liked past the daily limit, the talent's
 * tudans and an app's download sent to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPagesTest {
	private static final String DETAIL = MediaDetailPage.class.getName();
	private Screen screen;
	/** The keyboard's letter and digit keys in their order. */
	private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/** Row and column of the keyboard key that has the focus (rows of six, "A" first). */
	private int row, col;

	@After
	public void close() throws Exception {
		if (screen != null) screen.close();
	}

	@Test
	public void keywordFindsFilmAndOkOpensIt() throws Exception {
		open(SearchPage.class, null, "搜索结果");
		type("XH");
		waitFor("共1部影片");
		assertTrue(screen.labels().containsAll(Arrays.asList("XH", "星河远航", "片库(1)")));

		for (int i = 0; i < 8 && !focused().startsWith("SmallMediaListCard"); i++) screen.key("DPAD_RIGHT");
		assertEquals("SmallMediaListCard \"星河远航\" [星河远航]", focused());
		screen.key("DPAD_CENTER");
		assertEquals(DETAIL, screen.pageName());
		waitFor("张远");
	}

	@Test
	public void menuOnAPageOpenedDirectlyShowsTheMainMenu() throws Exception {
		open(SearchPage.class, null, "搜索结果");
		screen.key("MENU"); // no home page fetched the page config yet: the app's default asset decides
		assertEquals("com.prirofen.tuzi3.page.MenuKeyScreen", screen.dialogs().get(0).getClass().getName());
	}

	@Test
	public void keywordWithoutMatchShowsHintAndDeleteBringsBackTheFullList() throws Exception {
		open(SearchPage.class, null, "搜索结果");
		type("U");
		waitFor("共0部影片");
		assertTrue(screen.labels().contains("暂无数据"));

		// the delete key empties the keyword: the list of every film comes back
		move(6, 0);
		screen.key("DPAD_RIGHT");
		assertEquals("TextButton [ ]", focused());
		screen.key("DPAD_CENTER");
		waitFor("共23部影片");
		assertFalse(screen.labels().contains("暂无数据"));
	}

	@Test
	public void rankListPagesThroughItsItemsAndOpensOne() throws Exception {
		open(BillboardPage.class, new String[] { "billboard_id", "r1",
				"billboard_title", "热播榜", "billboard_subtitle", "本周最热" }, "江南烟雨");
		List<String> labels = screen.labels();
		assertTrue(labels.toString(), labels.containsAll(Arrays.asList("热播榜", "本周最热", "1", "/23", "收藏")));
		screen.key("DPAD_RIGHT");
		assertTrue(screen.labels().containsAll(Arrays.asList("2", "侦探笔记")));
		screen.key("DPAD_CENTER");
		assertEquals(DETAIL, screen.pageName());
		waitFor("退休侦探整理旧笔记，却发现一桩悬案另有隐情。");
	}

	@Test
	public void actorShowsInfoAndWorksAndLikesStopAtFiveADay() throws Exception {
		open(ActorDetailPage.class, new String[] { "actorName", "301" }, "林晓风");
		assertTrue(screen.labels().containsAll(Arrays.asList("演员", "出生于江南小城，以硬朗形象著称。", "相关的影片")));
		int likes = likes();

		screen.key("DPAD_RIGHT").key("DPAD_RIGHT");
		assertEquals("SmallButton [赞]", focused());
		for (int i = 0; i < 6; i++) screen.key("DPAD_CENTER");
		assertEquals(likes + 5, likes());

		screen.key("DPAD_DOWN");
		assertTrue(focused(), focused().startsWith("MediaListBigCard [星河远航"));
		screen.key("DPAD_CENTER");
		assertEquals(DETAIL, screen.pageName());
		waitFor("一支探险队驾驶飞船穿越星河，寻找人类的新家园。");
	}

	@Test
	public void actorCollectIsKeptAndShownOnReopening() throws Exception {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
		AccountManager.getInstance().initDataStore().loginByType("yingmi@mail.example", "demo501", "EMAIL", "");
		open(ActorDetailPage.class, new String[] { "actorName", "302" }, "苏雨晴");
		assertEquals("SmallButton \"collect\" [收藏]", focused());
		screen.key("DPAD_CENTER");
		assertEquals("SmallButton \"collect\" [已收藏]", focused());
		screen.close(); // leaving the page sends it

		open(ActorDetailPage.class, new String[] { "actorName", "302" }, "苏雨晴");
		waitFor("已收藏");
	}

	@Test
	public void talentShowsTheTopUserAndOpensATudan() throws Exception {
		open(TalentPage.class, null, "影迷小王");
		assertTrue(screen.labels().containsAll(Arrays.asList("粉丝：2 关注：1", "周末必看科幻片", "1/1")));
		screen.key("DPAD_RIGHT");
		assertTrue(focused(), focused().startsWith("TudanTalentCard \"经典华语电影\""));
		screen.key("DPAD_CENTER");
		assertEquals(MediaDetailForTudanPage.class.getName(), screen.pageName());
		waitFor("制作者：影迷小王");
	}

	@Test
	public void recommendedAppOpensItsDetailAndOkDownloadsIt() throws Exception {
		open(RecommendAppPage.class, null, "应用推荐(4)");
		// the tiles in drawing order: each is added behind the earlier ones
		assertEquals(Arrays.asList("健身教练", "儿童乐园", "天气预报", "直播助手", "应用推荐(4)"), screen.labels());
		for (int i = 0; i < 3; i++) screen.key("DPAD_RIGHT");
		assertEquals("RecommendAppItem [健身教练]", focused());
		screen.key("DPAD_CENTER");
		for (int i = 0; i < 300 && screen.dialogs().isEmpty(); i++) screen.step();
		assertEquals(AppDetailPanel.class, screen.dialogs().get(0).getClass());
		String panel = Screen.describe(screen.dialogs().get(0));
		assertTrue(panel, panel.matches("AppDetailPanel \\[下载, 健身教练, 大小: 12.0M, 开发公司: 示例健康, 软件更新时间： 2014-06-02, 跟着视频练起来。\\]"));
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		while (app.getNextStartedService() != null) { } // what the start sent before
		screen.key("DPAD_CENTER");
		assertTrue(screen.dialogs().isEmpty());
		Intent download = null;
		for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService())
			if (i.getIntExtra("_command", 0) == 25) download = i;
		assertTrue("no download command sent", download != null);
		assertTrue(download.getStringExtra("url"), download.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/apk/com\\.example\\.fitness\\.apk"));
		// the service the host runs downloads the package and tells the app where it is
		String file = null;
		for (long end = System.currentTimeMillis() + 30000; file == null && System.currentTimeMillis() < end;) {
			screen.step();
			for (Intent b : app.getBroadcastIntents())
				if ("com.prirofen.tuzi3.market".equals(b.getAction()) && b.getStringExtra("file") != null) file = b.getStringExtra("file");
		}
		assertTrue("the download did not complete", file != null && new File(file).length() > 0);
	}

	private void open(Class<?> page, String[] extras, String waitFor) throws Exception {
		Bundle b = new Bundle();
		b.putString("page", page.getName());
		for (int i = 0; extras != null && i < extras.length; i += 2) b.putString(extras[i], extras[i + 1]);
		screen = Screen.start("main", b);
		waitFor(waitFor);
		screen.settle();
		assertEquals(page.getName(), screen.pageName());
	}

	private void waitFor(String label) {
		for (int i = 0; i < 600 && !screen.labels().contains(label); i++) screen.step();
		assertTrue(screen.describe(), screen.labels().contains(label));
	}

	private String focused() {
		return Screen.describe(screen.focus());
	}

	/** Types the text on the on-screen keyboard, the focus starting on "A". */
	private void type(String text) {
		for (char c : text.toCharArray()) {
			int i = KEYS.indexOf(c);
			move(i / 6, i % 6);
			assertEquals("TextButton [" + c + "]", focused());
			screen.key("DPAD_CENTER");
		}
	}

	private void move(int toRow, int toCol) {
		for (; row < toRow; row++) screen.key("DPAD_DOWN");
		for (; row > toRow; row--) screen.key("DPAD_UP");
		for (; col < toCol; col++) screen.key("DPAD_RIGHT");
		for (; col > toCol; col--) screen.key("DPAD_LEFT");
	}

	private int likes() {
		for (String l : screen.labels()) if (l.endsWith("人赞")) return Integer.parseInt(l.substring(0, l.length() - 2));
		throw new AssertionError(screen.describe());
	}
}
