/*
 * Builds a page on a stage scaled by ScreenUtil: init creates the stage, a root image and a
 * PageInputRouter that holds ordinary actors, while PopupView dialogs go straight onto the stage
 * and are kept in a list. Input arrives through the InputProcessor methods, is converted from
 * screen pixels to stage units with y flipped, and is offered to dialogs before the router.
 * Textures loaded by resource id are cached per page and reloaded when found disposed. Navigation
 * goes through the PageManager given to setNavigator, and dispose frees actors, cached textures,
 * the stage and the texture manager once.
 */
package com.prirofen.lib.gdx;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.resource.ResourceFactory;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.texture.TextureManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Pages are resource recyclers whose isDisposed() reports the released flag, so registerPixmap and
 * registerTexture dispose new resources directly once dispose has started.
 */
public abstract class BasePage2 extends ResourceRecycler implements com.badlogic.gdx.InputProcessor {

	/**
	 * Created in init; render does nothing while it is still null.
	 */
	private com.badlogic.gdx.a.a.Stage stage;
	/**
	 * Holds every non-dialog actor added through addActorToStage and gets the touches and keys no
	 * dialog claims; it is null until init, so addActorToStage cannot be used from onStageReady.
	 */
	private PageInputRouter inputRouter;
	private PageManager navigator;
	/**
	 * Order matters: touch down, move and up are offered from the first shown dialog onward, while
	 * keys, clicks and drags go only to the last one.
	 */
	private LinkedList<PopupView> dialogs = new LinkedList<PopupView>(); // 正在显示的dialog列表

	/**
	 * Stage-space point of the latest touchDown; touchUp compares against it to tell a click from
	 * a drag.
	 */
	private int lastTouchX;
	private int lastTouchY;
	protected com.badlogic.gdx.a.a.b.Image rootActor;

	/**
	 * Keyed by resource id and created in init; loadTexture fills it and releaseResources frees
	 * every entry and empties it.
	 */
	private ObjectMap<Integer, Texture> textureCache; // Texture缓冲区
	private TextureManager helper;
	/**
	 * Stays false after init, resume and onRestoreState until markActive is called, which
	 * ActivatePageTask does for the top page.
	 */
	private boolean active = false; // 是否可点击交互状态
	private boolean pendingExit = false;

	private boolean paused = false;
	
	/**
	 * Set at the start of the first dispose and never cleared; isDisposed and g both report it.
	 */
	private boolean released = false;

	/**
	 * Only added to when debugTextures is true; dumpTextures logs whatever is left at dispose.
	 */
	private LinkedList<Texture> textureTrace = new LinkedList<Texture>(); 
	private boolean debugTextures = false;
	
	private void initStage() {

		// The hook runs before the root image is created, so on first init rootActor is still null
		// inside it.
		onStageReady(stage);
		rootActor = new com.badlogic.gdx.a.a.b.Image(this);
		rootActor.c_(1280.0F, 720.0F);
		stage.addActor(rootActor);

	}

	private void dumpTextures() {
		if(debugTextures) {
			Logger.warn("TuziPlage", "dumpTextures size is " + textureTrace.size());
			if(textureTrace != null) {
				for(Texture t : textureTrace) {
					Logger.error("TuziPlage", "Page被回收，剩下的纹理TAG ："  +
						t.getTag() +  " useCount is " + t.getUseCount());
					
				}
			}
		}
	}

	/**
	 * API 11以下手动释放stage里的actor
	 */
	private void releaseStageActors() {
		// Focusable actors under the stage root are visited only on API levels below 11; on newer
		// levels this does nothing.
		if(Build.VERSION.SDK_INT < 11) {
			List<com.badlogic.gdx.a.a.Actor> allFocusable = FocusFinder.getAllFocusableActors(stage.getRoot());
			if(allFocusable != null) {
				for(com.badlogic.gdx.a.a.Actor actor : allFocusable) {
					actor.Q();
				}
				return;
			}
		}
	}

	/**
	 * dialog的点击事件最优先,只有一个dialog能得到消息
	 */
	private boolean dispatchDialogTouchDown(int x, int y) {
		// Dialogs are tried in showing order, and the first one that accepts ends the search; with
		// no dialog accepting, the page handles the touch.
		if (dialogs != null) {
			for (PopupView dialog : dialogs) {
				if (dialog.dispatchTouchDown(x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean dispatchDialogDrag(int x, int y) {
		if (dialogs != null) {
			for (PopupView dialog : dialogs) {
				Logger.debug("TuziPlage", "handleTouchDragBydialog d is " + dialog);
				if (dialog.dispatchTouchMoved(x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * DialogList为空时由当前页面处理按键
	 */
	private boolean handleKeyPage(int keyCode) {
		// onBackKey receives every key code, not just back, but only while no dialog is showing.
		if (dialogs.isEmpty()) {
			return onBackKey(keyCode);
		}
		return false;
	}

	/**
	 * 只要有一个dialog处理，就报消息
	 */
	private boolean dispatchDialogTouchUp(int x, int y) {
		if (dialogs != null) {
			for (PopupView dialog : dialogs) {
				if (dialog.dispatchTouchUp(x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	public com.badlogic.gdx.a.a.Stage getStage() {
		return stage;
	}

	public Activity getActivity() {
		return navigator.getActivity();
	}

	public boolean isActive() {
		return active;
	}

	public int getDefaultSize() {
		return 32;
	}

	protected void onPrepare() {
	}

	/**
	 * 如果指定id的资源纹理Texture已经被回收了就重新加载纹理 所有纹理都暂时存放到这里，统一管理
	 */
	public Texture loadTexture(int resId, boolean isMipMapped, Format format) {

		// 在存储区查找，如果不存在就就读之
		Texture texture = textureCache.get(resId);
		Logger.info("TuziPlage", "findTexture count is " + textureCache.size);
		// Needs init to have created the cache. Example: the first call for an id misses, loads
		// through ResourceFactory and caches the result; later calls return the cached texture,
		// and if that texture reports disposed, the entry is dropped and the recursive call
		// reloads it.
		if (texture == null) {
			texture = ResourceFactory.findTexture(this, resId, isMipMapped, format);
			if(debugTextures) {
				textureTrace.add(texture);
			}
			textureCache.put(resId, texture);
		} else {
			if (texture.isDispose()) {
				textureCache.remove(resId);// 重新加载Texture
				texture = loadTexture(resId, isMipMapped, format);
			}
		}
		return texture;
	}

	// 从Pixmap创建纹理
	public Texture createTextureFromPixmap(Pixmap pixmap, Object tag) {
		// The result is not put in textureCache, so releaseResources does not free it.
		Texture ret = TextureFactory.createTexture(this, pixmap, tag);
		ret.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		if(debugTextures) {
			textureTrace.add(ret);
		}
		return ret;
	}

	/**
	 * 从TextureData中创建一个Texture
	 * 
	 * @param data
	 *            纹理数据
	 * @param tag
	 *            纹理缓存标记
	 */
	public Texture createTextureFromData(TextureData data, Object tag) {
		Texture ret = TextureFactory.createTexture(this, data, tag);
		ret.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		if(debugTextures) {
			textureTrace.add(ret);
		}
		return ret;
	}

	/**
	 * 根据资源id和format创建TextureRegion
	 */
	public TextureRegion getFormatRegion(int resId, Format format) {
		return createRegion(resId, false, format);
	}

	/**
	 * 带flag的资源
	 */
	public TextureRegion getFlaggedRegion(int resId, boolean isMipMapped) {
		return createRegion(resId, isMipMapped, null);
	}

	public void render(float delta) {
		if (stage != null) {
			// onUpdate runs before the stage acts and draws, and onAfterRender runs after; nothing
			// runs before init creates the stage.
			onUpdate(delta);
			stage.act();
			stage.draw();
			onAfterRender(delta);
		}
	}

	public void onSizeChanged(int width, int height) {

	}

	public void putTexture(int resId, Texture texture) {
		// Overwrites any texture already stored under the id without freeing it.
		textureCache.put(resId, texture);
	}

	public void onNewIntent(Intent data) {
	}

	public void init(Bundle data) {
		// The stage matches the current backbuffer size and is scaled by the same ScreenUtil
		// factors that the touch handlers divide by.
		stage = new com.badlogic.gdx.a.a.Stage(this, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		stage.setScale(ScreenUtil.getScaleX(), ScreenUtil.getScaleY());
		textureCache = new ObjectMap<Integer, Texture>();

		initStage();	
		// The router is made after initStage, so the root image is added to the stage before it.
		inputRouter = new PageInputRouter(this);
		stage.addActor(inputRouter);
		active = false;
		// Runs last, so subclasses find the stage, the texture cache and the router ready.
		onCreatePage(data);
		
	}

	public void addRootAction(com.badlogic.gdx.a.a.Action action) {
		// The router's origin is set to the screen centre, e.g. (960, 540) for a 1920x1080 screen,
		// before the action is attached.
		inputRouter.setOrigin(ScreenUtil.getScreenWidth() / 2.0F, ScreenUtil.getScreenHeight() / 2.0F);
		inputRouter.addAction(action);
	}

	public void trackAsset(com.badlogic.gdx.a.a.b.LabelTexture labelTexture) {
		if(debugTextures) {
			textureTrace.add(labelTexture);
		}
		
	}

	protected void onStageReady(com.badlogic.gdx.a.a.Stage stage) {

	}

	/**
	 * 用region替换根节点的图像
	 */
	public synchronized void drawRegion(TextureRegion region) {
		
		Utils.disposeActor(rootActor);
		rootActor.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
		
	}

	/**
	 * 显示一个弹窗对象
	 */
	public void showDialog(PopupView dialog) {
		// The dialog's own children are dismissed first; the dialog is then appended as the top
		// dialog and added straight to the stage, since addActorToStage sends PopupView instances
		// there rather than into the router.
		if(dialog == null) {
			throw new IllegalAccessError("dialog is null");
		}
		dialog.dismissChildren();
		dialogs.add(dialog);
		addActorToStage(dialog);
		dialog.show();
	}

	protected void setNavigator(PageManager navigator) {
		this.navigator = navigator;
	}


	public void startPage(Class<? extends BasePage2> clz) {
		// Every start variant that takes no request code uses 1; startPage also passes an empty
		// Bundle.
		startPageWithArgs(clz, new Bundle());
	}

	public void startPageWithArgs(Class<? extends BasePage2> clz, Bundle extras) {
		startPageForResult(clz, extras, 1);
	}

	public void startPageForResult(Class<? extends BasePage2> page, Bundle extras, int requestCode) {
		navigator.showPage(this, page, extras, requestCode);
	}

	public void startPageForResultAnimated(Class<? extends BasePage2> page, Bundle extras, int requestCode,
			boolean animated) {
		navigator.showPageByMode(this, page, extras, requestCode, animated);
	}

	public void startPageAnimated(Class<? extends BasePage2> page, Bundle extras, boolean animated) {
		startPageForResultAnimated(page, extras, 1, animated);
	}

	public void setPendingExit(boolean pendingExit) {
		this.pendingExit = pendingExit;
	}

	/**
	 * Ties the recycler's registration guard to released, which dispose sets before freeing
	 * anything.
	 */
	@Override
	public boolean isDisposed() {
		return isReleased();
	}

	public boolean onBackKey(int keyCode) {
		return false;
	}

	public Texture getTexture(int resId) {
		return loadTexture(resId, false, null);
	}

	public TextureRegion createRegion(int resId, boolean isMipMapped, Format format) {
		Texture texture = loadTexture(resId, isMipMapped, format);
		// Returns null when no texture was loaded; otherwise the region spans the whole texture.
		return texture != null ? new TextureRegion(texture) : null;
	}

	/**
	 * The body runs only once because released is checked and set first. super.dispose sits in
	 * finally, so the recycler lists are cleared on every call, even if release throws.
	 * onBeforeRelease runs while resources are still alive.
	 */
	@Override
	public void dispose() {
		try {
			if(!released) {
				released = true;
				onBeforeRelease();
				// releaseResources walks the stage's actors, so it must run before the stage is
				// disposed and cleared.
				releaseResources();
				if(stage != null) {
					stage.dispose();
					stage.clear();
				}
				if(getHelper() != null) {
					getHelper().dispose();
				}
				if(debugTextures) {
					dumpTextures();
				}
			}
		} finally {
			super.dispose();
		}
	}

	public abstract void onCreatePage(Bundle data);

	/**
	 * 添加Actor调用的方法
	 */
	public void addActorToStage(com.badlogic.gdx.a.a.Actor actor) {
		if (actor instanceof PopupView) {
			stage.addActor(actor);
		} else {
			inputRouter.addActor(actor); // 接收按键事件的容器加上actor
		}
	}

	public synchronized void drawTexture(Texture texture) {
		drawRegion(new TextureRegion(texture));
	}

	public synchronized void setRootTouchable(boolean touchable) {
		rootActor.a_(touchable);
	}

	/**
	 * 销毁（回收Texture） 用户dialog dispose 并回收
	 */
	public void dismissDialog(PopupView dialog) {
		Log.v("TuziPlage", "dialogDismiss dialog is " + dialog);
		// The dialog is disposed before it leaves the list and its parent; a null dialog fails
		// here.
		dialog.dispose();
		dialogs.remove(dialog);
		dialog.removeFromParent();
		
	}

	/**
	 * 通过resid取得TextureRegion
	 */
	public TextureRegion getRegionById(int id) {
		return createRegion(id, false, null);
	}

	public ObjectMap<Integer, Texture> getTextureCache() {
		return textureCache;
	}

	public void onUpdate(float delta) {
	}

	public void onRestoreState(Bundle savedState) {
		active = false;
	}

	 public void releaseTexture(Texture texture){
		 // Unlike freeTexture, this disposes the texture outright and always drops it from the
		 // debug trace.
		 texture.dispose();
		 if(debugTextures) {
			 textureTrace.remove(texture);
		 }
	 }
	 
	 public void onSaveState(Bundle outState) {
	 }

	//回收纹理
	public void freeTexture(Texture texture) {
		texture.free();
		// A use count above zero after free only triggers a warning; the texture stays in the
		// trace until it reports disposed.
		if(texture.getUseCount() > 0) {
			Logger.warn("TuziPlage", "freeTeture useCount > 0 texture is " + texture.getTag());
		}
		if(debugTextures && texture.isDispose()) {
			textureTrace.remove(texture);
		}

	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isResumed() {
		return !paused;
	}
	
	public synchronized TextureManager getHelper() {
		// Created lazily under the page lock; dispose reaches it through this getter, so a manager
		// is made there if none existed yet.
		if(helper == null) {
			helper = new TextureManager(this);
		}
		return helper;
	}

	public com.badlogic.gdx.a.a.Action getEnterAction() {
		return null;
	}

	public com.badlogic.gdx.a.a.Action getExitAction() {
		return null;
	}

	public com.badlogic.gdx.a.a.Action getReturnAction() {
		return null;
	}

	public com.badlogic.gdx.a.a.Action getFinishAction() {
		return null;
	}

	public void finishPage() {
		navigator.switchToPage(this);
	}

	public boolean isReleased() {
		return released;
	}

	/**
	 * Same result as isReleased.
	 */
	public boolean g() {
		return isReleased();
	}

	/**
	 * Same as addActorToStage.
	 */
	public void b(com.badlogic.gdx.a.a.Actor actor) {
		addActorToStage(actor);
	}

	public void finish() {
		finishPage();
	}

	
	public void releaseResources() {
		
		// Each focusable actor is checked against all three types, so an actor that is several of
		// them gets each treatment.
		List<com.badlogic.gdx.a.a.Actor> allFocusable = FocusFinder.getAllFocusableActors(stage.getRoot());
		if(allFocusable != null) {
			for(com.badlogic.gdx.a.a.Actor actor : allFocusable) {
				if(actor instanceof Releasable) {
					((Releasable) actor).release();
				}
				if(actor instanceof com.badlogic.gdx.a.a.b.Image) {
					Utils.notifyState((com.badlogic.gdx.a.a.b.Image) actor, 2);
				}
				if(actor instanceof AbsListView2) {
					((AbsListView2) actor).dispose();
				}
			}
		}

		
		Logger.warn("TuziPlage", "freeMemory count is " + textureCache.size);
		if (textureCache != null) {
			// Every non-null cached texture goes through freeTexture, then the cache is emptied so
			// a later loadTexture reloads from the resource.
			for (Entry<Integer, Texture> p : textureCache.entries()) {
				if (p.value != null) {
					freeTexture(p.value);
				}
			}
			textureCache.clear();
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		// Resume clears active, so markActive must come after it for isActive to report true
		// again; ResumePageTask and ActivatePageTask each act on the top page.
		pendingExit = true;
		active = false;
		paused = false;
	}

	public void onLeave() {
	}

	public void onEnter() {
	}
	
	
	public void onAfterRender(float delta){
		
	}

	public void onStop() {
		releaseStageActors();
	}

	public void markActive() {
		active = true;
	}

	public void onStart() {
	}

	public void onBeforeRelease() {
		/**
		 * 该方法用于在Page回收之前处理一些事情
		 */
	}
	
	/**
	 * 没有dialog时返回键是否由当前Page处理，默认false
	 */
	public boolean canGoBack() {
		return false;
	}

	/**
	 * 按下了某个键
	 */
	@Override
	public boolean keyDown(int keycode) {
		Logger.debug("TuziPlage", "keyDown mDialogList size is " + dialogs.size());
		dumpDialogList();
		// Example: with two dialogs shown, only the last gets the key; with none, onBackKey
		// decides first, and the router sees the key only if that returns false.
		return !dialogs.isEmpty() ? dialogs.getLast().keyDown(keycode) :
		handleKeyPage(keycode) ? true : inputRouter.keyDown(keycode);
	}
	
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}


	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Logger.debug("page", "touchDown: screenX:" + x + " screenY:" + y + " width:" + Gdx.graphics.getWidth() + " height:" + Gdx.graphics.getHeight());

		// Example: with scale 1.5 on a 1080-pixel-high screen, a touch at (300, 180) becomes (200,
		// 600), since y is flipped before dividing.
		lastTouchX = (int) (x /ScreenUtil.getScaleX());
		lastTouchY = (int) ((Gdx.graphics.getHeight() - y)/ScreenUtil.getScaleY());
		Logger.debug("page", "touchDown: screenX:" + lastTouchX + " screenY:" + lastTouchY + " width:" + Gdx.graphics.getWidth() + " height:" + Gdx.graphics.getHeight());
		// A claiming dialog ends the touch; otherwise the router gets it, but the method still
		// returns false.
		if(dispatchDialogTouchDown(lastTouchX, lastTouchY)) {
			return true;
		} else {
			inputRouter.dispatchTouchDown(lastTouchX, lastTouchY);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Logger.debug("page", "touchDragged: screenX:" + x + " screenY:" + y + " pointer:" + pointer);
		// Same conversion as touchDown, but the point is not stored.
		x = (int) (x / ScreenUtil.getScaleX());
		y = (int) ((Gdx.graphics.getHeight() - y)/ScreenUtil.getScaleY());
		if(dispatchDialogDrag(x, y)) {
			return true;
		} else {
			inputRouter.dispatchTouchMoved(x, y);
		}
		return false;
	}
	
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Logger.debug("page", "touchUp: screenX:" + x + " screenY:" + y + " width:" + Gdx.graphics.getWidth() + " height:" + Gdx.graphics.getHeight());

		x = (int) (x / ScreenUtil.getScaleX());
		y = (int) ((Gdx.graphics.getHeight() - y)/ScreenUtil.getScaleY());
		Logger.debug("page", "touchUp: screenX:" + x + " screenY:" + y + " width:" + Gdx.graphics.getWidth() + " height:" + Gdx.graphics.getHeight());
		
		// If any dialog claims the release, no click or drag is dispatched.
		if(dispatchDialogTouchUp(x, y)) {
			return true;
		} else {
			inputRouter.dispatchTouchUp(x, y);
		}
		
		// 移动距离小于2当作点击，否则当作滑动
		if( Math.abs(x - lastTouchX) < 2 && Math.abs(y - lastTouchY) < 2) {
			// Example: down at (100, 200) and up at (101, 199) differ by 1 on each axis, so this
			// is a click, sent only to the top dialog or, with no dialog, to the router.
			return !dialogs.isEmpty() ? dialogs.getLast().dispatchTouchClicked(x, y) 
					: inputRouter.dispatchTouchClicked(x, y);
			
		} else {
			// Up at (110, 200) after that same down is a drag; the direction from
			// Utils.getDragDirection and both points go to the top dialog or the router.
			int direction = Utils.getDragDirection(lastTouchX, lastTouchY, x, y);			
			return !dialogs.isEmpty() ? dialogs.getLast().dispatchTouchDragged(direction, lastTouchX, lastTouchY, x, y) : 
				inputRouter.dispatchTouchDragged(direction, lastTouchX, lastTouchY, x, y);	
		}
		
	}

	
	protected boolean handleBackPressed() {
		boolean result = false;
		// With no dialog, canGoBack decides, and it is false by default; with any dialog showing,
		// the press is always reported handled.
		if(dialogs.isEmpty()) {
			result = canGoBack();
		} else {
			if(!dialogs.getLast().isCancelable()) {
				dialogs.getLast().hide();
			}
			result = true;
		}
		return result;
	}

	public void dumpDialogList() {
		if(dialogs.size() > 0) {
			for(PopupView dia : dialogs) {
				Logger.debug("TuziPlage", "dumpDialogList dialog is  " + dia);
			}
		}
	}

	public PageInputRouter getInputRouter() {
		return inputRouter;
	}

	public PageManager getNavigator() {
		return navigator;
	}

}
