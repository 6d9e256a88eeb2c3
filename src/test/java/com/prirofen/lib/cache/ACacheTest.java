package com.prirofen.lib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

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

	/** A read of a key never stored leaves nothing in the index that blocks eviction, so a put past the size limit returns. */
	@Test
	public void putPastTheSizeLimitAfterReadingAMissingKeyReturns() throws Exception {
		final ACache cache = ACache.getInstance(new File(RuntimeEnvironment.getApplication().getCacheDir(), "small"), 10, 100);
		assertNull(cache.getAsString("never"));
		Thread.sleep(5);
		cache.put("a", "123456");
		Thread.sleep(5);
		Thread put = new Thread(new Runnable() {
			public void run() {
				cache.put("b", "123456");
			}
		});
		put.setDaemon(true);
		put.start();
		put.join(10000);
		assertFalse("put hangs", put.isAlive());
		assertNull(cache.getAsString("a"));
		assertEquals("123456", cache.getAsString("b"));
	}

	@Test
	public void valuePutAgainForAKeyTakesNoSecondPlace() throws Exception {
		ACache cache = ACache.getInstance(new File(RuntimeEnvironment.getApplication().getCacheDir(), "two"), 100, 2);
		Thread.sleep(50);
		cache.put("a", "1");
		Thread.sleep(5);
		cache.put("b", "2");
		Thread.sleep(5);
		cache.put("b", "3");
		assertEquals("1", cache.getAsString("a"));
		assertEquals("3", cache.getAsString("b"));
	}
}
