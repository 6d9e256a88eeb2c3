package com.prirofen.tuzi3.data;

import static org.junit.Assert.assertEquals;

import com.prirofen.backend.BackendServer;
import com.prirofen.tuzi3.data.db.UserDataCache;
import com.prirofen.tuzi3.data.db.UserDataDao;
import com.prirofen.tuzi3.data.db.UserDatabase;
import com.prirofen.tuzi3.data.db.model.UserInfoDBModel;
import com.prirofen.tuzi3.data.db.model.UserTimeDBModel;
import com.prirofen.tuzi3.data.user.UserInfoExtendCache;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * The user's favourites kept in userdata.db: a page saved from the server comes back with its
 * categories, and a removal shows in the next page read.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataCacheTest {

	private static MediaListModel media(String vid, String name, String category) {
		MediaListModel m = new MediaListModel();
		m.setVid(vid);
		m.setName(name);
		m.setVtype("1");
		m.setCategory(category);
		m.setCover("http://127.0.0.1/img/" + vid + ".png");
		return m;
	}

	private static CategoryFilterModel category(String id, String name, int num) {
		CategoryFilterModel c = new CategoryFilterModel();
		c.setId(id);
		c.setName(name);
		c.setNum(num);
		return c;
	}

	@Test
	public void favouritesRoundTrip() {
		UserDataCache cache = UserDataCache.getInstance();
		String uid = "cache-test";
		MediaListModel film = media("1001", "星河远航", "2");
		MediaListModel series = media("2001", "长街故事", "3");
		MediaListPageModel page = new MediaListPageModel();
		page.setList(Arrays.asList(film, series));
		page.setTotal(2);
		page.setCategory(Arrays.asList(category("2", "电影", 1), category("3", "电视剧", 1)));
		cache.saveFavouritePage(uid, page);

		MediaListPageModel all = cache.getFavouritePage(uid, 1, 10, "");
		assertEquals(2, all.getTotal());
		assertEquals(2, all.getList().size());
		assertEquals(2, all.getCategory().size());

		cache.removeFavourite(uid, series);
		all = cache.getFavouritePage(uid, 1, 10, "");
		assertEquals(1, all.getTotal());
		assertEquals("1001", all.getList().get(0).getVid());
	}

	@Test
	public void favouriteAddedTwiceCountsOnceInItsCategory() {
		UserDataCache cache = UserDataCache.getInstance();
		String uid = "fav-twice";
		MediaDetailModel film = new MediaDetailModel();
		film.setVid("1001");
		film.setName("星河远航");
		film.setVtype("1");
		film.setCategory(2);
		film.setCover("http://127.0.0.1/img/1001.png");
		cache.addFavourite(uid, film);
		cache.addFavourite(uid, film);
		assertEquals(1, cache.getFavouritePage(uid, 1, 10, "").getCategory().get(0).getNum());
	}

	@Test
	public void favouriteAddedAfterTheServerCountsRaisesTheSignedInUsersCount() throws Exception {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
		AccountManager.getInstance().initDataStore().loginByType("xueba@mail.example", "demo503", "EMAIL", "");
		UserInfoExtendCache counts = UserInfoExtendCache.getInstance();
		try {
			for (int i = 0; i < 200 && counts.getInfo() == null; i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			int before = Integer.parseInt(counts.getFavouriteCount());
			MediaDetailModel film = new MediaDetailModel();
			film.setVid("count-1001");
			film.setName("星河远航");
			film.setVtype("1");
			film.setCategory(2);
			film.setCover("http://127.0.0.1/img/1001.png");
			UserDataCache.getInstance().addFavourite(AccountManager.getInstance().getUid(), film);
			assertEquals(before + 1, Integer.parseInt(counts.getFavouriteCount()));
		} finally {
			AccountManager.getInstance().initDataStore().resetSession();
			counts.clearInfo();
		}
	}

	@Test
	public void historyReadTwiceADayLaterMovesTodayOnByOneDay() {
		UserDataCache cache = UserDataCache.getInstance();
		String uid = "history-day";
		long serverToday = 1797552000000L;
		MediaListPageModel page = new MediaListPageModel();
		page.setList(Arrays.asList(media("1001", "星河远航", "2")));
		page.setTotal(1);
		page.setTodaytime(serverToday);
		cache.saveHistoryPage(uid, page);
		UserTimeDBModel dayOld = new UserTimeDBModel();
		dayOld.setServerTimeMillis(serverToday);
		dayOld.setLocalTimeMillis(System.currentTimeMillis() - DateUtils.getDayMillis() - 60000);
		UserDataDao.getInstance().replaceTime(dayOld);

		assertEquals(serverToday + DateUtils.getDayMillis(), cache.getHistoryPage(uid, 1, 10).getTodaytime());
		assertEquals(serverToday + DateUtils.getDayMillis(), cache.getHistoryPage(uid, 1, 10).getTodaytime());
	}

	private static UserInfoDBModel user(String email, String name) {
		UserInfoDBModel u = new UserInfoDBModel();
		u.setUserEmail(email);
		u.setUserName(name);
		u.setLoginStatus("1");
		return u;
	}

	@Test
	public void userSavedAgainWithTheEmailInOtherCaseKeepsTheNewData() {
		UserDatabase db = new UserDatabase(RuntimeEnvironment.getApplication());
		db.saveUserInfo(user("Case@Mail.example", "old"));
		db.saveUserInfo(user("case@mail.example", "new"));
		List<UserInfoDBModel> users = db.getLoggedInUsers();
		assertEquals(1, users.size());
		assertEquals("new", users.get(0).getUserName());
	}
}
