package com.prirofen.tuzi.live.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirofen.tuzi.live.data.db.model.DBProgramUrlModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A station's cached sources are used for one hour after they were stored; older ones are dropped
 * so that they are fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramUrlCacheTest {

	@Test
	public void sourcesAreKeptForAnHourThenDropped() {
		LiveCacheManager cache = LiveCacheManager.getInstance();
		cache.saveProgramUrls(Arrays.asList(url("fresh", "1"), url("fresh", "2")), false);
		assertEquals(2, cache.countProgramUrls("fresh"));
		assertEquals(2, cache.getProgramUrls("fresh").size());

		long hourAndMinuteAgo = cache.getSyncedTime() - 61 * 60 * 1000L;
		LiveDbManager.getInstance().saveProgramUrl(stale(hourAndMinuteAgo));
		assertNull(cache.getProgramUrls("stale"));
		assertTrue(LiveDbManager.getInstance().findProgramUrlsByLid("stale").isEmpty());
		LiveDbManager.getInstance().saveProgramUrl(stale(hourAndMinuteAgo));
		assertEquals(0, cache.countProgramUrls("stale"));
	}

	private static DBProgramUrlModel stale(long insertTime) {
		DBProgramUrlModel old = new DBProgramUrlModel();
		old.setLid("stale");
		old.setUrlId("1");
		old.setUrl("http://127.0.0.1/stale.m3u8");
		old.setDefUrl("0");
		old.setInsertTime(insertTime);
		return old;
	}

	private static ProgramUrlModel url(String lid, String id) {
		ProgramUrlModel url = new ProgramUrlModel();
		url.setLid(lid);
		url.setId(id);
		url.setName("线路" + id);
		url.setUrl("http://127.0.0.1/" + lid + "/" + id + ".m3u8");
		url.setSource("normal");
		return url;
	}
}
