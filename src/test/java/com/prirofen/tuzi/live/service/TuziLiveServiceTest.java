package com.prirofen.tuzi.live.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.prirofen.tuzi3.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The local real-URL service: /getRealUrl runs the downloaded taobao script's GetPlayUrl(url, time)
 * and answers with its result; without a script it answers 404.
 */
@RunWith(RobolectricTestRunner.class)
public class TuziLiveServiceTest {

	@Test
	public void answersGetRealUrlWithTheScriptResult() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File script = new File(app.getFilesDir(), "script_taobao.lua");
		try (FileOutputStream out = new FileOutputStream(script)) {
			out.write("function GetPlayUrl(url, time) return url .. '?t=' .. time end".getBytes("UTF-8"));
		}
		ServiceController<TuziLiveService> service = Robolectric.buildService(TuziLiveService.class,
				new Intent(app, TuziLiveService.class).putExtra("_command", 1)).create().startCommand(0, 1);
		try {
			String base = "http://127.0.0.1:" + new PrefsStore(app).getString("tuzilive_port", "0") + "/getRealUrl";
			HttpURLConnection ok = (HttpURLConnection) new URL(base + "?url=http://127.0.0.1/a.m3u8&time=1700000000").openConnection();
			assertEquals(200, ok.getResponseCode());
			assertEquals("http://127.0.0.1/a.m3u8?t=1700000000", read(ok.getInputStream()));

			script.delete();
			HttpURLConnection missing = (HttpURLConnection) new URL(base + "?url=http://127.0.0.1/a.m3u8&time=1").openConnection();
			assertEquals(404, missing.getResponseCode());
		} finally {
			service.withIntent(new Intent(app, TuziLiveService.class).putExtra("_command", 2)).startCommand(0, 2);
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8").trim();
	}
}
