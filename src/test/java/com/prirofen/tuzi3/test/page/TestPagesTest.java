package com.prirofen.tuzi3.test.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.prirofen.test.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A developer page opened the only way there is into it, the "page" extra naming its class, and
 * its horizontal grid (the home mode of GridView) moving the focus one item a key; the filter page
 * with its four rows and the memory page with its two buttons.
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

	@Test
	public void theFilterAndMemoryPagesOpenWithTheirRowsAndButtons() throws Exception {
		Screen screen = open(TestCategoryPage.class);
		try {
			// the sort, type, area and year rows, each from the page's own list
			List<String> labels = screen.labels();
			assertEquals(labels.toString(), 4, labels.stream().filter("type:0"::equals).count());
		} finally {
			screen.close();
		}
		screen = open(MemoryTestPage.class);
		try {
			MemoryTestPage page = (MemoryTestPage) screen.page();
			// both buttons are on the page, the focus moving from the first to the second
			assertSame(page.button1, screen.focus());
			screen.key("DPAD_RIGHT");
			assertSame(page.button2, screen.focus());
		} finally {
			screen.close();
		}
	}

	private static Screen open(Class<?> page) throws Exception {
		Bundle extras = new Bundle();
		extras.putString("page", page.getName());
		Screen screen = Screen.start("main", extras).settle();
		assertEquals(page.getName(), screen.pageName());
		return screen;
	}
}
