/*
 * A GL texture that holds a Label's rendered text. It is filled from the label's TextTextureData
 * and registered with the recycler when constructed.
 */
package com.badlogic.gdx.a.a.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.gdx.TextTextureData;
import com.prirofen.lib.log.Logger;

public final class LabelTexture extends Texture {
	final Label owner;
	final TextTextureData layout;

	public LabelTexture(Label owner,ResourceRecycler resourceRecycler,
			 TextTextureData layout, Object tag) {
		super(layout, tag);
		this.owner = owner;
		this.layout = layout;
		resourceRecycler.registerTexture(this);
	}

	public void upload() {
		// The GL name is created on the first upload only; later uploads reuse it.
		if (glHandle == 0) {
			// 新建纹理
			glHandle = Gdx.gl.glGenTexture();
			Logger.info(
					Texture.TAG_DEBUG,
					"label createTexutre id : " + glHandle + " tag is "
							+ getTag() + " label is " + owner);
		}
		// the page is already disposed: release the texture and its data
		if(owner.getResourceRecycler().isDisposed()){
			dispose();
			if(layout!=null){
				layout.dispose();
			}
		}else{
			// Binding first makes uploadToGl write into this texture's GL name.
			bind();
			layout.uploadToGl();
		}
	}

	public void reload() {
		// Reloads from the same layout data. Label.checkTexture uses this for textures that are
		// still live.
		load(layout);
	}

	@Override
	public void load(TextureData data) {
		super.load(data);
	}
}
