package com.prirofen.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.prirofen.test.Screen;
import com.prirofen.tuzi3.activity.UpdateTaskActivity;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;
import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;
import com.prirofen.tuzi3.service.Tuzi3Service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own client (TuziApiClient) against the backend stand-in, reached through the host
 * setting the stand-in writes: a category list paged through, then a video found by keyword; and
 * the start's update check against a catalogue whose update entry the test marks must-update, then
 * newer only: OK on the update dialog it shows hands the APK to the installer either way.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

	@Before
	public void pointAppAtBackend() {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
	}

	/** Waits for one async answer of the client. */
	private static <T> T await(Consumer<TypedCallback<T>> call) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final List<Object> answer = new ArrayList<>();
		call.accept(new TypedCallback<T>() {
			@Override
			public void onSuccess(Object tag, T result) {
				answer.add(result);
				done.countDown();
			}

			@Override
			public void onError(DataException e) {
				answer.add(e);
				done.countDown();
			}
		});
		if (!done.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("no answer from the backend stand-in");
		}
		if (answer.get(0) instanceof DataException) {
			throw (DataException) answer.get(0);
		}
		@SuppressWarnings("unchecked")
		T result = (T) answer.get(0);
		return result;
	}

	@Test
	public void pagesThroughCategoryAndFindsVideoByKeyword() throws Exception {
		final TuziApiClient client = new TuziApiClient();
		List<String> movies = new ArrayList<>();
		int total = -1;
		for (int page = 1; page <= 2; page++) {
			final int p = page;
			CoreListVideoModel<VideoListModel> reply = await(cb -> client.getChannelVideosAsync(2, " ", " ", " ", p, 3,
					"1", cb, "movies" + p));
			assertEquals(200, reply.getStatus());
			total = reply.getData().getTotal();
			for (MediaListModel m : reply.getData().getList()) {
				movies.add(m.getVid());
			}
		}
		assertEquals(15, total);
		assertEquals(List.of("1001", "1003", "1002", "1004", "1005", "1006"), movies);

		VoSearchVideoModels found = await(cb -> client.getSearchVideoPage("", "LCGS", 1, 10, "", cb, "search"));
		assertNotNull(found.getData());
		assertEquals(1, found.getData().getTotal());
		assertEquals("老城故事", found.getData().getList().get(0).getName());
		assertEquals("1", found.getData().getCategory().getCount_2());
	}

	@Test
	public void mustUpdateEntryOpensUpdateTaskActivityAtStart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		JsonObject updates = BackendServer.backend().catalogue.object("updates");
		JsonObject shipped = updates.getAsJsonObject("tuzi3");
		JsonObject forced = shipped.deepCopy();
		forced.addProperty("vcode", 2);
		forced.addProperty("available", true);
		forced.addProperty("must_update", true);
		updates.add("tuzi3", forced);
		Screen screen = null;
		try {
			Tuzi3Service.sendRomCheck(app);
			Robolectric.buildService(Tuzi3Service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
			Intent started = null;
			for (int i = 0; i < 100 && started == null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				started = shadowOf(app).getNextStartedActivity();
			}
			assertEquals(UpdateTaskActivity.class.getName(), started.getComponent().getClassName());
			screen = Screen.start(UpdateTaskActivity.class.getName(), started.getExtras());
			assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.prirofen.tuzi3.mustUpdate".equals(i.getAction())));
			screen.key("DPAD_CENTER"); // OK on its dialog
			assertInstallerGetsApk(app);
			forced.addProperty("must_update", false); // newer, not forced: the check offers it in a dialog
			Tuzi3Service.sendRomCheck(app);
			screen.settle().key("DPAD_CENTER");
			assertInstallerGetsApk(app);
		} finally {
			updates.add("tuzi3", shipped);
			if (screen != null) screen.close();
		}
	}

	private static void assertInstallerGetsApk(Application app) {
		Intent view = shadowOf(app).getNextStartedActivity();
		assertNotNull("nothing started", view);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString(), view.getDataString().matches("file:///.*\\.apk"));
	}
}
