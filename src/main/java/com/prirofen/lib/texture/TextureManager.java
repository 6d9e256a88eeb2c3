/*
 * Gives one page two caches and tracks the loads it starts, so they can all be cancelled together.
 * submit starts a PrebuiltTextureLoader on the text cache and keeps it in pendingLoads; entries
 * leave that list only through releaseAll. Creating, caching and releasing textures are forwarded
 * to the owning page. dispose cancels every tracked loader, then purges both caches' executors.
 */
package com.prirofen.lib.texture;

import android.annotation.SuppressLint;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.cache.Cache;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.ResourceTextureData;
import com.prirofen.lib.gdx.TextTextureData;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 
 * 
 * 用于和gdx做交互的textureManager
 *
 */
@SuppressLint("UseSparseArrays")
public class TextureManager implements Disposable
{
  private static final String TAG = TextureManager.class.getSimpleName();
  private Cache textureLoader;
  private Cache textLoader;
  private HashMap<Integer, TextureDataLoader> textures;
  private LinkedList<PrebuiltTextureLoader> pendingLoads;
  private BasePage2 owner;
  private boolean disposed = false;
 
  public TextureManager(BasePage2 owner)
  {
    this.owner = owner;
    // Cache names come from the page class's simple name, so a page class HomePage uses
    // TextureManagerHomePage and TextureManagerHomePageText.
    this.textureLoader = App.getCache("TextureManager" + owner.getClass().getSimpleName(), 1, 1);
    this.textLoader = App.getCache("TextureManager" + owner.getClass().getSimpleName() + "Text", 1, 1);
    this.textures = new HashMap<Integer, TextureDataLoader>();
    this.pendingLoads = new LinkedList<PrebuiltTextureLoader>();
  }

  private Cache getTextureLoader()
  {
    return textureLoader;
  }

  private Cache getTextLoader()
  {
    return textLoader;
  }

  public Texture loadTexture(final ResourceTextureData texturData, final Object tag)
  {
	  return owner.createTextureFromData(texturData, tag);
  }

  /**
   * 提交一个任务.
   * 
   * @param textData
   * @param listener
   */
  public PrebuiltTextureLoader submit(TextTextureData textData, TextureDataListener listener)
  {
	  PrebuiltTextureLoader loader = new PrebuiltTextureLoader(textData, getTextLoader(), this, listener);
	    pendingLoads.add(loader);
	    loader.load();
	    return loader;
  }

  /**
   * 释放所有的Texture.
   */
  public void releaseAll()
  {
	  // Each loader is cancelled before the collections are cleared, so a running load is stopped
	  // before the manager lets go of it.
	  for (TextureDataLoader textureDataLoader : textures.values()) 
      {
		  textureDataLoader.cancel();
	  }
	  
	  for (PrebuiltTextureLoader textureDataLoader : pendingLoads) 
      {
		  textureDataLoader.cancel();
	  }
	  
	  textures.clear();
	  pendingLoads.clear();
  }

  public synchronized void removeTexture(int key)
  {
    this.textures.remove(key);
  }
  
  public void cacheTexture(int key, Texture texture){
	  owner.putTexture(key, texture);
  }
  
  public void releaseTexture(Texture texture){
	  owner.releaseTexture(texture);
  }

  @Override
  public void dispose()
  {
    this.disposed = true;
    // Loaders are cancelled first; only then is purge called on each executor.
    releaseAll();
    getTextureLoader().getExecutor().purge();
    getTextLoader().getExecutor().purge();
  }
}
