package com.prirofen.lib.texture;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TexturePoolTest {

	/** Past its byte budget the pool drops the least recently used bitmap. */
	@Test
	public void evictsLeastRecentlyUsed() {
		TexturePool pool = new TexturePool(3 * 100 * 100 * 4);
		pool.put("a", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		pool.put("b", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		pool.put("c", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		pool.get("a");
		pool.put("d", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		assertNull(pool.get("b"));
		assertNotNull(pool.get("a"));
		assertNotNull(pool.get("d"));
	}
}
