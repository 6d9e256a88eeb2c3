package com.prirofen.tuzi3.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirofen.backend.BackendServer;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;
import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The API client against the backend stand-in on 127.0.0.1, reached through the app's host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class TuziApiClientTest {

	/** Waits for one async answer. */
	static class Answer<T> implements TypedCallback<T> {
		final CountDownLatch done = new CountDownLatch(1);
		Object tag;
		T result;
		DataException error;

		@Override
		public void onSuccess(Object tag, T result) {
			this.tag = tag;
			this.result = result;
			done.countDown();
		}

		@Override
		public void onError(DataException e) {
			error = e;
			done.countDown();
		}

		Answer<T> await() throws InterruptedException {
			assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
			return this;
		}
	}

	private TuziApiClient client;

	@Before
	public void setUp() {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
		client = new TuziApiClient();
	}

	private VoSearchVideoModels videoPage(int page, int size) throws InterruptedException {
		Answer<VoSearchVideoModels> answer = new Answer<>();
		client.getVideoPage(page, size, answer, "videos");
		answer.await();
		assertEquals("videos", answer.tag);
		assertEquals(200, answer.result.getStatus());
		return answer.result;
	}

	@Test
	public void pagesOfAListFollowEachOther() throws Exception {
		VoSearchVideoModels first = videoPage(1, 5);
		VoSearchVideoModels second = videoPage(2, 5);
		int total = first.getData().getTotal();
		assertTrue(total > 5);
		assertEquals(5, first.getData().getList().size());
		assertEquals(Math.min(5, total - 5), second.getData().getList().size());
		Set<String> vids = new HashSet<>();
		for (MediaListModel m : first.getData().getList()) {
			vids.add(m.getVid());
		}
		for (MediaListModel m : second.getData().getList()) {
			assertFalse(vids.contains(m.getVid()));
		}
	}

	@Test
	public void detailOfAListedVideo() throws Exception {
		MediaListModel listed = videoPage(1, 1).getData().getList().get(0);
		VoVideoDetailDataModels detail = client.getVideoDetail(listed.getVid());
		assertEquals(200, detail.getStatus());
		assertEquals(listed.getName(), detail.getData().get(0).getName());
	}

	@Test
	public void searchFindsAVideoByPartOfItsName() throws Exception {
		VoSearchVideoModels all = videoPage(1, 1);
		MediaListModel listed = all.getData().getList().get(0);
		String keyword = listed.getName().substring(0, 2);
		Answer<VoSearchVideoModels> answer = new Answer<>();
		client.getSearchVideoPage("", keyword, 1, 50, "", answer, keyword);
		answer.await();
		Set<String> found = new HashSet<>();
		for (MediaListModel m : answer.result.getData().getList()) {
			found.add(m.getVid());
		}
		assertTrue(found.contains(listed.getVid()));
		assertTrue(answer.result.getData().getTotal() < all.getData().getTotal());
	}

	@Test
	public void anUnreadableVideoListReachesOnError() throws Exception {
		Answer<Object> answer = new Answer<>();
		new VideoListRetryHandler(client, answer, "videos", "videos").onSuccess("<html>busy</html>");
		answer.await();
		assertNotNull(answer.error);
	}

	@Test
	public void aServerThatFailsReachesOnError() throws Exception {
		int port = BackendServer.port();
		BackendServer.stop();
		try {
			Answer<VoSearchVideoModels> answer = new Answer<>();
			client.getVideoPage(1, 5, answer, "videos");
			answer.await();
			assertNotNull(answer.error);
			assertNull(answer.result);
		} finally {
			BackendServer.start(port);
		}
	}
}
