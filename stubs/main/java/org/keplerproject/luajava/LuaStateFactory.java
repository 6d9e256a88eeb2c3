/*
 * Stand-in for LuaJava's LuaStateFactory (Kepler project LuaJava, a JNI binding of C Lua 5.1):
 * each state is a fresh LuaJ interpreter.
 */
package org.keplerproject.luajava;

public class LuaStateFactory {
	public static LuaState newLuaState() {
		return new LuaState();
	}
}
