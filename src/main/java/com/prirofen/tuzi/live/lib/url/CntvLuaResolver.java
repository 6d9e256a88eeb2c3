/*
 * Runs a downloaded Lua script to turn a CNTV source URL into play data. Each instance owns one
 * Lua state set up through LuaAndroid. getPlayUrl loads the given file and calls its global
 * GetPlayUrl with the URL and TuziLiveActivity.launcher. close must be called afterwards to
 * release the state.
 */
package com.prirofen.tuzi.live.lib.url;

import android.content.Context;
import android.util.Log;

import com.prirofen.lib.lua.LuaAndroid;
import com.prirofen.tuzi.live.activity.TuziLiveActivity;

import java.io.File;
import java.io.IOException;

import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class CntvLuaResolver {

	private static final String TAG = "LiveUrlProducer";

	private LuaState luaState;
	private LuaAndroid luaAndroid;
	Context context;

	public CntvLuaResolver(Context context) {
		this.context = context;
		initLua();
	}

	private void initLua() {
		luaState = LuaStateFactory.newLuaState();
		luaAndroid = new LuaAndroid(context, luaState);
		luaAndroid.init();
	}

	public String getPlayUrl(File file, String url) throws IOException {
		String result = null;
		Log.i(TAG, "cntv lua method is calling ");

		// 通过自定义的Java方法 加载外部lua文件并执行
		int fileLoadCode = luaAndroid.exeFile(file);
		Log.i(TAG, "getPlayUrl exe file code is " + fileLoadCode);
		luaState.getGlobal("GetPlayUrl");// 调用lua函数
		luaState.pushObjectValue(url);// 把参数入栈
		luaState.pushJavaObject(TuziLiveActivity.launcher);
		// The script must return two values: a success flag at stack index 1 and the result string
		// at index 2.
		int returnCode = luaState.pcall(2, 2, 0);// 第一个2表示有2个参数，第二个2表示有2个返回值

		// return code为0则表示运行成功，有返回值在栈中
		if (returnCode == 0) {
			Log.d(TAG, "调用GetPlayUrl成功");
			boolean boolresult = luaState.toBoolean(1);
			result = luaState.toString(2);
			// A false flag falls through to the null return below, the same as a failed call.
			if (boolresult) {
				return result;
			}
		} 
		Log.w(TAG, "after call stack is " + luaState.dumpStack());
		luaState.pop(2);
		return null;
	}

	public void close() {
		luaState.close();
	}
}
