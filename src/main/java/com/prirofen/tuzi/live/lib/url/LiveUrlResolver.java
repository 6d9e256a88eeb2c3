/*
 * Turns a requested live-source URL into play URLs. resolveUrls asks LiveRepository for a model
 * describing the source and stores the original URL in it. It then picks a producer by the model's
 * video type: normal, cntv or taobao. The static helpers only start and stop TuziLiveService.
 */
package com.prirofen.tuzi.live.lib.url;

import android.content.Context;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.LiveRepository;
import com.prirofen.tuzi.live.model.TuziLiveRealUrlModel;
import com.prirofen.tuzi.live.service.TuziLiveService;
import com.prirofen.lib.log.Logger;

public class LiveUrlResolver {

	private static final String TAG = "LiveUrlProducer";
	private static final String VIDEOTYPE_NORMAL = "normal";
	private static final String VIDEOTYPE_CNTV = "cntv";
	private static final String VIDEOTYPE_TAOBAO = "taobao";

	final Context context;
	private LiveRepository realUrlRepository;

	public LiveUrlResolver(Context context) {
		super();
		this.context = context;
		initRepository();
	}
	
	private void initRepository() {
		realUrlRepository = new LiveRepository(context);
	}

	public static void startService(Context context) {
		TuziLiveService.start(context);
	}
	
	public static void stopService(Context context) {
		TuziLiveService.stop(context);
	}

	/**
	 * 解析给定的URL为真实播放URL<br>
	 * 并将真实播放URL返回给调用者，该地址为String的数组<br>
	 * 
	 * @param requestUrl 请求的直播源的URL
	 * @return 解析好的直播源的真实播放URL地址，可能为null
	 * @throws ApiException 
	 */
	public String[] resolveUrls(String requestUrl) throws ApiException {
		// ApiException from the repository passes straight to the caller.
		TuziLiveRealUrlModel model = realUrlRepository.getRealUrl(requestUrl);
		Logger.verbose(TAG, "raw model is " + model.toString());
		// Must be set before dispatch, because the CNTV producer passes this raw URL to its Lua
		// script.
		model.setRawurl(requestUrl);
		String videoType = model.getVideoType();
		model.getRealUrl();
		// With the constants on the left, a null video type falls through to the null return
		// instead of throwing.
		if (VIDEOTYPE_NORMAL.equals(videoType)) {
			NormalUrlProducer normalUrlProducer = new NormalUrlProducer(context,model);
			return normalUrlProducer.getNormalUrls();
		} else if (VIDEOTYPE_CNTV.equals(videoType)) {
			CntvUrlProducer cntvUrlProducer = new CntvUrlProducer(context, model);
			return cntvUrlProducer.getCntvUrls();
		} else if(VIDEOTYPE_TAOBAO.equals(videoType)) {
			TaobaoLuaUrlProducer taobaoLuaUrlProducer = new TaobaoLuaUrlProducer(context, model);
			return taobaoLuaUrlProducer.getPlayUrls();
		}
		// Unknown or missing video types resolve to null, as do producers that find nothing.
		return null;
	}

}
