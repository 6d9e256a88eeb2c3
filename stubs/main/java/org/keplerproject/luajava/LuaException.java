/*
 * Stand-in for LuaJava's LuaException (Kepler project LuaJava, a JNI binding of C Lua 5.1, not
 * to be had as a library here). The stand-in LuaState runs on LuaJ and raises it for values it
 * cannot pass to Lua.
 */
package org.keplerproject.luajava;

public class LuaException extends RuntimeException {
	public LuaException(String message) {
		super(message);
	}
}
