package com.badlogic.gdx.a.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.gdx.BasePage2;

/**
 * A page's stage: a root group drawn with its own SpriteBatch through an orthographic camera. The
 * camera shows the screen divided by the scale set with a(sx, sy), so a 1920x1080 screen at scale
 * 1.5 shows the 1280x720 virtual screen the pages are laid out on.
 */
public class Stage implements Disposable {
	private final Group root;
	private final OrthographicCamera camera = new OrthographicCamera();
	private final SpriteBatch batch;
	private final float width, height;
	private final boolean keepAspect;
	private final Array<TouchFocus> touchFocuses = new Array<TouchFocus>(false, 4);

	public Stage(BasePage2 page, float width, float height, boolean keepAspect) {
		this.width = width;
		this.height = height;
		this.keepAspect = keepAspect;
		batch = new SpriteBatch();
		root = new Group(page);
		root.setSize(width, height);
		root.setStage(this);
		setScale(1, 1);
	}

	/**
	 * The camera covers width / scaleX by height / scaleY. With keepAspect, the smaller scale is
	 * used for both sides.
	 */
	public void setScale(float scaleX, float scaleY) {
		if (keepAspect) scaleX = scaleY = Math.min(scaleX, scaleY);
		float viewportWidth = width / scaleX, viewportHeight = height / scaleY;
		camera.setToOrtho(false, viewportWidth, viewportHeight);
		root.setSize(viewportWidth, viewportHeight);
	}

	/** Advances every actor by the frame's delta time, at most 1/30 s. */
	public void act() {
		act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
	}

	public void act(float delta) {
		root.a(delta);
	}

	public void draw() {
		camera.update();
		if (!root.isVisible()) return;
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	/**
	 * Records the listener that handled a touch down, so the touch's later events can go to it.
	 */
	public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
		TouchFocus focus = new TouchFocus();
		focus.listener = listener;
		focus.listenerActor = listenerActor;
		focus.target = target;
		focus.pointer = pointer;
		focus.button = button;
		touchFocuses.add(focus);
	}

	/** Removes all actors, actions and touch focus. */
	public void clear() {
		touchFocuses.clear();
		root.clear();
	}

	public Group getRoot() {
		return root;
	}

	public Camera getCamera() {
		return camera;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	/** A listener that handled a touch down, with the actors and the pointer it came from. */
	public static final class TouchFocus {
		EventListener listener;
		Actor listenerActor, target;
		int pointer, button;
	}
}
