/*
 * Carries one media item's fields, almost all as strings, with plain accessors and a few derived
 * readings. isHD, isSD and isFinished parse numeric codes and fall back to false, and isNew tests
 * the int hasUpdate. Equality and hashing depend only on id. Update-status text passed to
 * setUpStatus(CharSequence) is reshaped by buildHtmlString and findNum into styled Spanned text.
 * writeObject swaps that styled text for its plain string while default serialization runs, then
 * puts the original back.
 */
package com.prirofen.tuzi3.model;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Transient;
import com.prirofen.tuzi3.model.vo.ActorModel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class MediaModel extends BaseModel implements Serializable{

	@Id
	private int dbId;
	@Transient
	private MediaSeriesModel adSeriesModel;
	/**
	 * The only field compared by equals and hashed by hashCode, so two models whose id is null
	 * count as equal.
	 */
	private String id;
	private String name;
	private String director; //导演
	private String main_actors; //主演
	private String actors; //演员
	private String desc; //简介
	private String comment_des;
	private String url; //主页面地址
	private String pic; //图片
	private String pic_big; //大图片
	private String free; 
	private String genuine;
	/**
	 * Read by isHD and isSD: text parsing to 1 makes isHD true, text parsing to 2 makes isSD true,
	 * and anything else makes both false.
	 */
	private String resolution; //是否高清
	private String time_length;
	private String area; //地区
	private String year; //时间
	/**
	 * Holds "2" until setCategory replaces it.
	 */
	private String category = "2";
	private String type; //类别
	private String play_count; //播放次数
	private String score; //评分
	private String support; //支持人数
	private String opposition; 
	private ArrayList<MediaSourceModel> sources; //播放地址和分辨率
	
	private String source; //来源
	private String source_download;
	private String tv_application_time;
	private String application_time;
	private String time;
	private String ctime;
	private String comment_count; //评论数量
	private String third_video_id;
	private String topic_id;  //专题id
	
	private String rec_info;
	private String packagename; //包名
	
	
	
	/**
	 * Any non-zero value makes isNew() return true, for example 1 or -1. hasUpdate() and
	 * getHasUpdate() both return it unchanged.
	 */
	private int hasUpdate = 0;//是否更新 0表示没有更新
	/**
	 * May hold a plain String or the Spanned built by buildHtmlString, depending on which
	 * setUpStatus overload stored it. getUpStatus and getUPStatus return the same value.
	 */
	private CharSequence upStatus;//有关更新的状态
	
	private boolean isNeedDelete;//是否删除 此为自定义属性
	
	private String vid;
	private String tv_id;
	private String tv_primary_id;
	private String tid;
	
	private String play_status;
	private String is_collect; //是否被收藏
	
	private String can_play;
	/**
	 * Starts as "0", so isFinished() stays false until a value parsing to 1 is set.
	 */
	private String is_finished = "0"; //是否完结
	private String tv_name;
	
	private String status;
	private int isHidden;
	
	
	
	private String small_image;
	
	private String sortkey;
	
	private String isPublic;
	private String isAllowShare;
	private String own;
	private String is_zb;//直播
	private String update_time;
	private String update_status;
	private int default_recommand_id = 0;//默认推荐类型
	private String have_update;//是否有更新
	
	private ArrayList<MediaSeriesModel> mediaSeriesModels; 
	private String img_tu4;
	private String img_tu4_mak;
	private String astatus;
	private String dataType;
	/**
	 * Starts as an empty list, so getmActorList returns a non-null list unless setmActorList is
	 * given null.
	 */
	private ArrayList<ActorModel> mActorList = new ArrayList<ActorModel>();
	
	
	private String uid;
	private String user_img;//用户头像
	private String user_nickname;//用户名称
	private String user_grade;//等级
	/**
	 * Not read by isNew(), which looks at hasUpdate. Only getIsNew and setIsNew touch this string.
	 */
	private String isNew;
	private String updateTime;
	private String totalNum;
	private String updateNum;
	private String countCommend;
	private String commendStatus;
	private String integral;//个人积分
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getMain_actors() {
		return main_actors;
	}
	public void setMain_actors(String main_actors) {
		this.main_actors = main_actors;
	}
	public String getActors() {
		return actors;
	}
	public void setActors(String actors) {
		this.actors = actors;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getComment_des() {
		return comment_des;
	}
	public void setComment_des(String comment_des) {
		this.comment_des = comment_des;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getPic_big() {
		return pic_big;
	}
	public void setPic_big(String pic_big) {
		this.pic_big = pic_big;
	}
	public String getFree() {
		return free;
	}
	public void setFree(String free) {
		this.free = free;
	}
	public String getGenuine() {
		return genuine;
	}
	public void setGenuine(String genuine) {
		this.genuine = genuine;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getTime_length() {
		return time_length;
	}
	public void setTime_length(String time_length) {
		this.time_length = time_length;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPlay_count() {
		return play_count;
	}
	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getSupport() {
		return support;
	}
	public void setSupport(String support) {
		this.support = support;
	}
	public String getOpposition() {
		return opposition;
	}
	public void setOpposition(String opposition) {
		this.opposition = opposition;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	/**
	 * @return the source_download
	 */
	public String getSource_download() {
		return source_download;
	}
	/**
	 * @param source_download the source_download to set
	 */
	public void setSource_download(String source_download) {
		this.source_download = source_download;
	}
	public String getTv_application_time() {
		return tv_application_time;
	}
	public void setTv_application_time(String tv_application_time) {
		this.tv_application_time = tv_application_time;
	}
	public String getApplication_time() {
		return application_time;
	}
	public void setApplication_time(String application_time) {
		this.application_time = application_time;
	}
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getComment_count() {
		return comment_count;
	}
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public String getThird_video_id() {
		return third_video_id;
	}
	public void setThird_video_id(String third_video_id) {
		this.third_video_id = third_video_id;
	}
	

	public String getPackagename() {
		return packagename;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	
	/**
	 * Returns the stored list itself, which is null until setSources is called.
	 */
	public ArrayList<MediaSourceModel> getSources() {
		return sources;
	}
	public void setSources(ArrayList<MediaSourceModel> sources) {
		this.sources = sources;
	}
	/**
	 * The emptiness check comes first, so a null or "" resolution returns false without parsing. A
	 * non-numeric value such as "HD" makes Integer.parseInt throw; the exception is printed and
	 * false is returned. "01" parses to 1 and counts as HD.
	 */
	public boolean isHD(){
		try {
			if(TextUtils.isEmpty(resolution))
				return false;
			if(1 == Integer.parseInt(resolution))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Same steps as isHD but matches 2, so "2" gives true, while "1", "", null and "abc" give
	 * false.
	 */
	public boolean isSD(){
		try {
			if(TextUtils.isEmpty(resolution))
				return false;
			if(2 == Integer.parseInt(resolution))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * The short-circuit && keeps a null or empty is_finished from reaching parseInt. "1" returns
	 * true. "0" returns false, and so does "yes", after a printed NumberFormatException.
	 */
	public boolean isFinished(){
		try {
			if(!TextUtils.isEmpty(is_finished)&&1 == Integer.parseInt(is_finished))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	public String getIs_finished() {
		return is_finished;
	}
	public void setIs_finished(String is_finished) {
		this.is_finished = is_finished;
	}
	
	
	public String getTopic_id() {
		return topic_id;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	public String getRec_info() {
		return rec_info;
	}
	public void setRec_info(String rec_info) {
		this.rec_info = rec_info;
	}
	public boolean isNeedDelete() {
		return isNeedDelete;
	}
	public void setNeedDelete(boolean isNeedDelete) {
		this.isNeedDelete = isNeedDelete;
	}
	
	
	/**
	 * Hashes id alone so that it agrees with equals. A null id gives 31 * 1 + 0 = 31; otherwise
	 * the result is 31 + id.hashCode().
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() rather than using instanceof means an instance of a subclass never
		// equals a plain MediaModel, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		MediaModel other = (MediaModel) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	/**
	 * Derived from the int hasUpdate, not from the string field that getIsNew returns. hasUpdate 0
	 * gives false; 1 gives true.
	 */
	public boolean isNew(){
		return 0 != hasUpdate;
	}
	public int hasUpdate(){
		return hasUpdate;
	}
	public int getHasUpdate(){
		return hasUpdate;
	}
	public void setHasUpdate(int hasUpdate){
		this.hasUpdate = hasUpdate;
	}
	public CharSequence getUpStatus() {
		return upStatus;
	}
	/**
	 * A String argument binds to this overload because String is more specific than CharSequence.
	 * Text set this way is stored as is and never passes through buildHtmlString.
	 */
	public void setUpStatus(String upStatus) {
		this.upStatus = upStatus;
	}
	/**
	 * Only callers whose argument has static type CharSequence reach this overload. It stores the
	 * raw value first and replaces it with styled text when the value is non-empty. A non-String
	 * CharSequence makes buildHtmlString return null, so upStatus then becomes null.
	 */
	public void setUpStatus(CharSequence upStatus){
		this.upStatus = upStatus;
		if(upStatus != null && !upStatus.equals("")){
			this.upStatus = buildHtmlString(upStatus);
		}
	}
	/**
	 * Returns the inside of an opening font tag without its angle brackets; buildHtmlString adds
	 * "<" and ">" around it. For "ffffff" the result is font color="#ffffff".
	 */
	private static String buildColorString(String color){
		return "font color=\"#"+color+"\"";
	}
	public CharSequence getUPStatus() {
		return upStatus;
	}
	/**
	 * For "更新至12集" it renders a white "更新至", "12" in blue inside h5, then a white "集". Non-String
	 * input returns null. Input shorter than four characters gives an empty number.
	 */
	public static CharSequence buildHtmlString(CharSequence update){
		Spanned spanned;
		if(update instanceof String){
			// The number is taken purely by character position, so the input's surrounding words
			// are discarded and the fixed words are written back around the number.
			String numString = findNum((String) update);
			StringBuilder builder = new StringBuilder();
			// Each font tag is closed before the next one opens, and the number sits inside an h5
			// element between the two fixed words.
			builder.append("<p>")
					.append("<")
					.append(buildColorString("ffffff"))
					.append(">")
					.append("更新至")
					.append("</font>")
					.append("<h5>")
					.append("<")
					.append(buildColorString("0090ff"))
					.append(">")
					.append(numString)
					.append("</font>")
					.append("</h5>")
					.append("<")
					.append(buildColorString("ffffff"))
					.append(">")
					.append("集")
					.append("</p>");
			// Html.fromHtml parses the markup into a Spanned whose visible text carries the
			// styling; the tags themselves are not part of the displayed characters.
			spanned = Html.fromHtml(builder.toString());
		}else{
			spanned = null;
		}
		return spanned;
	}
	// 去掉前三个字符和最后一个字符，取出中间的集数
	private static String findNum(String str){
		// Input shorter than four characters has no number between the prefix and the suffix.
		if(str.length() < 4){
			return "";
		}
		// "更新至12集" (six characters) becomes "12集" here and "12" after the next step. The dropped
		// characters are not checked, so "abc123d" gives "123".
		str = str.substring(3);
		// A four-character input yields "".
		str = str.substring(0, str.length()-1);
		return str;
	}
	/**
	 * Java serialization calls this instead of its default write for this class. A Spanned
	 * upStatus need not be Serializable, and defaultWriteObject would then throw
	 * NotSerializableException, so the value is swapped for its plain text during the write. A
	 * deserialized copy therefore holds only the plain string.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		CharSequence kept = upStatus;
		// The instanceof test leaves a String, which is Serializable, untouched; only other
		// CharSequence types are converted.
		if(kept != null && !(kept instanceof Serializable)){
			upStatus = kept.toString();
		}
		try {
			out.defaultWriteObject();
		} finally {
			// Runs even if writing throws, so this object keeps its styled text after every write
			// attempt.
			upStatus = kept;
		}
	}
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public String getTv_id() {
		return tv_id;
	}
	public void setTv_id(String tv_id) {
		this.tv_id = tv_id;
	}
	public String getTv_primary_id() {
		return tv_primary_id;
	}
	public void setTv_primary_id(String tv_primary_id) {
		this.tv_primary_id = tv_primary_id;
	}
	
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	
	public String getIs_collect() {
		return is_collect;
	}
	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}
	
	public String getPlay_status() {
		return play_status;
	}
	public void setPlay_status(String play_status) {
		this.play_status = play_status;
	}
	public int getDbId() {
		return dbId;
	}
	public void setDbId(int dbId) {
		this.dbId = dbId;
	}
	/**
	 * Lists most fields but not all of them. upStatus prints through its own toString, so styled
	 * text appears as plain characters.
	 */
	@Override
	public String toString() {
		return "MediaModel [dbId=" + dbId + ", id=" + id + ", name=" + name
				+ ", director=" + director + ", main_actors=" + main_actors
				+ ", actors=" + actors + ", desc=" + desc + ", comment_des="
				+ comment_des + ", url=" + url + ", pic=" + pic + ", pic_big="
				+ pic_big + ", free=" + free + ", genuine=" + genuine
				+ ", resolution=" + resolution + ", time_length=" + time_length
				+ ", area=" + area + ", year=" + year + ", category="
				+ category + ", type=" + type + ", play_count=" + play_count
				+ ", score=" + score + ", support=" + support + ", opposition="
				+ opposition + ", sources=" + sources + ", source=" + source
				+ ", source_download=" + source_download
				+ ", tv_application_time=" + tv_application_time + ", time="
				+ time + ", comment_count=" + comment_count
				+ ", third_video_id=" + third_video_id + ", topic_id="
				+ topic_id + ", rec_info=" + rec_info + ", isNeedDelete="
				+ isNeedDelete + ", hasUpdate=" + hasUpdate + ", upStatus="
				+ upStatus + ", vid=" + vid + ", tv_id=" + tv_id
				+ ", tv_primary_id=" + tv_primary_id + ", tid=" + tid
				+ ", play_status=" + play_status + ", is_collect=" + is_collect
				+ ", can_play=" + can_play + ", tv_name=" + tv_name
				+ ", status=" + status + ", isHidden=" + isHidden
				+ ", small_image=" + small_image + ", update_time="
				+ update_time + ", user_img=" + user_img + ", user_nickname="
				+ user_nickname + ", user_grade=" + user_grade + ", is_zb="
				+ is_zb + ", mediaSeriesModels=" + mediaSeriesModels + "]";
	}
	public String getCan_play() {
		return can_play;
	}
	public void setCan_play(String can_play) {
		this.can_play = can_play;
	}
	public String getTv_name() {
		return tv_name;
	}
	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getIsHidden() {
		return isHidden;
	}
	public void setIsHidden(int isHidden) {
		this.isHidden = isHidden;
	}
	public String getSmall_image() {
		return small_image;
	}
	public void setSmall_image(String small_image) {
		this.small_image = small_image;
	}
	public String getSortkey() {
		return sortkey;
	}
	public void setSortkey(String sortkey) {
		this.sortkey = sortkey;
	}
	public String getIsPublic() {
		return isPublic;
	}
	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}
	
	public String getOwn() {
		return own;
	}
	public void setOwn(String own) {
		this.own = own;
	}
	public String getIsAllowShare() {
		return isAllowShare;
	}
	public void setIsAllowShare(String isAllowShare) {
		this.isAllowShare = isAllowShare;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getUpdate_status() {
		return update_status;
	}
	public void setUpdate_status(String update_status) {
		this.update_status = update_status;
	}
	
	/**
	 * @return the default_recommand_id
	 */
	public int getDefault_recommand_id() {
		return default_recommand_id;
	}
	/**
	 * @param default_recommand_id the default_recommand_id to set
	 */
	public void setDefault_recommand_id(int default_recommand_id) {
		this.default_recommand_id = default_recommand_id;
	}
	
	/**
	 * Accessors for type_yx, whose field is declared just below them. As an int it reads 0 until
	 * it is set.
	 */
	public int getType_yx() {
		return type_yx;
	}
	public void setType_yx(int type_yx) {
		this.type_yx = type_yx;
	}
	private int type_yx;
	/**
	 * @return the is_zb
	 */
	public String getIs_zb() {
		return is_zb;
	}
	public void setIs_zb(String is_zb) {
		this.is_zb = is_zb;
	}
	public String getHave_update() {
		return have_update;
	}
	public void setHave_update(String have_update) {
		this.have_update = have_update;
	}
	/**
	 * Returns the stored list itself, which is null until setMediaSeriesModels is called.
	 */
	public ArrayList<MediaSeriesModel> getMediaSeriesModels() {
		return mediaSeriesModels;
	}
	public void setMediaSeriesModels(ArrayList<MediaSeriesModel> mediaSeriesModels) {
		this.mediaSeriesModels = mediaSeriesModels;
	}
	public MediaSeriesModel getAdSeriesModel() {
		return adSeriesModel;
	}
	public void setAdSeriesModel(MediaSeriesModel adSeriesModel) {
		this.adSeriesModel = adSeriesModel;
	}
	public String getImg_tu4() {
		return img_tu4;
	}
	public void setImg_tu4(String img_tu4) {
		this.img_tu4 = img_tu4;
	}
	public String getImg_tu4_mak() {
		return img_tu4_mak;
	}
	public void setImg_tu4_mak(String img_tu4_mak) {
		this.img_tu4_mak = img_tu4_mak;
	}
	public String getAstatus() {
		return astatus;
	}
	public void setAstatus(String astatus) {
		this.astatus = astatus;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show
	 * through here. Null is accepted and replaces the initial empty list.
	 */
	public void setmActorList(ArrayList<ActorModel> mActorList) {
		this.mActorList = mActorList;
	}
	public ArrayList<ActorModel> getmActorList() {
		return mActorList;
	}
	public String getIsNew() {
		return isNew;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateNum() {
		return updateNum;
	}
	public void setUpdateNum(String updateNum) {
		this.updateNum = updateNum;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUser_img() {
		return user_img;
	}
	public void setUser_img(String user_img) {
		this.user_img = user_img;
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
	
	
}
