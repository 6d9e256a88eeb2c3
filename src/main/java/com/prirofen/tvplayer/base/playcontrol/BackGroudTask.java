/*
 * Runs the player's side work and hands results back through small callback interfaces: saving
 * play history, collecting and un-collecting, loading episode and source lists, making QR codes,
 * parsing real play URLs, and loading subtitles and barrage. Work goes one of two ways. AsyncTask
 * subclasses deliver in onPostExecute on the UI thread. Job/ImageCallback objects are submitted to
 * one of four Cache pools and post from onFutureDone through mHandler. Every task keeps its owning
 * BackGroudTask to reach the shared Context, the handler and, for QR codes, encodeAsBitmap. The
 * episode, source-list, history, collect and URL-parse starters keep their latest task so a new
 * request can cancel it, under the conditions each starter checks.
 */
package com.prirofen.tvplayer.base.playcontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirofen.baiduyun.BaiduYunVideoBean;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.cache.Cache;
import com.prirofen.tvplayer.TvPlayerAPI.IMedia;
import com.prirofen.tvplayer.base.data.TuziDAO;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.v320.RealUrlPasredData;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 后台任务类
 */
public class BackGroudTask {
	/**
	 * Log tag used by the vid-based episode job; the other log calls here pass their own tag
	 * strings.
	 */
	private static final String TAG = "BackGroudTask";
	
	/**
	 * Context handed to every BusinessMethodImpl, TuziDAO and ACache call the tasks make.
	 */
	Context mContext;
	/**
	 * Pool for real-URL parse jobs; only startParseRealUrl submits here, and it keeps the returned
	 * future.
	 */
	Cache mParsePool;
	/**
	 * Shared pool for vid-based episode lists, subtitles, full barrage lists and Baidu URL
	 * lookups.
	 */
	Cache mOtherPool;  
	Cache mQRPool;  
	/**
	 * Used only by the time-segmented barrage loader; it is built with larger arguments than the
	 * other three pools.
	 */
	Cache mBarragePool;  
	/**
	 * Future of the most recent URL parse, kept so the next startParseRealUrl call can cancel it
	 * before submitting a new one.
	 */
	ImageResult<RealUrlPasredData> mParseRealUrlTask;
	/**
	 * Latest AsyncTask of each kind. The matching start method cancels it before replacing it; for
	 * history and collect this happens only under the conditions checked there.
	 */
	GetFenjictTask mFenjictTask;
	GetFenjisWithVidTask mGetFenjisWithVidTask;
	GetSourceFenjictTask mSourceFenjictTask;
	SaveHistoryTask mHistoryTask;
	CollectTask mCollectTask;
	/**
	 * Created in the constructor with no Looper argument, so it binds to the Looper of the
	 * constructing thread. Every pool job posts its callback through it, so construct this class
	 * on the main thread or another Looper thread.
	 */
	Handler mHandler;
	public BackGroudTask(Context context){
		this.mContext = context;
		 mParsePool = new Cache(5,10);
		 mOtherPool = new Cache(5,10);
		 mQRPool = new Cache(5,10);//生成二维码使用
		 mBarragePool = new Cache(10,20);//获取弹幕加载时使用
		 mHandler = new Handler();
	}
	/**
	 * 生成二维码
	 * @param contents
	 * @param desiredWidth
	 * @param desiredHeight
	 * @return
	 * @throws WriterException
	 */
	final Bitmap encodeAsBitmap(String contents, int desiredWidth, int desiredHeight) throws WriterException {
		//无内容或结果时返回null
		if (contents == null) {
			return null;
		}
		// Hints stay null when every char fits in one byte, leaving ZXing to its default character
		// set. Any char above 0xFF, such as a Chinese title, switches to UTF-8 through
		// CHARACTER_SET.
		Map<EncodeHintType,Object> hints = null;
		String encoding = guessAppropriateEncoding(contents);
		if (encoding != null) {
			hints = new EnumMap<EncodeHintType,Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, encoding);
		}
		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix result;
		// QRCodeWriter throws IllegalArgumentException for empty contents or a negative size, and
		// that case gives null here. WriterException, for example when the data is too long, still
		// goes to the caller.
		try {
			result = writer.encode(contents, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);
		} catch (IllegalArgumentException iae) {
			return null;
		}
		// ZXing enlarges the matrix when the requested size is smaller than the code plus its
		// quiet zone, so the real width and height are read back from the result.
		int width = result.getWidth();
		int height = result.getHeight();
		// Pixels are laid out row by row. In a 200-wide matrix, point (5, 3) lands at index
		// 3*200+5 = 605. Set modules become opaque black and the rest opaque white.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		// ARGB_8888 matches the 32-bit colour ints written above; setPixels copies them with
		// stride width, starting at the top-left corner.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	/**
	 * 猜测合适的编码
	 * @param contents
	 * @return
	 */
	private String guessAppropriateEncoding(CharSequence contents) {
		// Returns UTF-8 at the first char above 0xFF, which lies outside ISO-8859-1. Null means
		// every char fits in one byte, which also covers an empty sequence.
		for (int i = 0; i < contents.length(); i++) {
			if (contents.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}
		return null;
	}
	/**
	 * 判断登录状态
	 * @return
	 */
	private boolean isLogin() {
		// Login state is read from the ACache entry "isLogin", not from the flag the caller
		// passes. Only the exact string "true" counts; a missing entry or any exception while
		// reading gives false.
		boolean mlogin = false;
		try {
			String ret = ACache.getInstance(mContext).getAsString("isLogin");
			mlogin = (ret != null && "true".equals(ret)) ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlogin;
	}
	public void saveHistory(IMedia media, boolean isFinish, boolean mIsLogin,
			Callback callback) {
		// When the player is finishing, an earlier history save that is still running is
		// cancelled. AsyncTask.cancel(true) interrupts its worker and stops its onPostExecute, so
		// its callback is not told.
		if(isFinish && mHistoryTask != null){
			mHistoryTask.cancel(true);
		}
		Logger.i("BusinessMethod", "enter saveHistory");
		// A new Media is filled from the IMedia fields so the save task works on its own snapshot.
		// The current-episode id, name and TV id go into getCurrentFenji(), which must return a
		// non-null object.
		Media historyMedia = new Media();
		historyMedia.setVid(media.getVid());
		historyMedia.setTid(media.getTid());
		historyMedia.setPlayTime(media.getPlayTime());
		Logger.i("BusinessMethod", "media.getPlayTime() is:" + media.getPlayTime());
		historyMedia.setSource(media.getSource());
		historyMedia.setHtml_url(media.getHTMLUrl());
		historyMedia.getCurrentFenji().setTv_id(media.getFenjiTVid());
		historyMedia.setPic(media.getPic());
		historyMedia.setCate(media.getCate());
		historyMedia.setDirector(media.getDirector());
		historyMedia.setName(media.getName());
		historyMedia.getCurrentFenji().setTv_name(media.getFenjiTvName());
		historyMedia.setSocre(media.getSocre());
		historyMedia.getCurrentFenji().setId(media.getFenjiId());
		// isCollect() returns a string; only "1" marks the record as collected, and anything else,
		// null included, gives false.
		historyMedia.setCollected("1".equals(media.isCollect()) ? true : false);
		historyMedia.setMainActors(media.getMainActors());
		historyMedia.setDesc(media.getDesc());
		historyMedia.setType(media.getType());
		historyMedia.setResolution(media.getResolution());
		Logger.i("BusinessMethod", "saveHistory media is "+historyMedia.toString());
		// When logged in, a SaveHistoryTask is built with its flag true, so doInBackground takes
		// the server path. Otherwise the broadcast method receives the original media.
		if (isLogin()) {// 登录状态
			mHistoryTask = new SaveHistoryTask(this,true, callback, historyMedia);
			((AsyncTask<String, String, Boolean>) mHistoryTask).execute("");
		} else {// 没有登录
			sendHistoryBroadCastWithMedia(mContext, media);
		}
		
	}

	public void saveHistoryBeforFinishApp(final Context context,final Media media,
			boolean mIsLogin,int curr_definition100, String playRatio) {
		// Branches like saveHistory but cancels no earlier task and makes no copy: the given Media
		// is saved as it is. No callback is passed, so the result is dropped, and the remaining
		// arguments appear only in the log line.
		final boolean isLogin = isLogin();
		Logger.v("BusinessMethod", "退出应用前保存历史记录 isFinish is "+mIsLogin+ " definition is " + curr_definition100+" playRatio is "+playRatio+" 登陆状态为："+isLogin);
		if (isLogin) {
			mHistoryTask = new SaveHistoryTask(this,true, null, media);
			((AsyncTask<String, String, Boolean>) mHistoryTask).execute("");
		} else {// 没有登录
			sendHistoryBroadCastWithMedia(context, media);
		}
	}
	public void sendHistoryBroadCastWithMedia(Context context,IMedia media){
	}
	
	/*
	 * 收藏（包含异步操作）
	 * @param media
	 * @param mIsLogin
	 * @param callback
	 */
	public void startCollect(IMedia media, boolean isColletor, boolean islogin , CollectCallback callback) {
		//正在执行收藏任务并且未执行完毕时  需要取消之前的任务
		if(mCollectTask != null){
			// An earlier collect task is cancelled only when the new request is an un-collect, so
			// its callback cannot report a collect the user has already undone. Other combinations
			// leave the earlier task running, and its callback still fires.
			if(!isColletor && mCollectTask.isCoolect){
				mCollectTask.cancel(true);
			}
		}
		// The new task replaces the field whether or not the old one was cancelled. execute must
		// be called on the UI thread, and each task instance runs only once.
		mCollectTask = new CollectTask(this, islogin, isColletor, callback);
		mCollectTask.execute(media);
	}
	public static interface CollectCallback{
		void onTaskDone(Object result , boolean isCollector);
	}
	/**
	 * 异步回传结果回调
	 */
	public static interface Callback{
		void onTaskDone(Object result);
	}
	/**
	 * AsyncTask that stores one media record, on the server when isLongin is true and in the local
	 * database otherwise, and reports the Boolean outcome to the callback on the UI thread.
	 */
	static class SaveHistoryTask extends AsyncTask<String, String, Boolean>{
		final BackGroudTask owner;
		final boolean isLongin;
		final Callback callback;
		final IMedia media;
		public SaveHistoryTask(BackGroudTask task,boolean islongin ,Callback callback,IMedia media){
			this.owner = task;
			this.isLongin = islongin;
			this.callback = callback;
			this.media = media;
		}
		@Override
		protected Boolean doInBackground(String... params) {
			boolean result = false;
			// Any exception leaves result false, so a failed save and a thrown error look the same
			// to the caller.
			try {
				result = isLongin ? new BusinessMethodImpl(owner.mContext).saveHistory2Server(media) :
					new BusinessMethodImpl(owner.mContext).saveHistory2DB(media, true);
			} catch (Exception e) {
			}
			return result;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The callback may be null, as saveHistoryBeforFinishApp passes it, and then the
			// result is discarded.
			if(callback != null){
				callback.onTaskDone(result);
			}
		}
	} 
	/**
	 * Chooses one of four BusinessMethodImpl calls from two flags: collect or un-collect, and
	 * server or local DB. Collecting locally passes the whole media; the other three calls use
	 * only its vid.
	 */
	static class CollectTask extends AsyncTask<IMedia, String, Boolean>{
		final BackGroudTask owner;
		final boolean isLogin;
		final boolean isCoolect;
		final CollectCallback callback;
		public CollectTask(BackGroudTask task, boolean islogin, boolean isColletor, CollectCallback callback){
			this.owner = task;
			this.isLogin = islogin;
			this.isCoolect = isColletor;
			this.callback = callback;
		}
		@Override
		protected Boolean doInBackground(IMedia... params) {
			// Reads params[0], so execute must receive the media. Example: isCoolect false and
			// isLogin true calls unCollect2Server(vid). An exception leaves the result false.
			boolean result = false;
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			try {
				result = isCoolect ? 
						(isLogin ? method.collect2Server(params[0].getVid()) : method.collect2DB(params[0]))
						:
						(isLogin ? method.unCollect2Server(params[0].getVid()) : method.unCollect2DB(params[0].getVid()));
			} catch (Exception e) {
			}
			return result;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// isCoolect is passed back so one listener shared by collect and un-collect can tell
			// which request finished.
			if(callback != null){
				callback.onTaskDone(result , isCoolect);
			}
		}
	}
	/**
	 * 切换集数  按接口版本选择获取方式
	 * @param media
	 * @param callback
	 */
	public void startGetFenji(Media media,FenjiCallback callback){
		// Media with API version 2 are loaded by vid alone through a pool job, with isTudan
		// choosing the list type. Any other version uses the AsyncTask that also sends source,
		// name, category, play type and tid.
		if(media.getApiVersion() == 2){
			startGetFenjis(media.getVid(),media.isTudan(),callback);
		}else{
			startGetFenji(media.getVid(), media.getSource(), media.getName(), media.getCate(), media.getPLayType(), media.getTid(),callback);
		}
	}
	/**
	 * 点播切换集数
	 * @param vid
	 * @param source
	 * @param mName
	 * @param mCate
	 * @param mPlayType
	 * @param mTid
	 */
	public void startGetFenji(String vid,String source,String mName,String mCate,String mPlayType,String mTid, FenjiCallback callback){
		// Only one such request runs at a time. The previous task is cancelled, so its older list
		// never reaches onPostExecute or the callback.
		if(mFenjictTask != null){
			mFenjictTask.cancel(true);
		}
		mFenjictTask = new GetFenjictTask(this,vid, source, mName, mCate, mPlayType, mTid,callback);
		mFenjictTask.execute("");
	}
	/**
	 * 切换集数
	 * @param vid
	 */
	public void startGetFenjis(String vid,boolean isTudan,FenjiCallback callback){
		// This job is not tracked or cancelled, so overlapping calls each deliver their own
		// result; the vid passed back tells which request answered.
		GetFenjisWithVidTask getFenjisWithVidTask = new GetFenjisWithVidTask(this, vid,isTudan, callback);
		mOtherPool.submit(getFenjisWithVidTask,getFenjisWithVidTask);
	}
	/**
	 * 获取电视源的数据
	 * @param vid
	 * @param tv_id
	 * @param callback
	 */
	public void startGetSourceFenjiList(String vid,String tv_id,FenjiCallback callback){
		// Uses the same cancel-then-replace rule as startGetFenji. execute takes no arguments
		// because the task reads only its own fields.
		if(mSourceFenjictTask != null){
			mSourceFenjictTask.cancel(true);
		}
		mSourceFenjictTask = new GetSourceFenjictTask(this, vid, tv_id, callback);
		mSourceFenjictTask.execute();
	}
	/**
	 * 获取二维码
	 * @param title
	 * @param desiredWidth
	 * @param desiredHeight
	 * @param tag
	 * @param back
	 */
	public void startLoadQR(String title , int desiredWidth, int desiredHeight,Object tag,LoadImageCallBack back){
		// Each QR request is a new job on the QR pool, and the job object also serves as its own
		// completion callback.
		LoadQRCodeTask loadQRCodeTask = new LoadQRCodeTask(this,title, desiredWidth, desiredHeight, back, tag);
		mQRPool.submit(loadQRCodeTask, loadQRCodeTask);
	}
	
	
	public static interface LoadImageCallBack{
		void onLoadSuccess(Bitmap bmp,String origin_url ,int desiredWidth, int desiredHeight,Object tag);
	}
	
	/**
	 * 解析真实地址
	 * @param vid
	 * @param tv_id
	 * @param source
	 * @param url
	 * @param tag
	 * @param back
	 */
	public void startParseRealUrl(Context context,String vid,String tv_id,String source,String url,Object tag,ParseUrlCallback back){
		// Only the latest parse matters. The previous future is cancelled before a new job is
		// submitted, and submitWithFuture returns the handle kept for the next call.
		if(mParseRealUrlTask != null){
			mParseRealUrlTask.cancel();
		}
		ParseRealUrlTask startParseRealUrlTask = new ParseRealUrlTask(this,vid, tv_id, source, url, tag, back);
		mParseRealUrlTask = mParsePool.submitWithFuture(startParseRealUrlTask, startParseRealUrlTask);
	}
	
	/**
	 * 加载弹幕 根据时间分段
	 * @param vid
	 * @param vtype
	 * @param num
	 * @param mins
	 * @param back
	 */
	public void startLoadBarrageByMinsList(String vid,String vtype,String num,String mins,String during,BarrageMinsCallBack back){
		// Time-segmented barrage goes to its own pool, apart from the full barrage list, which
		// uses mOtherPool.
		GetBarrageListMinsTask getBarrageListMinsTask = new GetBarrageListMinsTask(this,vid, vtype, num, mins, during, back);
		mBarragePool.submit(getBarrageListMinsTask, getBarrageListMinsTask);
	}
	/**
	 * 获取字幕最初入口
	 * @param vid
	 * @param vtype
	 * @param num
	 * @param back
	 */
	public void startLoadSubTitle(String vid,String vtype,String num,LoadSubTitleListener back){
		GetSubTitleTask getSubTitleTask = new GetSubTitleTask(this,vid, vtype, num, back);
		mOtherPool.submit(getSubTitleTask, getSubTitleTask);
	}
	/**
	 * 加载弹幕
	 * @param vid
	 * @param vtype
	 * @param num
	 * @param back
	 */
	public void startLoadBarrageList(String vid,String vtype,String num,BarrageCallBack back){
		GetBarrageListTask getBarrageListTask = new GetBarrageListTask(this,vid, vtype, num, back);
		mOtherPool.submit(getBarrageListTask, getBarrageListTask);
	}
	
	/**
	 * 百度云
	 * @param url
	 */
	public void startParseBaiduUrl(String url,Object tag , ResultCallback<BaiduYunVideoBean> back){
		GetRealUrlTaskFromBaidu getRealTask = new GetRealUrlTaskFromBaidu(this, url, back, tag);
		mOtherPool.submit(getRealTask, getRealTask);
	}
	/**
	 * 提交播放信息
	 */
	public void startCommitPlayInfo(final String user_id,final String vid,final String tvId,final String screenRatio,final String playRatio,final String definition,final String doudizhu,final String xianrendizhu){
		// Sends the report and forgets it. The DAO response is only logged, a failure is logged
		// and swallowed, and the task returns null without a callback.
		new AsyncTask<String, String, Boolean>() {
			@Override
			protected Boolean doInBackground(String... params) {
				try {
					TuziDAO dao = new TuziDAO(mContext);
					String responseResult = dao.getPlayerInfoStatus(user_id,vid,tvId,screenRatio,playRatio,definition);
					Logger.i("playFlow", "提交播放信息正常返回结果为 ："+responseResult);
				} catch (Exception e) {
					Logger.e("playFlow", "提交播放信息错误");
					e.printStackTrace();
				}
				return null;
			}
		}.execute("");
	}
	/**
	 * 解析真实地址 
	 */
	static class ParseRealUrlTask implements ImageCallback<RealUrlPasredData>,Job<RealUrlPasredData>{
		final BackGroudTask owner;
		ParseUrlCallback callback;
		final String vid;
		final String source;
		final String html;
		final String tv_id;
		final Object tag;
		/**
		 * Attempt counter kept on the task. Each parse request builds a new task, so the count
		 * starts at 0 every time.
		 */
		int retryTimes = 0;
		public ParseRealUrlTask(BackGroudTask task,String vid,String tv_id,String source,String html,Object tag,ParseUrlCallback back){
			this.owner = task;
			this.vid = vid;
			this.tv_id = tv_id;
			this.tag = tag;
			this.source = source;
			this.html = html;
			this.callback = back;
		}
		@Override
		public void onFutureDone(final ImageResult<RealUrlPasredData> future) {
			// A non-null value is the parsed data. Null means the server sent an error or every
			// attempt failed, and it goes to onUrlParseFromNetError. Both paths post through the
			// owner's handler and call the callback without a null check, so one must be supplied.
			if(future.get() != null){
				owner.mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onUrlParseFromNetTaskDone(future.get() , tag);
					}
				});
			}else{
				owner.mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onUrlParseFromNetError(tag);
					}
				});
			}
		}
		@Override
		public RealUrlPasredData run(JobContext jc) {
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			RealUrlPasredData data = null;
			// Makes up to three attempts, with retryTimes 0, 1 and 2. A null response or an
			// exception uses up an attempt and loops again. Data with an error stops at once,
			// because the server has answered, and data without an error returns straight away.
			// Example: null, then an exception, then valid data returns on the third attempt;
			// three nulls return null.
			while(retryTimes < 3){
				Logger.e("BackGroudTask", "尝试解析第"+retryTimes+"次");
				try {
					data = method.parseRealUrl(vid, tv_id,source, html);
					if(data == null){
						Logger.e("getPlayUrl", "解析地址，云端数据获取失败");
					}else{
						if(data.getError() !=null){
							//此时代表服务器返回的了错误码，没有必要再重试
							Logger.e("BackGroudTask", "此时代表服务器返回的了错误码，没有必要再重试");
							break;
						}else{
							return data;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("playFlow", "ParseRealUrlTask error is " + e.toString());
					Logger.e("getPlayUrl", "ParseRealUrlTask error is " + e.toString());
				}
				retryTimes++;
			}
			return null;
		}
	}
	//*************任务回调监听************//
	//解析地址回调
	public static interface ParseUrlCallback{
		void onUrlParseFromNetError(Object tag);
		void onUrlParseFromNetTaskDone(RealUrlPasredData result , Object tag);
	}
	//下载字幕监听
	public static interface LoadSubTitleListener{
		void onTaskDone(String result,String vid ,String vType ,String num);
	}
	//加载弹幕回调
	public static interface BarrageCallBack{
		void onTaskDone(String result , String vid , String vtype , String num);
	}
	//加载弹幕回调
	public static interface BarrageMinsCallBack{
		void onTaskDone(String result , String vid , String vtype , String num , String mins, String during);
		void onTaskError(String vid , String vtype , String num , String mins, String during);
	}
	//百度云缓存回调
	public static interface ResultCallback<T>{
		void onTaskDone(T result ,Object tag);
	}
	//获取子集回调
	public static interface FenjiCallback{
		void onTaskDone(List<Fenji> result , String vid);
	}
	
	static class GetBarrageListTask implements ImageCallback<String>,Job<String>{
		final String vid;
		final String vtype;
		final String num;
		final BackGroudTask owner;
		BarrageCallBack callback;
		public GetBarrageListTask(BackGroudTask task , String vid , String vtype , String num , BarrageCallBack back){
			this.owner = task;
			this.vid = vid;
			this.vtype = vtype;
			this.num = num;
			this.callback = back;
		}
		@Override
		public void onFutureDone(final ImageResult<String> future) {
			// Nothing is delivered when the result is null. run starts from an empty string and
			// keeps it on an exception, so a failed load still reaches onTaskDone as "", and an
			// empty string can mean a failed load.
			if(callback != null && future.get() != null){
				owner.mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onTaskDone(future.get(), vid, vtype, num);
					}
				});
			}
		}
		@Override
		public String run(JobContext jc) {
			String results = "";
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			try {
				results = method.getBarrageList(vid, vtype, num);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("playFlow", "getBarrage error is "+e.toString());
			}
			return results;
		}
	}
	
	static class GetBarrageListMinsTask implements ImageCallback<String> , Job<String>{
		final String vid;
		final String vtype;
		final String num;
		final String mins;
		final String during;
		final BackGroudTask owner;
		BarrageMinsCallBack callback;
		public GetBarrageListMinsTask(BackGroudTask task , String vid , String vtype , String num , String mins,String during, BarrageMinsCallBack back){
			this.owner = task;
			this.vid = vid;
			this.vtype = vtype;
			this.callback = back;
			this.num = num;
			this.mins = mins;
			this.during = during;
		}
		@Override
		public void onFutureDone(final ImageResult<String> future) {
			// A successful load posts onTaskDone with every request parameter sent back, so the
			// listener can match the result to its segment.
			if(callback != null && future.get() != null){
				owner.mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onTaskDone(future.get(), vid, vtype, num, mins, during);
					}
				});
			}
		}
		@Override
		public String run(JobContext jc) {
			// On an exception null is returned, so onFutureDone posts nothing after onTaskError.
			String results = "";
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			try {
				results = method.getBarrageListByMins(vid, vtype, num, mins, during);
			} catch (Exception e) {
				e.printStackTrace();
				// Null is set before onTaskError is posted, so an error never also produces
				// onTaskDone. A load that returns null without throwing posts neither callback.
				results = null;
				if(callback != null){
					owner.mHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onTaskError(vid, vtype, num, mins, during);
						}
					});
				}
				Logger.e("playFlow", "getBarrage error is "+e.toString());
			}
			return results;
		}
	}
	
	static class GetSubTitleTask implements ImageCallback<String>, Job<String>{
		final BackGroudTask owner;
		final String vid;
		final String vtype;
		final String num;
		LoadSubTitleListener callback;
		public GetSubTitleTask(BackGroudTask task ,final String vid ,final String vtype ,final String num ,LoadSubTitleListener callback){
			this.owner = task;
			this.vid = vid;
			this.vtype = vtype;
			this.num = num;
			this.callback = callback;
		}
		@Override
		public void onFutureDone(final ImageResult<String> future) {
			if(callback != null && future.get() != null){
				owner.mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onTaskDone(future.get(), vid, vtype, num);
					}
				});
			}
		}
		@Override
		public String run(JobContext jc) {
			// Starts as an empty string, so an exception still yields a non-null "" that
			// onFutureDone delivers like a real result.
			String results = "";
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			try {
				results = method.getSubTitles(vid, vtype, num);
				Logger.d("playFlow", "字幕结果 is "+results);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("playFlow", "getTitles error is "+e.toString());
			}
			return results;
		}
	}
	
	static class LoadQRCodeTask implements ImageCallback<Bitmap> , Job<Bitmap>{
		final String title;
		final int width;
		final int height;
		LoadImageCallBack callback;
		final Object tag;
		final BackGroudTask owner;
		public LoadQRCodeTask(BackGroudTask task,final String title,final int width,final int height,LoadImageCallBack back,final Object tag){
			this.owner = task;
			this.title = title;
			this.width = width;
			this.height = height;
			this.callback = back;
			this.tag = tag;
		}
		@Override
		public void onFutureDone(final ImageResult<Bitmap> future) {
			// A null bitmap is dropped silently. It comes from null or empty contents, a negative
			// size or a WriterException. The listener is called only on success, with the title
			// passed where origin_url is expected.
			if(callback != null && future.get() != null){
				owner.mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onLoadSuccess(future.get(), title, width, height, tag);
					}
				});
			}
		}

		@Override
		public Bitmap run(JobContext jc) {
			// Encoding runs inside the pool job through the owner's encodeAsBitmap; a
			// WriterException is caught here and leaves the bitmap null.
			Bitmap qur_back = null;
			try {
				qur_back = owner.encodeAsBitmap(title, width, height);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			return qur_back;
		}
	}

	static class GetRealUrlTaskFromBaidu implements ImageCallback<BaiduYunVideoBean>, Job<BaiduYunVideoBean>{
		final BackGroudTask owner;
		final String html;
		ResultCallback<BaiduYunVideoBean> callback;
		final Object tag;
		public GetRealUrlTaskFromBaidu(BackGroudTask task,String html,ResultCallback<BaiduYunVideoBean> callback,Object tag){
			this.owner = task;
			this.html = html;
			this.callback = callback;
			this.tag = tag;
		}
		@Override
		public void onFutureDone(final ImageResult<BaiduYunVideoBean> future) {
			// This job posts even when the result is null, unlike the other pool jobs, so the
			// callback receives null on failure and has to handle it.
			if(callback != null){
				owner.mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onTaskDone(future.get() ,tag);
					}
				});
			}
		}
		@Override
		public BaiduYunVideoBean run(JobContext jc) {
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			BaiduYunVideoBean baiduYunRealUrl = null;
			try {
				baiduYunRealUrl = method.getBaiduYunRealUrl(html);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("playFlow", "getBaiduYunRealUrl error is "+e.toString());
			}
			return baiduYunRealUrl;
		}
	}
	/**
	 * 切换集数
	 */
	static class GetFenjictTask extends AsyncTask<String, String, List<Fenji>>{
		final BackGroudTask owner;
		final String vid;
		final String source;
		final String video_name;
		final String cate;
		final String isZb;
		FenjiCallback callback;
		final String tid;
		public GetFenjictTask(BackGroudTask task,final String vid, final String source, final String video_name,
				final String cate, final String isZb ,final String tid,FenjiCallback callback) {
			super();
			this.owner = task;
			this.vid = vid;
			this.source = source;
			this.video_name = video_name;
			this.cate = cate;
			this.isZb = isZb;
			this.callback = callback;
			this.tid = tid;
		}
		@Override
		protected List<Fenji> doInBackground(String... params) {
			// An exception leaves the list null, and onPostExecute passes that null on, so the
			// callback sees null on failure.
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			List<Fenji> fenjiList = null;
			try {
				fenjiList = method.getFenjiList(vid, source, video_name, cate, isZb,tid);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("playFlow", "getFenjiList error is "+e.toString());
			}
			return fenjiList;
		}
		@Override
		protected void onPostExecute(List<Fenji> result) {
			super.onPostExecute(result);
			// The callback is not null-checked, so startGetFenji always needs a non-null
			// FenjiCallback.
			callback.onTaskDone(result, vid);
		}
	}
	/**
	 * 获取电视源的数据
	 */
	static class GetSourceFenjictTask extends AsyncTask<String, String, List<Fenji>>{
		final BackGroudTask owner;
		final String vid;
		final String tv_id;
		FenjiCallback callback;
		public GetSourceFenjictTask(BackGroudTask task,final String vid, final String tv_id,FenjiCallback callback) {
			super();
			this.owner = task;
			this.vid = vid;
			this.tv_id = tv_id;
			this.callback = callback;
		}
		@Override
		protected List<Fenji> doInBackground(String... params) {
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			List<Fenji> fenjiList = null;
			try {
				// Fetches the episode list of the source given by vid and tv_id; on failure the
				// callback receives null.
				fenjiList = method.getTvSource(vid, tv_id);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("playFlow", "GetSourceFenjictTask error is "+e.toString());
			}
			return fenjiList;
		}
		@Override
		protected void onPostExecute(List<Fenji> result) {
			super.onPostExecute(result);
			callback.onTaskDone(result, vid);
		}
	}
	
	static class GetFenjisWithVidTask implements ImageCallback<List<Fenji>> , Job<List<Fenji>>{
		final BackGroudTask owner;
		final String vid;
		FenjiCallback callback;
		final boolean isTudan;
		public GetFenjisWithVidTask(BackGroudTask task ,final String vid,final boolean isTudan ,FenjiCallback callback){
			this.owner = task;
			this.vid = vid;
			this.isTudan = isTudan;
			this.callback = callback;
		}
		@Override
		public void onFutureDone(final ImageResult<List<Fenji>> future) {
			// A null list, from an exception or a null answer, is dropped without a callback,
			// unlike the AsyncTask loaders, which pass null on.
			if(callback != null && future.get() != null){
				owner.mHandler.post(new Runnable(){
					@Override
					public void run() {
						callback.onTaskDone(future.get(), vid);
					}
				});
			}
		}
		@Override
		public List<Fenji> run(JobContext jc) {
			IBusinessMethod method = new BusinessMethodImpl(owner.mContext);
			List<Fenji> list = null;
			try {
				Logger.i(TAG, "获取分集 isTudan is "+isTudan);
				// isTudan calls getTudanFenjiList instead of getFenjiList for the same vid.
				list = isTudan ? method.getTudanFenjiList(vid) : method.getFenjiList(vid);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("playFlow", "getFenjiList error is "+e.toString());
			}
			return list;
		}
	}
	
	
	
}
