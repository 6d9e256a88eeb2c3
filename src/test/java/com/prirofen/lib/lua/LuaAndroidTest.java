package com.prirofen.lib.lua;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuaAndroidTest {

	/** A resolver script runs: print goes to the output buffer, GetPlayUrl answers through pcall. */
	@Test
	public void runsScriptAndCallsItsFunction() {
		LuaState L = LuaStateFactory.newLuaState();
		LuaAndroid lua = new LuaAndroid(RuntimeEnvironment.getApplication(), L);
		lua.init();
		assertEquals(0, lua.exeString("print('ready', 1 + 1)\n"
				+ "function GetPlayUrl(url, time) return url .. '?t=' .. time end"));
		assertEquals("ready\t2\t\n", lua.output.toString());

		L.getGlobal("GetPlayUrl");
		L.pushObjectValue("http://127.0.0.1/live");
		L.pushObjectValue(42L);
		assertEquals(0, L.pcall(2, 1, 0));
		assertEquals("http://127.0.0.1/live?t=42", L.toString(1));
	}
}
