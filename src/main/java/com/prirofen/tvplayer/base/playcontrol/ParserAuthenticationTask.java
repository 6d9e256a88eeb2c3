/*
 * Authenticates the native URL parser in the background and reports the outcome through Callback.
 * The AsyncTask asks the parser for key1 using the app channel, passes key plus key1 through
 * MD5.MD5, fetches a key list from TuziDAO and hands the first three values to setAuth. A zero
 * return counts as success, and the list is then saved to the "key" preferences. A key1 of "ERR_4"
 * or an empty list calls retry, which starts a fresh task while the shared counter allows.
 * onPostExecute calls onKeyFixed or onGetKeyFail depending on isKeyFixed.
 */
package com.prirofen.tvplayer.base.playcontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi.util.UrlParserNative;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tvplayer.base.data.TuziDAO;
import com.prirofen.tvplayer.base.model.UserMsg;

import java.util.ArrayList;

/*
 * 解析器认证工具类，通过jni接口获取key并认证解析库
 */
public class ParserAuthenticationTask {
	
	private final static String TAG = "PreInit";

	String key1 = "";
	/**
	 * Prefixed to key1 before hashing in doInBackground.
	 */
	String key = "YOUR_AUTH_SALT";
	Context m_Context;
	UrlParserNative playerParseUrl;
	ArrayList<UserMsg> key_list;
	TuziDAO jsonUtil;
	Callback mCallback; //使用该实例的回调接口
	/**
	 * Nothing here resets the counter, so the retry limit covers this object's whole lifetime.
	 */
	int retry = 0; //重试计数，每次重试都新建任务，故计在此处
	/**
	 * Current task; startCheckAsyncTask cancels it and replaces it.
	 */
	private CheckAsyncTask checkAsyncTask;

	public ParserAuthenticationTask(Context context, Callback callback, UrlParserNative parser) {
		m_Context = context;
		playerParseUrl = parser;
		key_list = new ArrayList<UserMsg>();
		jsonUtil = new TuziDAO(m_Context);
		mCallback = callback;
	}
	
	/** 保存key到本地*/
	final void writeKey(ArrayList<UserMsg> userList) {
		SharedPreferences sp = m_Context.getSharedPreferences("key",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		// Each entry is stored under its own getKey() name; commit writes synchronously before
		// returning.
		for (UserMsg u:userList) {
			editor.putString(u.getKey(), u.getKey_value());
		}
		editor.commit();
	}
	
	/** 从本地读取缓存的key */
	public ArrayList<UserMsg> getSharePrenferceKey() {
		ArrayList<UserMsg> result = new ArrayList<UserMsg>();
		String key2, key3, key4;
		SharedPreferences sp = m_Context.getSharedPreferences("key",
				Context.MODE_PRIVATE);
		key2 = sp.getString("k2", "0");
		key3 = sp.getString("k3", "0");
		key4 = sp.getString("k4", "0");
		// A missing or "0" k2 means nothing is cached, and null is returned instead of an empty
		// list.
		if (key2 == null || key2.equals("0")) {
			return null;
		}
		// Entries are named key2 to key4 even though they are read from k2 to k4.
		result.add(new UserMsg("key2", key2));
		result.add(new UserMsg("key3", key3));
		result.add(new UserMsg("key4", key4));
		for (UserMsg u:result) {
			Logger.info("playFlow", "从本地得到key "+u.getKey());
			Logger.info(ParserProxy.TAG, "从本地得到key "+u.getKey());
		}
		
		return result;
	}
	

	class CheckAsyncTask extends AsyncTask<Void, String, String> {
		final ParserAuthenticationTask parser;
		
		String resultStatus = "";
		boolean isKeyFixed = false;
		
		CheckAsyncTask(ParserAuthenticationTask pgt) {
			parser = pgt;
		}

		@Override
		protected void onPreExecute() {
			Logger.info(TAG, "enter CheckAsyncTask");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {
				Logger.debug(TAG, "enter");
				Logger.info(ParserProxy.TAG, "开始获取key1,channel : "+ApkInstallUtil.getChannel(m_Context) + " cachepath is "+m_Context.getCacheDir().getAbsolutePath());
				
				key1 = playerParseUrl.getKey(m_Context, ApkInstallUtil.getChannel(m_Context));	//尝试取得key1
				Logger.info(ParserProxy.TAG, "key1已经取得："+key1);
				Logger.info(TAG, "key1 is:"+key1);
				// A null or empty key1 ends the task with isKeyFixed false, so onGetKeyFail fires
				// without any retry.
				if((key1==null)||key1.equals("")){
					return null;
				}
				if (key1.equals("ERR_4")) { 
					Logger.info(TAG, "111");
					// When retry starts a new task, startCheckAsyncTask cancels this one, so its
					// onCancelled runs instead of onPostExecute and the new task reports. With
					// retries used up, this task reports failure.
					retry();
				}else{
					String key_bf_md5 = key + key1;
					String key_md5 = MD5.MD5(key_bf_md5);
					key_list = jsonUtil.getKey(key1, key_md5);	//尝试取得所有的key
					
					if((key_list==null) || (key_list.size()<=0)){
						Logger.info(TAG, "222");
						retry();
					}else{
						for (UserMsg u:key_list) {
							Logger.info(ParserProxy.TAG, "从网络获取的key:"+u.getKey());
						}
						//本地认证一下，通过则存储key
						isKeyFixed = playerParseUrl.setAuth(key_list.get(0).getKey_value(),
								key_list.get(1).getKey_value(), key_list.get(2).getKey_value()) == 0;
						Logger.info(ParserProxy.TAG, "正确获取所有key,开始认证so,结果："+isKeyFixed);
						// The list must hold at least three entries, or get(2) throws and the
						// catch reports failure; keys are saved only when setAuth returned 0.
						if(isKeyFixed == true) {
							writeKey(key_list);		//保存key到本地
						}
					}
				}
			} catch (Exception e) {
				Logger.error("playFlow", "初始化获得key失败:" + e.toString());
				Logger.error(ParserProxy.TAG, "初始化获得key失败:" + e.toString());
				e.printStackTrace();
				isKeyFixed = false;
			}
			return null;
		}
			
		/*
		 * 失败时重新执行任务，最多重试3次
		 */
		public void retry() throws InterruptedException{
			Logger.info(TAG, "CheckAsyncTask rerty 第"+retry+"次");
			// Counter values 0, 1 and 2 pass, so at most three new tasks are started; at 3 nothing
			// happens.
			if(retry <=2 ) {
				retry++;
				Thread.sleep(200);
				startCheckAsyncTask();	//再次执行
			}
		}
		
		
		@Override
		protected void onPostExecute(String resultString) {
			Logger.info(TAG, "CheckAsyncTask onPostExecute");
			super.onPostExecute(resultString);
			// isKeyFixed is set only by this task's doInBackground.
			if (isKeyFixed) {
				if (parser.mCallback!=null) parser.mCallback.onKeyFixed();
			}else {
				if (parser.mCallback!=null) parser.mCallback.onGetKeyFail();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	
	/** 开始验证解析so*/
	public void startCheckAsyncTask() {
		Logger.info(ParserProxy.TAG, "开始认证解析库任务");
		// A task that was already cancelled is not cleared here, and then no new task is started.
		stopCheckAsyncTask();
		if (checkAsyncTask == null) {
			checkAsyncTask = new CheckAsyncTask(this);
			checkAsyncTask.execute();
		}
	}

	/** 结束正在进行的任务*/
	public void stopCheckAsyncTask() {
		if (checkAsyncTask != null && checkAsyncTask != null
				&& !checkAsyncTask.isCancelled()) {
			checkAsyncTask.cancel(true);
			checkAsyncTask = null;
		}
	}
	
	/**
	 * Both methods are called from onPostExecute on the main thread.
	 */
	public interface Callback {
		void onKeyFixed();
		void onGetKeyFail();
	}
}
