/*
 * Hands out cached objects grouped by an integer type, with each group stored as an ArrayList in a
 * HashMap. obtain takes the first entry of a group, and returns null with a logged error when the
 * type is unknown or its list is empty.
 */
package com.prirofen.lib.texture;

import android.annotation.SuppressLint;

import com.prirofen.lib.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 缓存池
 * @param <T>
 */
public class ObjectPool<T> {
	HashMap<Integer, ArrayList<T>> pools;

	@SuppressLint("UseSparseArrays")
	public ObjectPool() {
		pools = new HashMap<Integer, ArrayList<T>>();
	}
	/**
	 * 从缓存池中拿出所需要的对象
	 * @param type 所需缓存对象的种类
	 * @return 所需要的对象
	 */
	public T obtain(int type){
		if(pools.containsKey(type)){
			ArrayList<T> pool = pools.get(type);
			if(!pool.isEmpty()){
			  T item = pool.remove(0);
			  Logger.info("CachePool", "从缓存池中拿取Object" +" ,池中还有 : " + pool.size());
				return item;
			}
		}
		Logger.error("CachePool", "缓存池中没有对应的Texture type is " + type);
		return null;
	}
	
}
