/*
 * Data holder for one row of the "favourite" table, named by the @Table annotation, with the int
 * _id marked @Id. Apart from _id, every field is a String, including counts, scores, year and
 * length, so callers parse any numbers themselves. Accessors store and return values as given,
 * with no checks, so null and empty text are kept. The getters come first in near-alphabetical
 * order, followed by the setters, except that setInsertTime sits among the getters.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/*
 * 关注数据表模型
 */
@Table(name = "favourite")
public class DBMediaFavourite{

	/** tableId */
	@Id
	private int _id;
	/** videoId */
	private String id;

	/**
	 * Kept apart from id; this class sets and reads the two independently and never derives one
	 * from the other.
	 */
	private String vid;

	private String name;

	private String director;

	private String main_actors;

	private String actors;

	private String desc;

	private String comment_des;

	private String url;

	private String pic;

	private String pic_big;

	/**
	 * free, genuine and is_new hold raw flag-like text; nothing here parses or compares it.
	 */
	private String free;

	private String genuine;

	private String resolution;

	private String time_length;

	private String area;

	private String year;

	private String category;

	private String is_new;

	private String type;

	/**
	 * play_count, score, support and opposition are held as text, so an empty or non-numeric value
	 * is stored unchanged.
	 */
	private String play_count;

	private String score;

	private String support;

	private String opposition;

	private String source;

	private String own;

	private String third_video_id;

	private String tv_application_time;

	private String time;

	/**
	 * comment_count and countCommend are two separate fields with their own accessors; setting one
	 * does not touch the other.
	 */
	private String comment_count;

	private String countCommend;

	private String topic_id;
	
	/**
	 * Stored as a String like the other fields; nothing here formats or compares it as a time.
	 */
	private String insertTime;
	
	public String getActors() {
		return actors;
	}

	public String getArea() {
		return area;
	}

	public String getCategory() {
		return category;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getComment_des() {
		return comment_des;
	}

	public String getCountCommend() {
		return countCommend;
	}

	public String getDesc() {
		return desc;
	}

	public String getDirector() {
		return director;
	}

	public String getFree() {
		return free;
	}

	public String getGenuine() {
		return genuine;
	}

	public String getId() {
		return id;
	}

	
	public String getInsertTime() {
		return insertTime;
	}

	/**
	 * The only setter placed among the getters; it behaves like the rest.
	 */
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getIs_new() {
		return is_new;
	}

	public String getMain_actors() {
		return main_actors;
	}

	public String getName() {
		return name;
	}

	public String getOpposition() {
		return opposition;
	}

	public String getOwn() {
		return own;
	}

	public String getPic() {
		return pic;
	}

	public String getPic_big() {
		return pic_big;
	}

	public String getPlay_count() {
		return play_count;
	}

	public String getResolution() {
		return resolution;
	}

	public String getScore() {
		return score;
	}

	public String getSource() {
		return source;
	}

	public String getSupport() {
		return support;
	}

	public String getThird_video_id() {
		return third_video_id;
	}

	public String getTime() {
		return time;
	}

	public String getTime_length() {
		return time_length;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public String getTv_application_time() {
		return tv_application_time;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getVid() {
		return vid;
	}

	public String getYear() {
		return year;
	}

	/**
	 * Returns 0 until set_id is called.
	 */
	public int get_id() {
		return _id;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setComment_des(String comment_des) {
		this.comment_des = comment_des;
	}

	public void setCountCommend(String countCommend) {
		this.countCommend = countCommend;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setFree(String free) {
		this.free = free;
	}

	public void setGenuine(String genuine) {
		this.genuine = genuine;
	}

	public void setId(String id) {
		this.id = id;
	}

	
	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public void setMain_actors(String main_actors) {
		this.main_actors = main_actors;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpposition(String opposition) {
		this.opposition = opposition;
	}

	public void setOwn(String own) {
		this.own = own;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPic_big(String pic_big) {
		this.pic_big = pic_big;
	}

	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public void setThird_video_id(String third_video_id) {
		this.third_video_id = third_video_id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTime_length(String time_length) {
		this.time_length = time_length;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public void setTv_application_time(String tv_application_time) {
		this.tv_application_time = tv_application_time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	
	@Override
	public String toString() {
		return "DBMediaFavourite [id=" + id + ", vid=" + vid + ", name="
				+ name + ", director=" + director + ", main_actors="
				+ main_actors + ", actors=" + actors + ", desc=" + desc
				+ ", comment_des=" + comment_des + ", url=" + url + ", pic="
				+ pic + ", pic_big=" + pic_big + ", free=" + free
				+ ", genuine=" + genuine + ", resolution=" + resolution
				+ ", time_length=" + time_length + ", area=" + area + ", year="
				+ year + ", category=" + category + ", type=" + type
				+ ", play_count=" + play_count + ", score=" + score
				+ ", support=" + support + ", opposition=" + opposition
				+ ", source=" + source + ", tv_application_time="
				+ tv_application_time + ", time=" + time + ", comment_count="
				+ comment_count + ", third_video_id=" + third_video_id
				+ ", topic_id=" + topic_id + "]";
	}

}
