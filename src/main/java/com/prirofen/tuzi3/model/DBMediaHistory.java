/*
 * Data holder for one row of the "history" table, named by @Table, with the int _id marked @Id and
 * a separate String id. Every other field is a String with plain accessors that store values
 * unchanged. insertTime and insert_time are two fields with their own accessors and are never
 * linked, so setting one leaves the other as it was.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/*
 * 播放历史数据表模型
 */
@Table(name = "history")
public class DBMediaHistory{

	private String id;
	/** tableId */
	@Id
	private int _id;

	private String vid;

	private String tv_id;

	private String name;

	private String director;

	private String main_actors;

	private String source;

	/**
	 * play_status, is_collect, can_play and star are kept as raw text, and this class gives them
	 * no meaning.
	 */
	private String play_status;

	private String url;

	private String pic;

	private String is_collect;

	private String star;

	private String resolution;

	private String desc;

	private String category;

	private String tv_name;

	private String can_play;

	private String type;

	private String countCommend;

	private String is_new;

	private String own;

	
	private String insertTime;
	
	/**
	 * Independent of insertTime above; toString prints only this one.
	 */
	private String insert_time;


	public String getCan_play() {
		return can_play;
	}

	public String getCategory() {
		return category;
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

	public String getId() {
		return id;
	}

	public String getInsertTime() {
		return insertTime;
	}
	
	
	public String getInsert_time() {
		return insert_time;
	}

	public String getIs_collect() {
		return is_collect;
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

	public String getOwn() {
		return own;
	}

	public String getPic() {
		return pic;
	}

	public String getPlay_status() {
		return play_status;
	}

	public String getResolution() {
		return resolution;
	}

	public String getSource() {
		return source;
	}

	public String getStar() {
		return star;
	}

	public String getTv_id() {
		return tv_id;
	}

	public String getTv_name() {
		return tv_name;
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

	/**
	 * Returns 0 until set_id is called.
	 */
	public int get_id() {
		return _id;
	}

	public void setCan_play(String can_play) {
		this.can_play = can_play;
	}

	public void setCategory(String category) {
		this.category = category;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	
	
	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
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

	public void setOwn(String own) {
		this.own = own;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPlay_status(String play_status) {
		this.play_status = play_status;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setTv_id(String tv_id) {
		this.tv_id = tv_id;
	}

	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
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

	public void set_id(int _id) {
		this._id = _id;
	}

	@Override
	public String toString() {
		return "DBMediaHistory [id=" + id + ", _id=" + _id + ", vid=" + vid
				+ ", tv_id=" + tv_id + ", name=" + name + ", director="
				+ director + ", main_actors=" + main_actors + ", source="
				+ source + ", play_status=" + play_status + ", url=" + url
				+ ", pic=" + pic + ", is_collect=" + is_collect + ", star="
				+ star + ", resolution=" + resolution + ", desc=" + desc
				+ ", category=" + category + ", tv_name=" + tv_name
				+ ", can_play=" + can_play + ", type=" + type + ", insert_time=" + insert_time
				+ "]";
	}




}
