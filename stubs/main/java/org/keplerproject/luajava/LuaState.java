/*
 * Stand-in for LuaJava's LuaState (Kepler project LuaJava, a JNI binding of C Lua 5.1, not to be
 * had as a library here), on the pure-Java Lua interpreter LuaJ: the called members of the C
 * API's value stack (indices from 1 at the bottom, negative from the top), and the status codes
 * of C Lua (0 ok, 2 runtime error, 3 syntax error). Java objects go to Lua as LuaJ's Java
 * instances, so scripts can call their methods; the luajava library is open as in LuaJava.
 */
package org.keplerproject.luajava;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class LuaState {
	public static final int LUA_ERRRUN = 2;
	public static final int LUA_ERRSYNTAX = 3;

	private Globals globals = new Globals();
	List<LuaValue> stack = new ArrayList<LuaValue>();

	LuaState() {
	}

	/**
	 * Opens the standard libraries and luajava. package.loaders is the Lua 5.1 name of LuaJ's
	 * package.searchers (the same table).
	 */
	public void openLibs() {
		globals = JsePlatform.standardGlobals();
		LuaValue pkg = globals.get("package");
		pkg.set("loaders", pkg.get("searchers"));
	}

	private int abs(int idx) {
		return idx > 0 ? idx - 1 : stack.size() + idx;
	}

	private LuaValue at(int idx) {
		int i = abs(idx);
		return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NIL;
	}

	private void push(LuaValue v) {
		stack.add(v == null ? LuaValue.NIL : v);
	}

	private LuaValue popValue() {
		return stack.remove(stack.size() - 1);
	}

	public int getTop() {
		return stack.size();
	}

	public void pop(int n) {
		for (int i = 0; i < n && !stack.isEmpty(); i++) {
			popValue();
		}
	}

	public int type(int idx) {
		return at(idx).type();
	}

	public String typeName(int type) {
		return type >= 0 && type < LuaValue.TYPE_NAMES.length ? LuaValue.TYPE_NAMES[type] : "no value";
	}

	public boolean toBoolean(int idx) {
		return at(idx).toboolean();
	}

	/**
	 * Strings and numbers as text; null for anything else.
	 */
	public String toString(int idx) {
		LuaValue v = at(idx);
		return v.isstring() ? v.tojstring() : null;
	}

	public Object toJavaObject(int idx) {
		LuaValue v = at(idx);
		switch (v.type()) {
		case LuaValue.TUSERDATA:
		case LuaValue.TLIGHTUSERDATA:
			return v.touserdata();
		case LuaValue.TBOOLEAN:
			return v.toboolean();
		case LuaValue.TNUMBER:
			return v.todouble();
		case LuaValue.TSTRING:
			return v.tojstring();
		default:
			return null;
		}
	}

	public int objLen(int idx) {
		return at(idx).rawlen();
	}

	public void pushString(String s) {
		push(s == null ? LuaValue.NIL : LuaValue.valueOf(s));
	}

	public void pushJavaObject(Object o) {
		push(CoerceJavaToLua.coerce(o));
	}

	public void pushJavaFunction(JavaFunction f) {
		push(f.function);
	}

	public void pushObjectValue(Object o) {
		if (o == null) {
			push(LuaValue.NIL);
		} else if (o instanceof Boolean) {
			push(LuaValue.valueOf((Boolean) o));
		} else if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
			push(LuaValue.valueOf(((Number) o).intValue()));
		} else if (o instanceof Number) {
			push(LuaValue.valueOf(((Number) o).doubleValue()));
		} else if (o instanceof String) {
			push(LuaValue.valueOf((String) o));
		} else if (o instanceof byte[]) {
			push(LuaValue.valueOf((byte[]) o));
		} else if (o instanceof JavaFunction) {
			push(((JavaFunction) o).function);
		} else if (o instanceof LuaValue) {
			push((LuaValue) o);
		} else {
			pushJavaObject(o);
		}
	}

	public void getGlobal(String name) {
		push(globals.get(name));
	}

	public void setGlobal(String name) {
		globals.set(name, popValue());
	}

	public void getField(int idx, String key) {
		push(at(idx).get(key));
	}

	/**
	 * t[key] = the value on top (popped), t being the value at idx before the pop.
	 */
	public void setField(int idx, String key) {
		LuaValue t = at(idx);
		t.set(key, popValue());
	}

	public void rawSetI(int idx, int n) {
		LuaValue t = at(idx);
		t.rawset(n, popValue());
	}

	/**
	 * Joins the top n values into one string, as Lua's .. does.
	 */
	public void concat(int n) {
		if (n == 0) {
			push(LuaValue.valueOf(""));
			return;
		}
		LuaValue v = at(-n);
		for (int i = n - 1; i > 0; i--) {
			v = v.concat(at(-i));
		}
		pop(n);
		push(v);
	}

	public int LloadBuffer(byte[] buffer, String name) {
		try {
			push(globals.load(new ByteArrayInputStream(buffer), name, "bt", globals));
			return 0;
		} catch (LuaError e) {
			pushString(e.getMessage());
			return LUA_ERRSYNTAX;
		}
	}

	/**
	 * Runs the chunk; its results (or the error message) are left on the stack.
	 */
	public int LdoString(String chunk) {
		LuaValue f;
		try {
			f = globals.load(chunk, "chunk");
		} catch (LuaError e) {
			pushString(e.getMessage());
			return LUA_ERRSYNTAX;
		}
		try {
			Varargs r = f.invoke();
			for (int i = 1; i <= r.narg(); i++) {
				push(r.arg(i));
			}
			return 0;
		} catch (RuntimeException e) {
			pushString(String.valueOf(e.getMessage()));
			return LUA_ERRRUN;
		}
	}

	/**
	 * Calls the function below the nargs arguments on top; leaves nresults results (filled with
	 * nil, or all of them for -1), or the error message.
	 */
	public int pcall(int nargs, int nresults, int errfunc) {
		LuaValue[] args = new LuaValue[nargs];
		for (int i = nargs - 1; i >= 0; i--) {
			args[i] = popValue();
		}
		LuaValue f = popValue();
		try {
			Varargs r = f.invoke(LuaValue.varargsOf(args));
			int n = nresults < 0 ? r.narg() : nresults;
			for (int i = 1; i <= n; i++) {
				push(r.arg(i));
			}
			return 0;
		} catch (RuntimeException e) {
			pushString(String.valueOf(e.getMessage()));
			return LUA_ERRRUN;
		}
	}

	/**
	 * Ends the state: its globals and stack are let go; it is not used after.
	 */
	public void close() {
		globals = null;
		stack.clear();
	}

	public String dumpStack() {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= stack.size(); i++) {
			LuaValue v = stack.get(i - 1);
			sb.append(i).append(": ").append(v.typename()).append(' ').append(v.tojstring()).append('\n');
		}
		return sb.toString();
	}
}
