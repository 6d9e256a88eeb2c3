/*
 * Stand-in for LuaJava's JavaFunction (Kepler project LuaJava, a JNI binding of C Lua 5.1), on
 * LuaJ. A Java function called from Lua sees its own object at stack index 1 and the arguments
 * from index 2 on; execute() pushes its results and returns how many there are.
 */
package org.keplerproject.luajava;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

import java.util.ArrayList;
import java.util.List;

public abstract class JavaFunction {
	protected LuaState L;
	final LuaValue function = new VarArgFunction() {
		@Override
		public Varargs invoke(Varargs args) {
			List<LuaValue> saved = L.stack;
			L.stack = new ArrayList<LuaValue>();
			L.stack.add(CoerceJavaToLua.coerce(JavaFunction.this));
			for (int i = 1; i <= args.narg(); i++) {
				L.stack.add(args.arg(i));
			}
			try {
				int n = execute();
				List<LuaValue> s = L.stack;
				return LuaValue.varargsOf(s.subList(s.size() - n, s.size()).toArray(new LuaValue[n]));
			} finally {
				L.stack = saved;
			}
		}
	};

	public JavaFunction(LuaState L) {
		this.L = L;
	}

	public abstract int execute();

	public void register(String name) {
		L.pushJavaFunction(this);
		L.setGlobal(name);
	}
}
