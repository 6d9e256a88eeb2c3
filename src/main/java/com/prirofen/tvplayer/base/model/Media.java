/*
 * Models one playable video: it holds catalogue details as plain fields and keeps per-episode play
 * state (play URLs, HTML URL, headers, play time, episode ids) in a current Fenji object that many
 * accessors read and write through. Instances are built by static factories from an intent URI,
 * from a Bundle in one of two layouts picked by its api version, or from a web Bundle. They are
 * written back out as an Intent extra Bundle or as a MediaModel. Previous and next episode lookups
 * locate the current Fenji inside the episode list by id or tv_id and step one position either
 * way, except for live streams.
 */
package com.prirofen.tvplayer.base.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.MediaModel;
import com.prirofen.tvplayer.TvPlayerAPI.IMedia;
import com.prirofen.tvplayer.v320.SourceDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Media implements IMedia, Cloneable {
	
	public final static String TAG = "playFlow";
	private String vid;
	private String name;
	private String source;
	private String cate;
	private String tid;
	private String pic;
	private String director;
	private String socre;
	/**
	 * Kept as the string "1" or "0"; the boolean setter writes one of those two, and isCollected
	 * tests for "1".
	 */
	private String isCollect = "0";
	private String mainActors;
	private String desc;
	private String type;
	private int type_yx;
	private String resolution;
	private String own;
	private String is_zb;
	private String play_count;
	private String is_finished;
	private String comment_count;
	private String isPublic;

	/**
	 * Holds per-episode state that many Media accessors delegate to, including play URLs, HTML
	 * URL, header keys and values, and play time; the public constructors create an empty Fenji so
	 * these delegating calls have an object to act on.
	 */
	private Fenji current_fenji;
	/**
	 * Episode list searched by findCurrentFenjiIndex; null means no list, in which case the count
	 * methods return 0 and previous and next lookups return null.
	 */
	List<Fenji> fenjis;
	
	/**
	 * Defaults to REQUEST_FROM_OTHER until a factory or caller sets it; isFromTuzi compares it
	 * with REQUEST_FROM_TUZI.
	 */
	private int request_from = REQUEST_FROM_OTHER;
	
	//分集相关
	public List<Fenji> SourceInfoForCurrentFenji;
	
	//播放相关
	private String playType;
	private String exception;
	/**
	 * Stays 1 unless a factory sets it: parseBundle stores the bundle's apiversion value, and the
	 * version 2 and web factories store 2.
	 */
	private int api_version = 1;
	
	
	private String sortkey;
	private String update_time;

	private String user_nickname;
	private String user_grade;
	private String packagename;
	private String year;
	private String user_img;
	private String integral;
	private String uid;
	private String area;
	private String countCommend;
	private String commendStatus;
	private ArrayList<MediaSourceModel> sources;
	private String dataType;
	private String update_status;
	private String playerPackageName;
	private String playerActivityName;
	private String jsonExtra;
	private String isNew;
	private int isHidden;
	private String vType;
	private ArrayList<Fenji> mediaSeriesModels;
	
	public static String MEDIA_VARIETY_CATEGORY = "6";
	public static String MEDIA_OPEN_CLASS_CATEGORY = "8";
	public static String MEDIA_MOVIE_CATEGORY = "2";
	public static String MEDIA_MUSIC_CATEGORY = "9";
	public static String MEDIA_DOCUMENTARY_CATEGORY = "5";
	
	/**
	 * 该电视剧当前可提供播放器功能的最大清晰度
	 */
	private int maxDefinition = 1;
	
	
	/**
	 * Set by parseBundle when the first supplied play URL is non-empty, so callers can tell a
	 * ready-made play address from one that still has to be built.
	 */
	private boolean isPlayUrlFixed = false;
	
	private Fenji lastFenji;
	
	private String playingSourceName = null;
	private String playingSource = null;
	public String getPlayingSourceName() {
		return playingSourceName;
	}

	public void setPlayingSourceName(String playingSourceName) {
		this.playingSourceName = playingSourceName;
	}

	public String getPlayingSource() {
		return playingSource;
	}

	public void setPlayingSource(String playingSource) {
		this.playingSource = playingSource;
	}

	private boolean isAllowShare = true;
	
	private boolean isDiy = false;
	public Media(){
		super();
		current_fenji = new Fenji();
	}

	/**
	 * Delegates to the three-argument constructor with null vid and name, so only the play URLs
	 * are set; initWithIntentURI uses this with a single URI string.
	 */
	public Media(String[] sources){
		this(null, null, sources);
	}
	
	/**
	 * The empty Fenji must exist before setPlayUrl, because setPlayUrl stores the URLs on
	 * current_fenji.
	 */
	public Media(String vid,String name,String[] playUrl) { 
		super();
		this.vid = vid;
		this.name = name;
		current_fenji = new Fenji();
		setPlayUrl(playUrl);
	}
	
	/**
	 * Logs each episode's toString at debug level; the caller checks the list for null first.
	 */
	private void dumpFenjis(List<Fenji> fenjis){
		for(int i = 0 ; i< fenjis.size();i++){
			Logger.debug("fenji", "fenji info is " + fenjis.get(i).toString());
		}
	}
	
	@Override
	public String[] getPlayUrl(){
		return this.current_fenji.getPlayUrl();
	}
	
	public Fenji getCurrentFenji() {
		return current_fenji;
	}
	
	public void setCurrentFenji(Fenji fenji){
		this.current_fenji = fenji;
	}
	
	/**
	 * 根据分集ID或分集TVID，在文件列表中找到当前分集的位置
	 */
	public int findCurrentFenjiIndex(){
		if(fenjis == null || current_fenji == null){
			return -1;
		}
		for(int i = 0 ; i <fenjis.size() ; i++){
			Logger.debug("fenji","寻找分集index currentFenji id is " + current_fenji.getId() +
						" list " + i + " id is " + fenjis.get(i).getId());
			if(current_fenji.getId() != null){
				if(current_fenji.getId().trim().equals(fenjis.get(i).getId().trim())){
					return i;
				}
			}else if(current_fenji.getTv_id() != null){
				if(current_fenji.getTv_id().trim().equals(fenjis.get(i).getTv_id().trim())){
					return i;
				}
			}
			
		}
		return -1;
	}
	
	/**
	 * Unlike findCurrentFenjiIndex, this compares the source name exactly, with no trimming and no
	 * id fallback.
	 */
	public int findCurrentFenjiIndexWithSourceName(String sourceName){
		int index = -1 ;
		// Searches SourceInfoForCurrentFenji by source name and returns -1 if nothing matches. The
		// debug line reads current_fenji, so it must be non-null. sourceName must be non-null.
		for(int i = 0 ; i<SourceInfoForCurrentFenji.size();i++){
			Logger.debug("fenji","寻找分集index currentFenji id is " + current_fenji.getId() +
					" list " + i + " id is " + SourceInfoForCurrentFenji.get(i).getId());
			String listSource = SourceInfoForCurrentFenji.get(i).getSource();
			// The break makes the first matching entry win; with entry sources A, B, B and
			// sourceName B the result is 1.
			if(sourceName.equals(listSource)){
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 视频是否为直播流
	 */
	public boolean isZb() {
		// Live status comes from playType alone; the separate is_zb field is not consulted here or
		// in getISZB.
		return "1".equals(playType);
	}
	
	public boolean getISZB() {
		return "1".equals(playType);
	}
	
	@Override
	public String getPLayType(){
		return playType;
	}

	@Override
	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public int getPlayTime() {
		// Play time lives on the current episode, so swapping current_fenji also swaps the value
		// returned here.
		return current_fenji.getPlayTime();
	}

	public void setPlayTime(int playTime) {
		current_fenji.setPlayTime(playTime);
	}

	@Override
	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	@Override
	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	@Override
	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	@Override
	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	@Override
	public String getSocre() {
		return socre;
	}

	public void setSocre(String socre) {
		this.socre = socre;
	}

	@Override
	public String isCollect() {
		return isCollect;
	}
	
	public boolean isCollected(){
		return "1".equals(isCollect);
	}

	public void setCollected(String isCollect) {
		this.isCollect = isCollect;
	}
	
	public void setCollected(boolean isCollect) {
		this.isCollect = isCollect ?"1":"0";
	}

	@Override
	public String getMainActors() {
		return mainActors;
	}

	public void setMainActors(String mainActors) {
		this.mainActors = mainActors;
	}

	@Override
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getType_yx() {
		return type_yx;
	}

	public void setType_yx(int type_yx) {
		this.type_yx = type_yx;
	}

	@Override
	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getOwn() {
		return own;
	}

	public void setOwn(String own) {
		this.own = own;
	}

	public String getIs_zb() {
		return is_zb;
	}

	public void setIs_zb(String is_zb) {
		this.is_zb = is_zb;
	}

	public String getPlay_count() {
		return play_count;
	}

	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}

	public String getIs_finished() {
		return is_finished;
	}

	public void setIs_finished(String is_finished) {
		this.is_finished = is_finished;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public String getUser_grade() {
		return user_grade;
	}

	public void setUser_grade(String user_grade) {
		this.user_grade = user_grade;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCountCommend() {
		return countCommend;
	}

	public void setCountCommend(String countCommend) {
		this.countCommend = countCommend;
	}

	public String getCommendStatus() {
		return commendStatus;
	}

	public void setCommendStatus(String commendStatus) {
		this.commendStatus = commendStatus;
	}

	@Override
	public int getApiVersion() {
		return api_version;
	}
	
	public int getApi_version() {
		return api_version;
	}

	private void setApiVersion(int api_version) {
		this.api_version = api_version;
	}
	
	public String getPlayType() {
		return this.playType;
	}

	public String getException() {
		return this.exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}
	public void setPlayType(String playType) {
		this.playType = playType;
	}
	
	
	/**
	 * Returns null when the intent carries no data URI; otherwise the whole URI string becomes the
	 * single play URL of a new Media with no vid or name.
	 */
	public static Media initWithIntentURI(Intent intent){
		Media data = null;
		Uri media_uri = intent.getData();
		if(media_uri == null){
			Logger.warn(TAG, "URI == null，无法播放");
		}else{
			Logger.info(TAG, "URI toString is " + media_uri.toString() + " URI path is " + media_uri.getPath());
			data = new Media(new String[]{media_uri.toString()});
		}
		return data;
	}
	
	/**
	 * Same result as parseBundle, with an extra info log of the parsed media when it is non-null.
	 */
	public static Media initWithBundleFromTuzi(Bundle bundle){
		Media data = null;
		data = parseBundle(bundle);
		if(data != null){
			Logger.info(TAG, "解析出的媒体信息为：" + data.toString());
		}
		return data;
	}

	/**
	 * Returns null for a null bundle. An apiversion of 2 hands over to getMediaFromApiVersion2;
	 * any other value, including the 0 that Bundle.getInt gives for a missing key, uses the flat
	 * layout below. It throws IllegalArgumentException when both url and hturl are missing or vid
	 * is missing.
	 */
	public static Media parseBundle(Bundle bundle) {
		Media data = null;
		if (bundle == null) {
			Logger.warn(TAG, "initFromBundle bundle is null");
		} else {
			int version = bundle.getInt("apiversion");
			if(version == 2){
				return getMediaFromApiVersion2(bundle);
			}
			data = new Media();
			final String[] url = bundle.getStringArray("url");
			final String html_url = bundle.getString("hturl");
			if(url == null && html_url == null){
				throw new IllegalArgumentException("url和html不能同时为空");
			}
			final String vid = bundle.getString("vid");
			if (vid == null) {
				throw new IllegalArgumentException("视频vid不能为空");
			}
			final String name = bundle.getString("name");
			final String source = bundle.getString("source");
			final String cate = bundle.getString("cate");
			final int playTime = bundle.getInt("playtime");
			final String playType = bundle.getString("playType");
			final String tid = bundle.getString("tid");
			final String pic = bundle.getString("pic");
			final String director = bundle.getString("director");
			final String socre = bundle.getString("socre");
			final String iscollect = bundle.getString("iscollect");
			final String mainActors = bundle.getString("mainactors");
			final String desc = bundle.getString("desc");
			final String type = bundle.getString("type");
			final String resolution = bundle.getString("resolution");
			
			final String fenji_tvid = bundle.getString("tvid");
			final String fenji_id = bundle.getString("sonid");
			final String fenji_name = bundle.getString("tvname");
			
			final int rqfrom = bundle.getInt(REQUEST_FROM);
			
			final boolean isDiy = bundle.getBoolean("isDiy");
			
			final String packageName = bundle.getString("packName");
			final String activityName = bundle.getString("activityName");
			
			
			data.setVid(vid);
			if(url != null && url.length > 0 && 
					!TextUtils.isEmpty(url[0]) && url[0].length() > 0){
				data.setPlayUrlFixed(true);
			}else{
				data.setPlayUrlFixed(false);
			}
			data.setPlayUrl(url);
			data.setHtml_url(html_url);
			data.setName(name);
			data.setSource(source);
			data.setCate(cate);
			// Play time, html URL and play URLs are all written onto the Fenji created by the
			// constructor, so they become the current episode's values.
			data.setPlayTime(playTime);
			data.setTid(tid);
			data.setPic(pic);
			data.setDirector(director);
			data.setSocre(socre);
			// Only the string "1" marks the item as collected; any other value or a missing key
			// becomes "0".
			data.setCollected("1".equals(iscollect) ? true : false);
			data.setMainActors(mainActors);
			data.setDesc(desc);
			data.setType(type);
			data.setResolution(resolution);
			data.getCurrentFenji().setTv_id(fenji_tvid);
			data.getCurrentFenji().setId(fenji_id);
			data.getCurrentFenji().setTv_name(fenji_name);
			data.setRequestFrom(rqfrom);
			data.setPlayType(playType);
			data.isDiy = isDiy;
			data.setPlayerPackageName(packageName);
			data.setPlayerActivityName(activityName);
			// Stores whatever version the bundle carried, so a bundle without apiversion ends with
			// api_version 0.
			data.setApiVersion(version);
			// setJsonExtra also parses the JSON, which can change isAllowShare, vType and
			// maxDefinition, so it is only called when the key is present.
			if(bundle.containsKey("jextra")){
				data.setJsonExtra(bundle.getString("jextra"));
			}
			
		}
		return data;
	}
	
	/**
	 * Reads the version 2 layout: optional keys are copied only when present, and values in the
	 * jextra JSON then override bundle values of the same kind, such as pic, name, playtime,
	 * playType and cate. A JSONException while reading jextra is logged and parsing continues with
	 * what was already set.
	 */
	private static Media getMediaFromApiVersion2(Bundle bundle){
		
		Media data = null;
		data = new Media();
		
		final String vid = bundle.getString("vid");
		if (vid == null) {
			throw new IllegalArgumentException("视频vid不能为空");
		}
		// sonid is first stored as the tv_id so that the check below accepts a bundle carrying
		// either tvid or sonid; at the end tv_id is replaced by tvid and sonid becomes the episode
		// id.
		if(bundle.containsKey("sonid")){
			data.getCurrentFenji().setTv_id(bundle.getString("sonid"));
		}
			
		final String sonid = bundle.getString("sonid");
		final String tvid = bundle.getString("tvid");
		final String tvname = bundle.getString("tvname");	
		// Throws when neither tvid nor a sonid key gives an episode identifier; vid is checked
		// before this.
		if(tvid == null && data.getCurrentFenji().getTv_id() == null){
			throw new IllegalArgumentException("视频分集id，视频tv_id不能同时为空");
		}
		if(bundle.containsKey("name")){
			data.setName(bundle.getString("name"));
		}
		if(bundle.containsKey("playtime")){
			data.setPlayTime(bundle.getInt("playtime"));
		}
		if(bundle.containsKey("pic")){
			data.setPic(bundle.getString("pic"));
		}
		if(bundle.containsKey("playType")){
			data.setPlayType(bundle.getString("playType"));
		}
		if(bundle.containsKey("cate")){
			data.setCate(bundle.getString("cate"));
		}
		// Both keys must be present, so a bundle carrying only one of them leaves the package and
		// activity names unset.
		if(bundle.containsKey("packName") && bundle.containsKey("activityName")){
			String packName = bundle.getString("packName");
			String activityName = bundle.getString("activityName");
			
			data.setPlayerPackageName(packName);
			data.setPlayerActivityName(activityName);
		}
		//解析jextra字段,json格式数据
		if(bundle.containsKey("jextra")){
			String jextra = bundle.getString("jextra");
			try {
				JSONObject jobj = new JSONObject(jextra);
				if(jobj.has("pic")){
					data.setPic(jobj.getString("pic"));
				}
				if(jobj.has("name")){
					data.setName(jobj.getString("name"));
				}
				if(jobj.has("playtime")){
					data.setPlayTime(jobj.getInt("playtime"));
				}
				if(jobj.has("playType")){
					data.setPlayType(jobj.getString("playType"));
				}
				if(jobj.has("vType")){
					Logger.verbose("playFlow","setVtype is " + jobj.getString("vType"));
					data.setvType(jobj.getString("vType"));
				}
				if(jobj.has("cate")){
					data.setCate(jobj.getString("cate"));
				}
				if(jobj.has("resolution")){
					data.setResolution(jobj.getString("resolution"));
				}
				if(jobj.has("commendCount")){
					data.setComment_count(jobj.getString("commendCount"));
				}
				if(jobj.has("isFinish")){
					data.setIs_finished(jobj.getString("isFinish"));
				}
				if(jobj.has("isPublic")){
					data.setIsPublic(jobj.getString("isPublic"));
				}
				if(jobj.has("score")){
					data.setSocre(jobj.getString("score"));
				}
				if(jobj.has("updateStatus")){
					data.setUpdate_status(jobj.getString("updateStatus"));
				}
				if(jobj.has("exception")){
					data.setException(jobj.getString("exception"));
				}
				if(jobj.has("source")){
					data.setSource(jobj.getString("source"));
				}
				
			} catch (JSONException e) { 
				e.printStackTrace();
				Logger.error(TAG, "解析错误：" + e.toString());
			}
			
		}
		// These final writes run after the jextra block, so vid, the episode ids and name, and api
		// version 2 are set from the bundle whatever jextra contained.
		final int rqfrom = bundle.getInt(REQUEST_FROM);
		data.setRequestFrom(rqfrom);
		data.setVid(vid);
		data.getCurrentFenji().setTv_id(tvid);
		data.getCurrentFenji().setId(sonid);
		// Here the episode's name is set through setName, while parseBundle sets the episode's tv
		// name through setTv_name.
		data.getCurrentFenji().setName(tvname);
		data.setApiVersion(2);
		if(bundle.containsKey("isDiy")){
			data.isDiy = bundle.getBoolean("isDiy");
		}
		if(bundle.containsKey("hturl")){
			data.setHtml_url(bundle.getString("hturl"));
		}
		
		
		return data;
		
	}
	
	/**
	 * Builds a minimal media from the hturl key only, with no vid or play URL checks, marked as a
	 * web request and api version 2.
	 */
	public static Media getWebMedia(Bundle bundle){
		Media media = new Media();
		media.setRequestFrom(REQUEST_FROM_WEB);
		media.setHtml_url(bundle.getString("hturl"));
		media.setApiVersion(2);
		return media;
	}
	public boolean isTudan(){
		// True only when vType is the string "3".
		return "3".equals(vType);
	}

	public boolean isFromTuzi(){
		return request_from == REQUEST_FROM_TUZI;
	}

	/**
	 * Packs the item into a Bundle under the extra "data" with keys of the receiving side, such as
	 * play time under "play_status" and score under both "star" and "score"; the "immediately"
	 * extra is always "0" here.
	 */
	public Intent toIntent(){
		Intent media_intent =new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("vid", getVid());
		// Play time is an int on the current episode, so it is sent as its decimal string, for
		// example 125 becomes "125".
		bundle.putString("play_status", getPlayTime()+"");
		bundle.putString("source", getSource());
		bundle.putString("tv_id", getFenjiTVid());
		bundle.putString("id", getFenjiId());
		bundle.putString("name", getName());
		bundle.putString("director", getDirector());
		bundle.putString("main_actors", getMainActors());
		bundle.putString("url", getHTMLUrl());
		Logger.info("PlayMedia", "toIntent pic is " + getPic());
		bundle.putString("pic", getPic());
		bundle.putString("is_collect", isCollect());
		bundle.putString("star",getSocre());
		bundle.putString("resolution",getResolution());
		bundle.putString("desc",getDesc());
		bundle.putString("category",getCate());
		bundle.putString("tv_name",getFenjiTvName());
		bundle.putString("type",getType());
		bundle.putString("resolution",getResolution());
		bundle.putString("commendCount", getComment_count());
		bundle.putString("isFinish", getIs_finished());
		bundle.putString("isPublic", getIsPublic());
		bundle.putString("score", getSocre());
		bundle.putString("exception",getException());
		bundle.putString("source",getSource());
		bundle.putString("vType", vType);
		
		
		media_intent.putExtra("data", bundle);
		media_intent.putExtra("immediately", "0");
		Logger.info("PlayMedia", "toIntent media is " + this);
		return media_intent;
	}
	
	/**
	 * Builds the same Bundle as toIntent(); only the "immediately" extra differs, "1" when the
	 * flag is true and "0" otherwise.
	 */
	public Intent toIntent(boolean immediately){
		Intent media_intent =new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("vid", getVid());
		bundle.putString("play_status", getPlayTime()+"");
		bundle.putString("source", getSource());
		bundle.putString("tv_id", getFenjiTVid());
		bundle.putString("id", getFenjiId());
		bundle.putString("name", getName());
		bundle.putString("director", getDirector());
		bundle.putString("main_actors", getMainActors());
		bundle.putString("url", getHTMLUrl());
		bundle.putString("pic", getPic());
		bundle.putString("is_collect", isCollect());
		bundle.putString("star",getSocre());
		bundle.putString("resolution",getResolution());
		bundle.putString("desc",getDesc());
		bundle.putString("category",getCate());
		bundle.putString("tv_name",getFenjiTvName());
		bundle.putString("type",getType());
		bundle.putString("resolution",getResolution());
		bundle.putString("commendCount", getComment_count());
		bundle.putString("isFinish", getIs_finished());
		bundle.putString("isPublic", getIsPublic());
		bundle.putString("score", getSocre());
		bundle.putString("exception",getException());
		bundle.putString("source",getSource());
		bundle.putString("vType", vType);
		
		
		media_intent.putExtra("data", bundle);
		media_intent.putExtra("immediately", immediately ? "1" : "0");
		Logger.info("PlayMedia", "toIntent media is " + this);
		return media_intent;
	}
	
	/**
	 * Copies the descriptive fields and current episode identifiers into a MediaModel, with play
	 * time as a string and the current episode's HTML URL as the url.
	 */
	public MediaModel toMediaModel(){
		MediaModel favour_media = new MediaModel();
		favour_media.setVid(vid);
		favour_media.setPlay_status(getPlayTime()+"");
		favour_media.setSource(source);
		favour_media.setTv_id(getFenjiTVid());
		favour_media.setId(getFenjiId());
		favour_media.setName(getName());
		favour_media.setDirector(getDirector());
		favour_media.setMain_actors(getMainActors());
		favour_media.setUrl(getHtml_url());
		favour_media.setPic(getPic());
		favour_media.setScore(getSocre());
		favour_media.setResolution(getResolution());
		favour_media.setDesc(getDesc());
		favour_media.setCategory(getCate());
		favour_media.setTv_name(getFenjiTvName());
		favour_media.setType(getType());
		favour_media.setIs_collect(isCollect());
		return favour_media;
	}
	
	@Override
	public String getFenjiTVid() {
		
		// Episode identifiers and the tv name come from the current Fenji, not from the episode
		// list.
		return getCurrentFenji().getTv_id();
	}

	@Override
	public String getFenjiId() {
		
		return getCurrentFenji().getId();
	}

	@Override
	public String getFenjiTvName() {
		
		return getCurrentFenji().getTv_name();
	}

	@Override
	public String getHTMLUrl() {
		
		return current_fenji.getHtmlUrl();
	}


	/**
	 * Replaces the play URLs on the current Fenji only; switching current_fenji leaves these URLs
	 * behind on the previous object.
	 */
	public void setPlayUrl(String[] url) {
		current_fenji.setPlayUrl(url);
	}

	@Override
	public ArrayList<String> getHeaderKeys() {
		return current_fenji.getHeadKeys();
	}

	@Override
	public ArrayList<String> getHeaderValues() {
		return current_fenji.getHeadValues();
	}
	
	/**
	 * Header keys and values are stored as two lists on the current episode; callers keep them
	 * aligned so each key pairs with the value at the same position.
	 */
	public void setHeadKeys(ArrayList<String> keys){
		current_fenji.setHeadKeys(keys);
	}
	
	public void setHeadValues(ArrayList<String> values){
		current_fenji.setHeadValues(values);
	}

	public void setHtml_url(String html_url) {
		current_fenji.setHtmlUrl(html_url);
	}
	
	public String getHtml_url(){
		return current_fenji.getHtmlUrl();
	}

	@Override
	public int getRequestFrom() {
		return request_from;
	}

	public void setRequestFrom(int request_from) {
		this.request_from = request_from;
	}

	public String getSortkey() {
		return sortkey;
	}

	public ArrayList<MediaSourceModel> getSources() {
		return sources;
	}

	public String getDataType() {
		return dataType;
	}

	public String getUpdate_status() {
		return update_status;
	}

	public void setSortkey(String sortkey) {
		this.sortkey = sortkey;
	}

	public void setSources(ArrayList<MediaSourceModel> sources) {
		this.sources = sources;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setUpdate_status(String update_status) {
		this.update_status = update_status;
	}
	
	/**
	 * Copies only the tv name from the matching list entry into current_fenji; the ids used for
	 * matching and the play state remain as they were.
	 */
	private void updateCurrentFenjiInfo(Fenji current) {
		if (current == null || current_fenji == null) {
			return;
		}
		current_fenji.setTv_name(current.getTv_name());
	}

	/**
	 * Stores the list, logs it when non-null, then refreshes the current episode's tv name from
	 * its matching entry; for a null list findCurrentFenjiIndex returns -1, so the size check is
	 * never reached.
	 */
	public void setFenjis(List<Fenji> fenjis) {
		this.fenjis = fenjis;
		if(fenjis != null){
			dumpFenjis(fenjis);
		}
		// 更新当前分集信息
		int index = findCurrentFenjiIndex();
		if(index >= 0 && index < fenjis.size()){
			updateCurrentFenjiInfo(fenjis.get(index));
		}
		Logger.warn(TAG, "分集确定，cuurentFenji is" + current_fenji);
	}
	
	public List<Fenji> getFenjis(){
		return this.fenjis;
	}
	
	public int getFenjiCount(){
		return fenjis != null ? fenjis.size() : 0;
	}
	
	public int getMaxDefinition() {
		return this.maxDefinition;
	}
	
	public ArrayList<Fenji> getMediaSeriesModels() {
		return mediaSeriesModels;
	}

	public void setMediaSeriesModels(ArrayList<Fenji> mediaSeriesModels) {
		this.mediaSeriesModels = mediaSeriesModels;
	}
	
	/**
	 * 获取当前视频播放用的媒资源分集总数
	 */
	public int getFenjisCount(){
		// Gives the same count as getFenjiCount, 0 when no list is set.
		return getFenjis() != null ? getFenjis().size() : 0;
	}
	
	/**
	 * 获取当前视频播放的分集在媒资分集列表中的位置
	 * 位置计算从0开始。
	 */
	public int getCurrentFenjiIndex(){
		return findCurrentFenjiIndex(); 
	}
	
	
	/**
	 * 获取当前视频播放分集的下一个分集信息
	 * @return null 说明无下一集
	 */
	public Fenji getNextFenji(){
		Logger.debug(TAG, "在分集列表中找寻下一集 fenjis is " + fenjis);
		
		//如果不是直播流，那么就计算下一集
		if(!isZb()){
			if(fenjis != null){
				int currentIndex = findCurrentFenjiIndex();
				Logger.info(TAG, "找到当前分集在列表中的位置为 " + currentIndex);
				// When the current episode is not found the index is -1, so the next index is 0
				// and the first list entry is returned if the list is non-empty.
				int nextFenjiIndex = currentIndex+1;
				// With five episodes and the current one at position 4, the next index 5 is not
				// below the size, so null is returned.
				if(fenjis.size() > nextFenjiIndex){
					//有下一集
					return fenjis.get(nextFenjiIndex);
				}
			}
		}
		
		return null;
		
	}
	
	
	/**
	 * 获取当前视频播放分集的上一个分集信息
	 * @return null 说明无上一集
	 */
	public Fenji getPrevFenji(){
		
		//如果不是直播流，那么就计算上一集
		if(!isZb()){
			if(fenjis != null){
				int currentIndex = findCurrentFenjiIndex();
				Logger.info(TAG, "找到当前分集在列表中的位置为 " + currentIndex);
				// Both bounds are checked: the first episode gives -1, and an episode not found
				// gives -2, so each returns null.
				int nextFenjiIndex = currentIndex-1;
				if(fenjis.size() > nextFenjiIndex && nextFenjiIndex >= 0){
					//有上一集
					return fenjis.get(nextFenjiIndex);
				}
			}
		}
		
		return null;
		
	}


	/**
	 * Object.clone copies fields shallowly, so a clone shares current_fenji, the episode lists and
	 * the source lists with the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}
	
	/**
	 * 播放参数是否为固定不变的播放地址，如传入的是一个拼装好的播放地址的情况，直接用该地址去播放，而不去重新拼接地址
	 */
	public boolean isPlayUrlFixed(){
		return isPlayUrlFixed;
	}
	
	public void setPlayUrlFixed(boolean fixed){
		isPlayUrlFixed = fixed;
	}

	@Override
	public String getvType() {
		return vType;
	}

	public void setvType(String vType) {
		this.vType = vType;
	}

	public Fenji getLastFenji() {
		return lastFenji;
	}
	
	public void setLastFenji(Fenji fenji) {
		this.lastFenji = fenji;
	}

	public boolean isAllowShare() {
		return isAllowShare;
	}

	public void setAllowShare(boolean isAllowShare) {
		this.isAllowShare = isAllowShare;
	}

	@Override
	public boolean isDiy() {
		return isDiy;
	}

	@Override
	public String getJsonExtra() {
		return jsonExtra;
	}

	/**
	 * The raw JSON is always stored; a non-null value is then parsed for isAllowShare, vType and
	 * the hd definition.
	 */
	public void setJsonExtra(String jsonExtra) {
		this.jsonExtra = jsonExtra;
		if(jsonExtra != null){
			String isAllowShare = "1";
			try {
				JSONObject jobj = new JSONObject(jsonExtra);
				// getString throws JSONException when isAllowShare is missing, so that path resets
				// sharing to allowed and definition to 1, and vType is not read.
				isAllowShare = jobj.getString("isAllowShare");
				if("1".equals(isAllowShare)){
					this.isAllowShare = true;
				}else{
					this.isAllowShare = false;
				}
				//设置vType
				if(jobj.has("vType")){
					setvType(jobj.getString("vType"));
				}
				//清晰度
				String hd = jobj.has("hd") ? jobj.getString("hd") : null;
				if(hd != null){
					maxDefinition = Integer.parseInt(hd);
				}else{
					maxDefinition = 1;
				}
				
			} catch (NumberFormatException e) {
				maxDefinition = 1;
			} catch (JSONException e) {
				e.printStackTrace();
				this.isAllowShare = true;
				maxDefinition = 1;
				
			}
			
		}
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public int getIsHidden() {
		return isHidden;
	}

	public void setIsHidden(int isHidden) {
		this.isHidden = isHidden;
	}

	public String getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public SourceDataModel getSourceDataModel() {
		return mSourceDataModel;
	}

	public void setSourceDataModel(SourceDataModel mSourceDataModel) {
		this.mSourceDataModel = mSourceDataModel;
	}

	public List<Fenji> getSourceInfoForCurrentFenji() {
		return SourceInfoForCurrentFenji;
	}

	public void setSourceInfoForCurrentFenji(List<Fenji> sourceInfoForCurrentFenji) {
		SourceInfoForCurrentFenji = sourceInfoForCurrentFenji;
	}

	/**
	 * Holds the source data model set and read through the accessors above; nothing else in this
	 * class reads it.
	 */
	private SourceDataModel mSourceDataModel;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("vid is " + vid).append(" name is " + name).append(" htmlurl is " + current_fenji.getHtmlUrl());
		// Play URLs are appended one by one, and " playUrl is null " is printed when the current
		// episode has no URL array.
		if(current_fenji != null && current_fenji.getPlayUrl() != null){
			for(int i = 0 ;i < current_fenji.getPlayUrl().length ;i++){
				sb.append(" playUrl is " +current_fenji.getPlayUrl()[i]);
			}
		}else{
			sb.append(" playUrl is null ");
		}
		// Reports collection as the boolean from isCollected rather than the stored "1" or "0"
		// string.
		sb.append(" cate is " + cate).append(" source is " + source).append(" playType is " + playType)
		.append(" isCollect is " + this.isCollected())
		.append(" resolution " + resolution )
		.append(" fenji id is " + current_fenji.getId() ).append(" fenji tv_id is " + current_fenji.getTv_id())
		.append(" fenji tvname is " + current_fenji.getTv_name())
		.append(" fenji playTime is "+ current_fenji.getPlayTime() ).append(" requestFrom is " + request_from)
		.append(" isDiy is " + isDiy).append(" playerPackage name is " + playerPackageName )
		.append(" playerActivityName is " + playerActivityName)
		.append(" pic is " +pic).append(" sorce is " + socre).append(" jsonExtra is " + jsonExtra)
		.append(" isAllowShare is " + isAllowShare).append(" max hd is " +  maxDefinition)
		.append(" vType is " + vType);
		return sb.toString();
	}

	@Override
	public String getPlayerPackageName() {
		return playerPackageName;
	}

	public void setPlayerPackageName(String playerPackageName) {
		this.playerPackageName = playerPackageName;
	}

	@Override
	public String getPlayerActivityName() {
		return playerActivityName;
	}

	public void setPlayerActivityName(String playerActivityName) {
		this.playerActivityName = playerActivityName;
	}

}
