/*
 * Keeps released actors in one stack per integer type so they can be reused. release pushes onto
 * the type's stack and creates that stack on first use. obtain pops the most recently released
 * actor of the type. It returns null when the type has no stack or its stack is empty, so callers
 * must handle null. clear drops every stack.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.log.Logger;

import java.util.HashMap;
import java.util.Stack;

public final class ActorPool {
	final HorizontalListView owner;
	HashMap<Integer, Stack<Actor>> pools;

	public ActorPool(HorizontalListView owner) {
		this.owner = owner;
		pools = new HashMap<Integer, Stack<Actor>>();
	}

	private void ensurePool(int type) {
		if (!pools.containsKey(type)) {
			Stack<Actor> stack = new Stack<Actor>();
			pools.put(type, stack);
		}
	}

	/**
	 * Last in, first out: the actor released most recently for this type comes back first.
	 */
	public Actor obtain(int type) {

		if (pools.containsKey(type)) {
			Stack<Actor> stack = pools.get(type);
			if (!stack.isEmpty()) {
				Actor actor = stack.pop();
				Logger.v("ConvertPool", "从缓存池中拿取actor ,type is " + type + " actor is " + actor + " poll count is " + stack.size());
				return actor;
			}
		}
		Logger.e("ConvertPool", "缓存池中没有对应的actor" + " type is " + type);
		return null;
	}
	
	public void clear() {
		pools.clear();
	}

	public void release(int type, Actor actor) {
		ensurePool(type);
		pools.get(type).push(actor);
		Logger.v("ConvertPool", "向缓存池中存入一个actor" + " type is " + type + " actor is " + actor + " pool count is "
				+ pools.get(type).size());
	}

}
