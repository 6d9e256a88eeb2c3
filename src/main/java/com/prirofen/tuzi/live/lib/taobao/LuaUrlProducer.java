/*
 * Runs a Lua script from app storage to turn a URL and a time value into a play URL. Each instance
 * creates one Lua state and sets it up through LuaAndroid before any call. getPlayUrl finds the
 * script file, then getPlayUrlFromFile loads it and calls its global GetPlayUrl. close releases
 * the state, and the instance cannot be used after that.
 */
package com.prirofen.tuzi.live.lib.taobao;

import android.content.Context;
import android.util.Log;

import com.prirofen.lib.lua.LuaAndroid;

import java.io.File;
import java.io.IOException;

import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class LuaUrlProducer {

	private static final String TAG = "LiveUrlProducer";
	
	private LuaState luaState;
	private LuaAndroid luaAndroid;
	Context context;

	public LuaUrlProducer(Context context) {
		this.context = context;
		initLua();
	}
	
	private void initLua() {
		luaState = LuaStateFactory.newLuaState();
		luaAndroid=new LuaAndroid(context, luaState);
		luaAndroid.init();
	}
	/**
	 * Loads the file into this instance's Lua state, then calls GetPlayUrl(url, time) in protected
	 * mode. On success the single result is read from stack index 1. On error the pushed error
	 * message is popped and null is returned. The load code is only logged, so a failed load still
	 * goes on to the call.
	 */
	public String getPlayUrlFromFile(File file, String url, long time) throws IOException {
		String result = null;
		//通过自定义的Java方法 加载外部lua文件并执行
		int fileLoadCode = luaAndroid.exeFile(file);
		Log.i(TAG, "getPlayUrl exe file code is "+fileLoadCode);
		//通过函数名获取lua中的方法,并传入url生成播放地址
		luaState.getGlobal("GetPlayUrl");// 调用lua函数
		luaState.pushObjectValue(url);// 把参数入栈
		luaState.pushObjectValue(time);
		Log.d(TAG,"GetPlayUrl calling");
		int returnCode = luaState.pcall(2, 1, 0);// 第一个2表示有2个参数，第2个1表示有1个返回值
		Log.d(TAG,"GetPlayUrl called");
		// return code为0则表示运行成功，有返回值在栈中
		if (returnCode == 0) {
			Log.w(TAG, "after call stack is " + luaState.dumpStack());
			result = luaState.toString(1);
			Log.d(TAG, "调用GetPlayUrl成功 return data is " + result);
		} else {
			luaState.pop(1);
		}
		return result;
	}
	
	/**
	 * Returns null without calling Lua when the script file is missing from the app's files
	 * directory.
	 */
	public String getPlayUrl(String url, long time) throws IOException {
		String result = null;
		File file = TaobaoScriptFile.getTaobaoScriptFile(context);
		if (!file.exists()) {
			Log.e(TAG, "taobao called file does not exists");
		} else {
			result = getPlayUrlFromFile(file, url, time);
		}
		return result;
	}
	
	public void close() {
		luaState.close();
	}
	
}
