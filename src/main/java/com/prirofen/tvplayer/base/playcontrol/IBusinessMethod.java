package com.prirofen.tvplayer.base.playcontrol;

import com.prirofen.baiduyun.BaiduYunVideoBean;
import com.prirofen.tvplayer.TvPlayerAPI.IMedia;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.v320.RealUrlPasredData;

import java.util.List;

/**
 * The data work the background tasks do off the UI thread. Every method may throw; the tasks
 * catch it.
 */
public interface IBusinessMethod {

	public RealUrlPasredData parseRealUrl(String vid, String tvId, String source, String html) throws Exception;

	public List<Fenji> getFenjiList(String vid) throws Exception;

	public List<Fenji> getTudanFenjiList(String vid) throws Exception;

	public List<Fenji> getFenjiList(String vid, String source, String name, String cate, String isZb, String tid) throws Exception;

	public List<Fenji> getTvSource(String vid, String tvId) throws Exception;

	public String getSubTitles(String vid, String vtype, String num) throws Exception;

	public String getBarrageList(String vid, String vtype, String num) throws Exception;

	public String getBarrageListByMins(String vid, String vtype, String num, String mins, String during) throws Exception;

	public BaiduYunVideoBean getBaiduYunRealUrl(String html) throws Exception;

	public boolean saveHistory2Server(IMedia media) throws Exception;

	public boolean saveHistory2DB(IMedia media, boolean immediately) throws Exception;

	public boolean collect2Server(String vid) throws Exception;

	public boolean collect2DB(IMedia media) throws Exception;

	public boolean unCollect2Server(String vid) throws Exception;

	public boolean unCollect2DB(String vid) throws Exception;
}
