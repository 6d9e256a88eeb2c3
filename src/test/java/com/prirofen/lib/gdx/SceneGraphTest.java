package com.prirofen.lib.gdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.scroll.ListItemSource;
import com.prirofen.lib.scroll.SectionScrollView;
import com.prirofen.lib.scroll.pager.PageScrollView;
import com.prirofen.test.GdxDriver;
import com.prirofen.test.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page built on the scene graph, driven through PageActivity, PageManager, the page's Stage and
 * its FocusDispatcher (the page's input router).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SceneGraphTest {

	public static class TestActivity extends PageActivity {
		@Override
		public Class<? extends BasePage2> getDefaultPage() {
			return TestPage.class;
		}
	}

	/** A group holding two focusable images side by side and a label above them. */
	public static class TestPage extends BasePage2 {
		static TestPage last;
		Group group;
		com.badlogic.gdx.a.a.b.Image left, right;
		com.badlogic.gdx.a.a.b.Label label;
		boolean ran;

		@Override
		public void onCreatePage(Bundle data) {
			last = this;
			Texture texture = createTextureFromPixmap(PixmapFactory.createPixmap(this, 64, 32, Format.RGBA8888), "test");
			group = new Group(this);
			group.a_(100, 100);
			group.c_(600, 300);
			left = new com.badlogic.gdx.a.a.b.Image(this, new TextureRegion(texture));
			left.a_(0, 0);
			left.setFocusable(true);
			right = new com.badlogic.gdx.a.a.b.Image(this, new TextureRegion(texture));
			right.a_(300, 0);
			right.setFocusable(true);
			label = new com.badlogic.gdx.a.a.b.Label(this, "Hello");
			label.a_(0, 200);
			group.c(left);
			group.c(right);
			group.c(label);
			addActorToStage(group);
		}
	}

	/** A section that knows whether it was last shown or hidden. */
	public static class Section extends Group implements ListItemSource {
		Boolean shown;

		Section(BasePage2 page) {
			super(page);
			c_(500, 300);
		}

		@Override
		public void show() {
			shown = true;
		}

		@Override
		public void hide() {
			shown = false;
		}

		@Override
		public com.badlogic.gdx.a.a.Actor getView() {
			return this;
		}
	}

	public static class SecondPage extends BasePage2 {
		@Override
		public void onCreatePage(Bundle data) {
		}
	}

	private GdxDriver<TestActivity> driver;
	private TestPage page;

	@Before
	public void start() {
		driver = GdxDriver.start(TestActivity.class);
		page = TestPage.last;
	}

	/** Frames with real time between them until the condition holds (at most 3 s). */
	private void framesUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			driver.frame();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void drawsGroupWithImageAndLabel() throws Exception {
		framesUntil(() -> page.label.getPrefWidth() > 0);
		SpriteBatch batch = page.getStage().getSpriteBatch();
		driver.frame();
		// the image's texture and the label's text texture: one flush for each
		assertTrue("render calls " + batch.renderCalls, batch.renderCalls >= 2);
		assertSame(page.group, page.label.getParent());
		assertEquals(100 + 200, page.label.getAbsoluteY(), 0);
	}

	@Test
	public void dpadMovesFocusToNeighbour() throws Exception {
		FocusDispatcher router = page.getInputRouter();
		assertSame(page.left, router.getActor());
		driver.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSame(page.right, router.getActor());
		assertTrue(page.right.isFocusedState());
		driver.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSame(page.right, router.getActor());
		driver.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertSame(page.left, router.getActor());
	}

	@Test
	public void actionSequenceRunsToItsEnd() throws Exception {
		page.label.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(10f, 20f, 0.1f),
				com.badlogic.gdx.a.a.a.Actions.alpha(0.5f, 0.1f),
				com.badlogic.gdx.a.a.a.Actions.run(() -> page.ran = true)));
		framesUntil(() -> page.ran);
		assertEquals(10, page.label.getX(), 0);
		assertEquals(20, page.label.getY(), 0);
		assertEquals(0.5f, page.label.getColor().a, 0);
		assertEquals(0, page.label.getActions().size);
	}

	@Test
	public void popupTakesTheKeysUntilHidden() throws Exception {
		PopupView popup = new PopupView(page);
		com.badlogic.gdx.a.a.b.Image one = new com.badlogic.gdx.a.a.b.Image(page, page.left.getDrawable());
		com.badlogic.gdx.a.a.b.Image two = new com.badlogic.gdx.a.a.b.Image(page, page.left.getDrawable());
		one.setFocusable(true);
		two.setFocusable(true);
		two.a_(300, 0);
		popup.c(one);
		popup.c(two);
		popup.show();
		assertSame(page.getStage().getRoot(), popup.getParent());
		driver.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSame(two, popup.getActor());
		assertSame(page.left, page.getInputRouter().getActor());
		popup.hide();
		assertNull(popup.getParent());
		driver.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSame(page.right, page.getInputRouter().getActor());
	}

	@Test
	public void backFinishesTheStartedPage() throws Exception {
		page.startPage(SecondPage.class);
		PageManager pages = page.getNavigator();
		BasePage2 second = pages.getCurrentPage();
		assertTrue(second instanceof SecondPage);
		driver.key(KeyEvent.KEYCODE_BACK);
		assertSame(page, pages.getCurrentPage());
		assertTrue(second.isReleased());
	}

	@Test
	public void aVerticalDragIsASwipeNotAClick() throws Exception {
		int[] clicks = {0};
		int[] swipe = {0};
		page.left.setClickListener((actor, x, y) -> ++clicks[0] > 0);
		page.left.setDragListener((actor, direction, x1, y1, x2, y2) -> (swipe[0] = direction) > 0);
		PageManager pages = page.getNavigator();
		// screen y is flipped: 615 and 590 are y 105 and 130 inside the left image (100..132)
		pages.touchDown(120, 615, 0, 0);
		pages.touchDragged(120, 590, 0);
		pages.touchUp(120, 590, 0, 0);
		assertEquals(0, clicks[0]);
		assertEquals(2, swipe[0]);
	}

	@Test
	public void swipeLeftScrollsAPageScrollViewFromItsStart() throws Exception {
		PageScrollView view = new PageScrollView(page);
		view.a_(0, 400);
		view.c_(1280, 300);
		com.badlogic.gdx.a.a.b.Image[] items = new com.badlogic.gdx.a.a.b.Image[3];
		for (int i = 0; i < 3; i++) {
			items[i] = new com.badlogic.gdx.a.a.b.Image(page, page.left.getDrawable());
			items[i].a_(i * 600, 0);
			items[i].c_(500, 200);
			items[i].setFocusable(true);
			view.c(items[i]);
		}
		page.addActorToStage(view);
		driver.frame();
		assertEquals(70, items[0].getX(), 0);
		// from x 900 to x 500 at y 500 (screen y 220): the content follows the finger by 400
		PageManager pages = page.getNavigator();
		pages.touchDown(900, 220, 0, 0);
		pages.touchUp(500, 220, 0, 0);
		framesUntil(() -> items[0].getX() == 70 - 400);
	}

	@Test
	public void aDragToTheNextSectionShowsItAndHidesTheFirst() throws Exception {
		SectionScrollView view = new SectionScrollView(page);
		view.c_(1280, 720);
		Section first = new Section(page), second = new Section(page);
		view.addSection(first);
		view.addSection(second);
		page.addActorToStage(view);
		driver.frame();
		view.touchDragged(FocusFinder.FOCUS_LEFT, 900, 300, 500, 300);
		assertEquals(Boolean.TRUE, second.shown);
		assertEquals(Boolean.FALSE, first.shown);
	}
}
