/*
 * Runs a downloaded Lua script in a Lua state owned by this object and calls the script's global
 * GetPlayUrl with a page URL. It returns the script's string result only when the script's first
 * return value is true. Create the object, use call, then close it to release the state.
 */
package com.prirofen.tvplayer.base.parse;

import android.content.Context;
import android.util.Log;

import com.prirofen.lib.lua.LuaAndroid;

import java.io.File;
import java.io.IOException;

import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class FilterLuaCaller {
	
	  private static final String TAG = "LiveUrlProducer";
	  Context context;
	  private LuaState L ;
	  private LuaAndroid lua;
	  
	
	public FilterLuaCaller(Context context) {
		super();
		this.context = context;
		init();
	}
	
	private void init(){
		L  = LuaStateFactory.newLuaState();
	    lua = new LuaAndroid(context, L);
	    lua.init();	
	}
	
	public String call(File luaScript , String htmlUrl) throws IOException {
        String str;
        int popCount = 2;
        Log.i(TAG, "cntv lua method is calling ");
        

        // Loading the script defines GetPlayUrl, but its return code is only logged, so a failed
        // load shows up later as a pcall error.
        Log.i(TAG, "getPlayUrl exe file code is " + String.valueOf((lua.exeFile(luaScript))));
        L.getGlobal("GetPlayUrl");
        L.pushObjectValue(htmlUrl);
       
            if (L.pcall(1, 2, 0) == 0) {
               Log.d(TAG, "调用GetPlayUrl成功");
                // Indices 1 and 2 are absolute, so they name the two results only while the stack
                // was empty before getGlobal.
                boolean flag = L.toBoolean(1);
                String ret = L.toString(2);
                if (flag) {
                    str = ret;
               
                } else {
                    str = null;
                }
            } else {
                // On failure pcall leaves one error message instead of two results, which is why
                // popCount becomes 1 here.
                Log.i(TAG, L.toString(-1));
                Log.i(TAG, L.dumpStack());
                str = null;
                popCount = 1;
            }
        
        Log.w(TAG, "after call stack is " + L.dumpStack());
        L.pop(popCount);
        return str;
	}
	
	public void close() {
		L.close();
	}
	

}
