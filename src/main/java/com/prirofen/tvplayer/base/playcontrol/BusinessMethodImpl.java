package com.prirofen.tvplayer.base.playcontrol;

import android.content.Context;

import com.prirofen.baiduyun.BaiduYunFetcher;
import com.prirofen.baiduyun.BaiduYunVideoBean;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tvplayer.TvPlayerAPI.IMedia;
import com.prirofen.tvplayer.base.data.TuziDAO;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.v320.RealUrlPasredData;

import java.util.List;

/**
 * The background tasks' data work: each call goes to TuziDAO with its arguments in the same
 * order (TuziDAO's parameter names differ from what they carry, see parseRealUrlToMap).
 */
public class BusinessMethodImpl implements IBusinessMethod {

	final Context mContext;
	final TuziDAO mDao;

	public BusinessMethodImpl(Context context) {
		mContext = context;
		mDao = new TuziDAO(context);
	}

	@Override
	public RealUrlPasredData parseRealUrl(String vid, String tvId, String source, String html) throws Exception {
		return mDao.parseRealUrlToMap(vid, tvId, source, html);
	}

	@Override
	public List<Fenji> getFenjiList(String vid) throws Exception {
		return mDao.getFenjiList(vid);
	}

	@Override
	public List<Fenji> getTudanFenjiList(String vid) throws Exception {
		return mDao.getTudanFenjiList(vid);
	}

	@Override
	public List<Fenji> getFenjiList(String vid, String source, String name, String cate, String isZb, String tid) throws Exception {
		return mDao.getFenjiList(vid, source, name, cate, isZb, tid);
	}

	@Override
	public List<Fenji> getTvSource(String vid, String tvId) throws Exception {
		return mDao.getTvSource(vid, tvId);
	}

	@Override
	public String getSubTitles(String vid, String vtype, String num) throws Exception {
		return mDao.getSubTitles(vid, vtype, num);
	}

	@Override
	public String getBarrageList(String vid, String vtype, String num) throws Exception {
		return mDao.getBarrageList(vid, vtype, num);
	}

	@Override
	public String getBarrageListByMins(String vid, String vtype, String num, String mins, String during) throws Exception {
		return mDao.getBarrageListByMins(vid, vtype, num, mins, during);
	}

	@Override
	public BaiduYunVideoBean getBaiduYunRealUrl(String html) throws Exception {
		return BaiduYunFetcher.fetchVideoBean(mContext, html);
	}

	@Override
	public boolean saveHistory2Server(IMedia media) throws Exception {
		return "1".equals(mDao.getjoinPlayHistory(media.getVid(), media.getFenjiTVid(), media.getSource(),
				media.getResolution(), String.valueOf(media.getPlayTime())));
	}

	/**
	 * The local history is the main app's: its service saves the media (command 2).
	 */
	@Override
	public boolean saveHistory2DB(IMedia media, boolean immediately) throws Exception {
		Tuzi3Service.saveMediaInfo(mContext, ((Media) media).toIntent(immediately));
		return true;
	}

	/**
	 * The player's API has no call that adds a favourite.
	 */
	@Override
	public boolean collect2Server(String vid) throws Exception {
		throw new UnsupportedOperationException("collect");
	}

	@Override
	public boolean collect2DB(IMedia media) throws Exception {
		throw new UnsupportedOperationException("collect");
	}

	@Override
	public boolean unCollect2Server(String vid) throws Exception {
		return "1".equals(mDao.deleteCollectVideo(vid));
	}

	@Override
	public boolean unCollect2DB(String vid) throws Exception {
		throw new UnsupportedOperationException("collect");
	}
}
