package com.prirofen.tuzi3.test.page;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.prirofen.test.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A developer page opened the only way there is into it, the "page" extra naming its class, and
 * its horizontal grid (the home mode of GridView) moving the focus one item a key.
 */
@RunWith(RobolectricTestRunner.class)
public class TestPagesTest {

	@Test
	public void thePageExtraOpensTheNamedPage() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("page", TestGridViewLandSpace.class.getName());
		Screen screen = Screen.start("main", extras).settle();
		try {
			assertEquals(TestGridViewLandSpace.class.getName(), screen.pageName());
			assertEquals("GridItem [位置：0]", Screen.describe(screen.focus()));
			screen.key("DPAD_RIGHT");
			assertEquals("GridItem [位置：1]", Screen.describe(screen.focus()));
		} finally {
			screen.close();
		}
	}
}
