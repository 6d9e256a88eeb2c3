package com.prirofen.lib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACacheTest {

	@Test
	public void expiredValueIsGoneAndOthersStay() throws Exception {
		ACache cache = ACache.getInstance(RuntimeEnvironment.getApplication());
		cache.put("plain", "v1");
		cache.putWithExpiry("day", "v2", 24 * 3600);
		cache.putWithExpiry("gone", "v3", 0);
		Thread.sleep(5);
		assertEquals("v1", cache.getAsString("plain"));
		assertEquals("v2", cache.getAsString("day"));
		assertNull(cache.getAsString("gone"));
		assertNull(cache.getAsString("gone"));
	}
}
