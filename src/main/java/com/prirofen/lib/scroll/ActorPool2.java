/*
 * Keeps recycled actors in one last-in-first-out stack per integer type so an owning list can
 * reuse them. obtain pops from the stack for a type and returns null when nothing is cached for
 * it, while recycle pushes onto it and creates the stack on first use. clear drops every stack
 * without passing any actor to Utils.releaseActor, whereas recycleAll passes every cached actor
 * there.
 */
package com.prirofen.lib.scroll;

import android.annotation.SuppressLint;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;

import java.util.HashMap;
import java.util.Stack;

/** 
 * Actor缓存池, 按类型缓存actor以便重用
 */
@SuppressLint("UseSparseArrays")
public final class ActorPool2 {
	
	final AbsListView2 owner;
	HashMap<Integer,Stack<Actor>> stacksByType;
	
	/**
	 * Actor缓存池, 用于ListView中actor的重用
	 */
	public ActorPool2(AbsListView2 owner) {
		this.owner = owner;
		stacksByType = new HashMap<Integer, Stack<Actor>>();
	}
	
	private void ensureStack(int type) {
		if(!stacksByType.containsKey(type)){
			Stack<Actor> stack = new Stack<Actor>();
			stacksByType.put(type, stack);
		}
	}
	
    public Actor obtain(int type) {
    	if(stacksByType.containsKey(type)){
			Stack<Actor> stack = stacksByType.get(type);
			if(!stack.isEmpty()){
				return stack.pop();
			}
		}
		return null;
    }
    
    /**
     * 清空
     */
    public void clear() {
        stacksByType.clear(); // 清空actor池
    }
    
    /**
     * 回收Actor, 按类型放入缓存池
     * @param type
     * @param actor
     */
    public void recycle(int type, Actor actor) {
    	ensureStack(type);
		// A null owner or a cacheSize of zero or less leaves a stack unbounded; with cacheSize 3
		// and three actors already stacked, a fourth is released instead of kept.
		if (owner != null && owner.cacheSize > 0 && stacksByType.get(type).size() >= owner.cacheSize) {
			Utils.releaseActor(actor);
			return;
		}
		stacksByType.get(type).push(actor);
	}
    
    /**
     * 回收缓存池中所有actor
     */
    public void recycleAll() {
		for(Integer type : stacksByType.keySet()){
			Stack<Actor> stack = stacksByType.get(type);
			if(stack!=null){
				for(Actor actor : stack){
					Logger.e("ConvertPool", "回收缓存池中的actor");
					Utils.releaseActor(actor);
				}
			}
		}
	}
}
