/*
 * Loads QR codes as GPU textures. loadQrTexture stores the request and starts loading, and the
 * base class calls createTask to fetch a PNG through the shared "image" cache. Each decoded Pixmap
 * is then handed to TextureUploadTask on the OpenGL thread.
 */
package com.prirofen.tuzi3.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.texture.PixmapLoadTask;

/**
 * 二维码异步加载器：生成二维码图片后在 OpenGL 线程创建 TextureRegion 并回调。
 *
 * 使用方式：
 *   QrTextureLoader loader = new QrTextureLoader(recyleList);
 *   loader.loadQrTexture(url, qrWidth, qrHeight, (url, w, h, region) -> { ...on GL thread... });
 *
 * 注意：回调在 OpenGL 线程触发；未设置回调时纹理会被直接释放。
 */
public class QrTextureLoader extends PixmapLoadTask {

	/**
	 * Shared with TextureUploadTask, which reads them only when it runs, so a newer loadQrTexture
	 * call changes what the callback receives.
	 */
	String content;
	int width;
	int height;
	TextureReadyCallback callback;

	public QrTextureLoader(ResourceRecycler recyleList) {
		super(recyleList);
	}

	@Override
	protected ImageResult<Pixmap> createTask(ImageCallback<Pixmap> callback) {
		QrBitmapTask task = new QrBitmapTask(getResources(), content, width, height);
		return App.getCache("image").load(task, callback); // 交给image缓存加载
	}

	public void loadQrTexture(String content, int width, int height, TextureReadyCallback callback) {
		this.content = content;
		this.width = width;
		this.height = height;
		this.callback = callback;
		// The fields must be set before startLoad because createTask builds the QrBitmapTask from
		// them.
		startLoad();
	}
	

	@Override
	protected void onPixmapLoaded(Pixmap pixmap) {
		// A null pixmap posts nothing, so the callback is never called for a failed load.
		if (pixmap != null) {
			// 切换到OpenGL线程创建texture
			Gdx.app.postRunnable(new TextureUploadTask(this, pixmap));
		}
	}

}
