package com.prirofen.tuzi3.util;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 在 OpenGL 线程把 Pixmap 上传为 Texture 并回传给 QrTextureLoader 的回调；
 * 通过 {@link #owner} 引用拿 callback 与内容。
 */
class TextureUploadTask implements Runnable {

	private final Pixmap pixmap;
	final QrTextureLoader owner;

	TextureUploadTask(QrTextureLoader owner, Pixmap pixmap) {
		this.owner = owner;
		this.pixmap = pixmap;
	}

	@Override
	public void run() {
		// A Texture must be created on the GL thread; the pixmap is handed back for recycling
		// right after upload.
		Texture texture = new Texture(pixmap);
		texture.setType(2);
		owner.disposePixmap(pixmap);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		TextureRegion region = new TextureRegion(texture);
		// The callback now owns the texture and must dispose it when done.
		if (owner.callback != null) {
			owner.callback.onTextureReady(owner.content, owner.width, owner.height, region);
		} else {
			// 没有回调接收 region，本处 dispose，避免泄漏
			texture.dispose();
		}
	}
}
