/*
 * Keeps a process-wide cache of textures keyed by a string: either a resource id in decimal or a
 * file's absolute path. On a miss, a lookup creates the texture, sets linear filtering and caches
 * it. On a hit it calls obtain, and an entry whose texture reports isDispose is dropped and
 * rebuilt. clear disposes every cached texture and empties the map.
 */
package com.prirofen.lib.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.gdx.ResourceTextureData;
import com.prirofen.lib.gdx.TextureFactory;

import java.io.File;

public class ResourceFactory {
	
	/**
	 * Keys from both findTexture overloads share this static map.
	 */
	private static ObjectMap<String,Texture> mTextureCache = new ObjectMap<String, Texture>();
	
    public static void clear() {
    	for (Entry<String,Texture> entry : mTextureCache.entries()) {
    		if (entry.value != null) entry.value.dispose();
    	}
    	mTextureCache.clear();
    }
	
    public static Texture findTexture(ResourceRecycler recycler, int resource, boolean isOpaque, Format format) {
        // The id becomes its decimal string, so resource 42 is cached under "42".
        Texture texture = mTextureCache.get(resource+"");
        if (texture == null) {
        	texture = TextureFactory.createTexture(recycler, new ResourceTextureData(recycler, resource, isOpaque, format));
            texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            mTextureCache.put(resource+"", texture);
        } else if (texture.isDispose()) {
        	mTextureCache.remove(resource+"");
        	// The recursion goes only one level deep: after the remove, get returns null, so the
        	// second call takes the create branch.
        	return findTexture(recycler,resource,isOpaque,format);
        } else {
        	// Only cache hits call obtain; a newly created texture is returned without it.
        	texture.obtain();
        }
        return texture;
    }

    public static Texture findTexture(ResourceRecycler recycler, File file) {
        // The absolute path is the key, so two relative File objects for the same file share one
        // entry.
        Texture texture = mTextureCache.get(file.getAbsolutePath());
        if (texture == null) {
        	texture = TextureFactory.createTexture(recycler, Gdx.files.absolute(file.getAbsolutePath()), "File:"+file.getPath());
            texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            mTextureCache.put(file.getAbsolutePath(), texture);
        } else if (texture.isDispose()) {
        	mTextureCache.remove(file.getAbsolutePath());
        	return findTexture(recycler,file);
        } else {
        	texture.obtain();
        }
        return texture;
    }
}
